/*
 * Connects a FundMillionPlanFragment to its inflated layout. The constructor looks up fifteen
 * views by id and stores each in the matching public field of the fragment. It also wires three
 * containers (topic row, advice row, arrow frame) to the fragment's single onViewClicked method.
 * Those three click views are kept in fields of this object as well, so unbind can detach their
 * listeners later. Construction must happen on the UI thread after the layout exists, and unbind
 * may run only once; a second call throws.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class FundMillionPlanFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses that null to detect a repeated unbind call.
   */
  public FundMillionPlanFragment target;

  /**
   * Raw views that carry click listeners; held only so unbind can remove those listeners.
   */
  public View viewRlTopicShow;

  public View viewLlAdvice;

  public View viewFlArrow;

  @UiThread
  public FundMillionPlanFragment_ViewBinding(final FundMillionPlanFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the requested
    // type; the quoted text names the field in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
    target.tvPostTile = Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'tvPostTile'", TextView.class);
    target.tvPostDesc = Utils.findRequiredViewAsType(source, R.id.tv_post_desc, "field 'tvPostDesc'", TextView.class);
    target.iv_head_1 = Utils.findRequiredViewAsType(source, R.id.iv_head_1, "field 'iv_head_1'", ImageView.class);
    target.iv_head_2 = Utils.findRequiredViewAsType(source, R.id.iv_head_2, "field 'iv_head_2'", ImageView.class);
    target.iv_head_3 = Utils.findRequiredViewAsType(source, R.id.iv_head_3, "field 'iv_head_3'", ImageView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.tvClockIn = Utils.findRequiredViewAsType(source, R.id.tv_clock_in, "field 'tvClockIn'", TextView.class);
    // For click targets the view is fetched once untyped and then cast for the field, so the same
    // instance gets both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.rl_topic_show, "field 'rlTopicShow' and method 'onViewClicked'");
    target.rlTopicShow = Utils.castView(view, R.id.rl_topic_show, "field 'rlTopicShow'", RelativeLayout.class);
    viewRlTopicShow = view;
    // All three listeners forward to the same onViewClicked, so the fragment must tell them apart
    // by the clicked view's id. The debouncing base class drops rapid repeat taps instead of
    // dispatching each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advice, "field 'llAdvice' and method 'onViewClicked'");
    target.llAdvice = Utils.castView(view, R.id.ll_advice, "field 'llAdvice'", LinearLayout.class);
    viewLlAdvice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_arrow, "field 'flArrow' and method 'onViewClicked'");
    target.flArrow = Utils.castView(view, R.id.fl_arrow, "field 'flArrow'", FrameLayout.class);
    viewFlArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FundMillionPlanFragment target = this.target;
    // Clearing this.target before the fields means a second unbind finds null and throws here
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be collected while the fragment lives
    // on; fragment code running after this point sees null in these fields.
    target.recyclerView = null;
    target.tvLook = null;
    target.tvTag = null;
    target.tvTitle = null;
    target.tvAdvice = null;
    target.tvPostTile = null;
    target.tvPostDesc = null;
    target.iv_head_1 = null;
    target.iv_head_2 = null;
    target.iv_head_3 = null;
    target.iv_arrow = null;
    target.tvClockIn = null;
    target.rlTopicShow = null;
    target.llAdvice = null;
    target.flArrow = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment.
    viewRlTopicShow.setOnClickListener(null);
    viewRlTopicShow = null;
    viewLlAdvice.setOnClickListener(null);
    viewLlAdvice = null;
    viewFlArrow.setOnClickListener(null);
    viewFlArrow = null;
  }
}
