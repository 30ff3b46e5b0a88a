/*
 * Connects a HotFundFragment to the views in its layout, then releases them again. The constructor
 * looks up each required view by resource id and stores the typed views directly into the
 * fragment's fields. It also attaches a debouncing click listener to six more views. All six
 * forward the tapped view to the fragment's single onViewClicked(View), so the fragment tells them
 * apart by id. Those six views are kept in this object's own fields so that unbind() can detach
 * their listeners. unbind() must run once after the constructor; a second call throws.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.common.flowlayout.FlowLayoutView;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;
import com.aldator.view.CircleImageView;
import com.aldator.view.HorizontalRecyclerView;

public class HotFundFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind() sets this to null, and the null value marks the
   * binding as already cleared.
   */
  public HotFundFragment target;

  /**
   * Kept only so unbind() can remove the click listener set on this view; the other view fields
   * below serve the same purpose.
   */
  public View viewMoreRoost;

  public View viewSearch;

  public View viewContainer1;

  public View viewContainer2;

  public View viewMoreUser;

  public View viewWallet;

  @UiThread
  public HotFundFragment_ViewBinding(final HotFundFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.flowContainer = Utils.findRequiredViewAsType(source, R.id.flow_container, "field 'flowContainer'", FlowLayoutView.class);
    target.ivCircle1 = Utils.findRequiredViewAsType(source, R.id.iv_circle_1, "field 'ivCircle1'", CircleImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc_1, "field 'tvDesc1'", TextView.class);
    target.ivCircle2 = Utils.findRequiredViewAsType(source, R.id.iv_circle_2, "field 'ivCircle2'", CircleImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc_2, "field 'tvDesc2'", TextView.class);
    target.hRecyclerView = Utils.findRequiredViewAsType(source, R.id.hRecyclerView, "field 'hRecyclerView'", HorizontalRecyclerView.class);
    target.recyclerViewRoost = Utils.findRequiredViewAsType(source, R.id.recyclerView_roost, "field 'recyclerViewRoost'", EXRecyclerView.class);
    target.rlTalent = Utils.findRequiredViewAsType(source, R.id.rl_talent, "field 'rlTalent'", RelativeLayout.class);
    target.rlRoost = Utils.findRequiredViewAsType(source, R.id.rl_roost, "field 'rlRoost'", RelativeLayout.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvWalletPercent = Utils.findRequiredViewAsType(source, R.id.tv_wallet_percent, "field 'tvWalletPercent'", TextView.class);
    // Clickable views are looked up without a cast because only setOnClickListener is needed on
    // them; the description string names the handler in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_more_roost, "method 'onViewClicked'");
    viewMoreRoost = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the captured constructor parameter, not this.target, so clearing the listener
        // in unbind() is what cuts the link from the view to the fragment.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_container_1, "method 'onViewClicked'");
    viewContainer1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_container_2, "method 'onViewClicked'");
    viewContainer2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_user, "method 'onViewClicked'");
    viewMoreUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet, "method 'onViewClicked'");
    viewWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotFundFragment target = this.target;
    // A null target means unbind() already ran, so calling it a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be garbage-collected while
    // the fragment instance itself stays alive.
    target.flowContainer = null;
    target.ivCircle1 = null;
    target.tvName1 = null;
    target.tvDesc1 = null;
    target.ivCircle2 = null;
    target.tvName2 = null;
    target.tvDesc2 = null;
    target.hRecyclerView = null;
    target.recyclerViewRoost = null;
    target.rlTalent = null;
    target.rlRoost = null;
    target.vLine = null;
    target.tvWalletPercent = null;

    // Each anonymous listener holds the fragment, so it is removed from its view before the
    // reference is dropped; otherwise the view would keep the fragment reachable.
    viewMoreRoost.setOnClickListener(null);
    viewMoreRoost = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewContainer1.setOnClickListener(null);
    viewContainer1 = null;
    viewContainer2.setOnClickListener(null);
    viewContainer2 = null;
    viewMoreUser.setOnClickListener(null);
    viewMoreUser = null;
    viewWallet.setOnClickListener(null);
    viewWallet = null;
  }
}
