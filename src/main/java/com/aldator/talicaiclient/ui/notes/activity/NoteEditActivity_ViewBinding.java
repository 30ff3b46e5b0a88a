/*
 * Connects the NoteEditActivity layout to the activity's view fields and sends clicks from ten
 * views to its single onViewClicked(View) handler, using ButterKnife's Unbinder contract. The
 * constructor looks up every view by id, stores it on the target, and attaches a listener where a
 * click handler is wanted. The binding keeps its own reference to each clicked view. unbind()
 * clears the target's fields and then uses those saved references to detach the listeners. The
 * order of calls is constructor once, then unbind at most once.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.wheelview.WheelViewLarge;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class NoteEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); unbind() uses null here to detect that the bindings were
   * already cleared.
   */
  public NoteEditActivity target;

  /**
   * tv_next has no field on the activity, so this saved reference is the only way unbind() can
   * reach the view to remove its listener.
   */
  public View tvNextView;

  /**
   * These *View fields duplicate the target's views for every clickable id so unbind() can detach
   * listeners after the target's own fields have already been set to null.
   */
  public View tvSelectTimeView;

  public View tvTimeSectionView;

  public View wheelViewDateView;

  public View rlSelectDateView;

  public View wheelViewTimeView;

  public View rlSelectTimeView;

  public View ivEditView;

  public View tvBuyView;

  public View tvSellView;

  /**
   * Lookups run in layout order. If any required id is missing or has the wrong type,
   * ButterKnife's Utils throws IllegalStateException with the quoted description. The constructor
   * then stops part way, leaving the fields assigned before that point set.
   */
  @UiThread
  public NoteEditActivity_ViewBinding(NoteEditActivity target, View source) {
    this.target = target;

    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvOptional = Utils.findRequiredViewAsType(source, R.id.tv_optional, "field 'tvOptional'", TextView.class);
    // One local is reused for each clickable view, so each view is found once and then both cast
    // into the field and given a listener.
    View view;
    // Looking up the view and casting it in separate steps keeps the uncast View available for the
    // listener and for the saved reference.
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onViewClicked'");
    target.tvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
      tvSelectTimeView = view;
    // Every listener forwards the clicked view p0, so onViewClicked must tell the nine field views
    // and tv_next apart by id. The anonymous class also captures the activity, which is why
    // unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_section, "field 'tvTimeSection' and method 'onViewClicked'");
    target.tvTimeSection = Utils.castView(view, R.id.tv_time_section, "field 'tvTimeSection'", TextView.class);
      tvTimeSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The date wheel gets a click listener as well as its field, so taps on the wheel itself also
    // reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.wheelView_date, "field 'wheelViewDate' and method 'onViewClicked'");
    target.wheelViewDate = Utils.castView(view, R.id.wheelView_date, "field 'wheelViewDate'", WheelViewLarge.class);
      wheelViewDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_date, "field 'rlSelectDate' and method 'onViewClicked'");
    target.rlSelectDate = Utils.castView(view, R.id.rl_select_date, "field 'rlSelectDate'", RelativeLayout.class);
      rlSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wheelView_time, "field 'wheelViewTime' and method 'onViewClicked'");
    target.wheelViewTime = Utils.castView(view, R.id.wheelView_time, "field 'wheelViewTime'", WheelViewLarge.class);
      wheelViewTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_time, "field 'rlSelectTime' and method 'onViewClicked'");
    target.rlSelectTime = Utils.castView(view, R.id.rl_select_time, "field 'rlSelectTime'", RelativeLayout.class);
      rlSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use the one-step findRequiredViewAsType because no listener or saved
    // reference is needed.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTargetName = Utils.findRequiredViewAsType(source, R.id.tv_target_name, "field 'tvTargetName'", TextView.class);
    target.tvTargetCode = Utils.findRequiredViewAsType(source, R.id.tv_target_code, "field 'tvTargetCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
      ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
      tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sell, "field 'tvSell' and method 'onViewClicked'");
    target.tvSell = Utils.castView(view, R.id.tv_sell, "field 'tvSell'", TextView.class);
      tvSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    target.tvNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_num_title, "field 'tvNumTitle'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etYield = Utils.findRequiredViewAsType(source, R.id.et_yield, "field 'etYield'", EditText.class);
    target.etEarnings = Utils.findRequiredViewAsType(source, R.id.et_earnings, "field 'etEarnings'", EditText.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    target.tvYield = Utils.findRequiredViewAsType(source, R.id.tv_yield, "field 'tvYield'", TextView.class);
    target.tvEarnings = Utils.findRequiredViewAsType(source, R.id.tv_earnings, "field 'tvEarnings'", TextView.class);
    // Bound for its click only: the activity gets no field, and the view is kept in tvNextView.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling this a second time throws IllegalStateException, because the first call left
   * this.target null.
   */
  @Override
  @CallSuper
  public void unbind() {
    NoteEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before any field, so the binding counts as spent from this point on.
    this.target = null;

    // After this, any use of these fields by the activity throws NullPointerException. The
    // activity must not touch its views once unbound.
    target.llTop = null;
    target.llBottom = null;
    target.tvOptional = null;
    target.tvSelectTime = null;
    target.tvTimeSection = null;
    target.wheelViewDate = null;
    target.rlSelectDate = null;
    target.wheelViewTime = null;
    target.rlSelectTime = null;
    target.tvType = null;
    target.tvTargetName = null;
    target.tvTargetCode = null;
    target.ivEdit = null;
    target.tvBuy = null;
    target.tvSell = null;
    target.tvPriceType = null;
    target.etPrice = null;
    target.tvTimeTitle = null;
    target.tvNumTitle = null;
    target.etNum = null;
    target.etYield = null;
    target.etEarnings = null;
    target.llTime = null;
    target.llNum = null;
    target.tvYield = null;
    target.tvEarnings = null;

    // Removing each listener breaks the link from the view back to the captured activity. Nulling
    // the saved reference then drops the binding's own hold on the view.
    tvSelectTimeView.setOnClickListener(null);
    tvSelectTimeView = null;
    tvTimeSectionView.setOnClickListener(null);
    tvTimeSectionView = null;
    wheelViewDateView.setOnClickListener(null);
    wheelViewDateView = null;
    rlSelectDateView.setOnClickListener(null);
    rlSelectDateView = null;
    wheelViewTimeView.setOnClickListener(null);
    wheelViewTimeView = null;
    rlSelectTimeView.setOnClickListener(null);
    rlSelectTimeView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvSellView.setOnClickListener(null);
    tvSellView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
