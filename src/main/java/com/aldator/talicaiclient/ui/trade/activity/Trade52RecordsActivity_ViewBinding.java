/*
 * Wires the views of a Trade52RecordsActivity layout to that activity's fields and sends taps on
 * ten of them to its onViewClicked method. The constructor looks up each view by resource id in
 * the given root and casts it to the field's type. Where a click is bound, it also attaches a
 * debouncing listener and keeps the view in one of this object's own fields. unbind reverses this
 * once: it nulls every view field it set on the activity, then removes each kept view's listener
 * and drops the reference.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.progress.NumberProgressBar;
import com.aldator.common.textview.RiseNumberTextView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class Trade52RecordsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call, which uses null here to detect a
   * repeated call.
   */
  public Trade52RecordsActivity target;

  /**
   * The View fields below hold the views that got a click listener, so unbind can detach them,
   * including the two views the activity has no field for.
   */
  public View historyDepositReceiptView;

  public View menuMoreView;

  public View preRecordView;

  public View weeksView;

  public View saveTotalView;

  public View discountCouponView;

  public View lookResultView;

  public View fabTradeView;

  public View leftButtonView;

  public View processView;

  @UiThread
  public Trade52RecordsActivity_ViewBinding(Trade52RecordsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws rather than returning null when the id is absent from the
    // layout or the view is not of the requested class; the quoted description goes into that
    // exception's message.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // Clickable views are fetched as plain Views first because the same reference is used three
    // ways: cast into the activity field, stored here for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.ib_history_deposit_receipt, "field 'ib_history_deposit_receipt' and method 'onViewClicked'");
    target.ib_history_deposit_receipt = Utils.castView(view, R.id.ib_history_deposit_receipt, "field 'ib_history_deposit_receipt'", ImageButton.class);
    historyDepositReceiptView = view;
    // Every listener in this constructor forwards the tapped view to the single onViewClicked
    // method, so that method has to tell the ten sources apart itself. DebouncingOnClickListener
    // suppresses rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_menu_more, "field 'ib_menu_more' and method 'onViewClicked'");
    target.ib_menu_more = Utils.castView(view, R.id.ib_menu_more, "field 'ib_menu_more'", ImageButton.class);
    menuMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", RiseNumberTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pre_record, "field 'mTvPreRecord' and method 'onViewClicked'");
    target.mTvPreRecord = Utils.castView(view, R.id.tv_pre_record, "field 'mTvPreRecord'", TextView.class);
    preRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFinishedWeek = Utils.findRequiredViewAsType(source, R.id.tv_finished_week, "field 'mTvFinishedWeek'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weeks, "field 'mRlWeeks' and method 'onViewClicked'");
    target.mRlWeeks = Utils.castView(view, R.id.rl_weeks, "field 'mRlWeeks'", RelativeLayout.class);
    weeksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_save_total, "field 'mRlSaveTotal' and method 'onViewClicked'");
    target.mRlSaveTotal = Utils.castView(view, R.id.rl_save_total, "field 'mRlSaveTotal'", RelativeLayout.class);
    saveTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'mIvNew'", ImageView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mTvDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.tv_discount_coupon, "field 'mTvDiscountCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_discount_coupon, "field 'mRlDiscountCoupon' and method 'onViewClicked'");
    target.mRlDiscountCoupon = Utils.castView(view, R.id.rl_discount_coupon, "field 'mRlDiscountCoupon'", RelativeLayout.class);
    discountCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_result, "field 'mTvLookResult' and method 'onViewClicked'");
    target.mTvLookResult = Utils.castView(view, R.id.tv_look_result, "field 'mTvLookResult'", TextView.class);
    lookResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFinished = Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'mTvFinished'", TextView.class);
    target.mTvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'mTvPlan'", TextView.class);
    target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
    target.mIvArrowProcess = Utils.findRequiredViewAsType(source, R.id.iv_arrow_process, "field 'mIvArrowProcess'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", NumberProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_trade, "field 'mFabTrade' and method 'onViewClicked'");
    target.mFabTrade = Utils.castView(view, R.id.fab_trade, "field 'mFabTrade'", TextView.class);
    fabTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are stored as plain View, so no cast is made and a view of any class with these
    // ids is accepted.
    target.iv_arrow_left = Utils.findRequiredView(source, R.id.iv_arrow_left, "field 'iv_arrow_left'");
    target.iv_arrow_middle = Utils.findRequiredView(source, R.id.iv_arrow_middle, "field 'iv_arrow_middle'");
    target.iv_arrow_right = Utils.findRequiredView(source, R.id.iv_arrow_right, "field 'iv_arrow_right'");
    // leftButton and ll_process are bound only for clicks and have no activity field, so the
    // reference kept here is the only handle unbind has to remove their listeners.
    view = Utils.findRequiredView(source, R.id.leftButton, "method 'onViewClicked'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_process, "method 'onViewClicked'");
    processView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Trade52RecordsActivity target = this.target;
    // A second unbind on the same binding ends here with an exception instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the check above trips on any later call.
    this.target = null;

    // After these assignments the activity object no longer references any of its bound views.
    target.appBarLayout = null;
    target.mTvTitle = null;
    target.ib_history_deposit_receipt = null;
    target.ib_menu_more = null;
    target.mTvIncome = null;
    target.mTvPreRecord = null;
    target.mTvFinishedWeek = null;
    target.mRlWeeks = null;
    target.mTvTotalAmount = null;
    target.mRlSaveTotal = null;
    target.mIvNew = null;
    target.tv_right_title = null;
    target.mTvDiscountCoupon = null;
    target.mRlDiscountCoupon = null;
    target.mTvLookResult = null;
    target.mTvFinished = null;
    target.mTvPlan = null;
    target.mTvPrompt = null;
    target.mIvArrowProcess = null;
    target.mProgressBar = null;
    target.mRecyclerView = null;
    target.mFabTrade = null;
    target.iv_arrow_left = null;
    target.iv_arrow_middle = null;
    target.iv_arrow_right = null;

    // Each anonymous listener captures target, so a view that outlives the binding would otherwise
    // keep the activity reachable. Removing the listener and then dropping the stored view breaks
    // that chain.
    historyDepositReceiptView.setOnClickListener(null);
    historyDepositReceiptView = null;
    menuMoreView.setOnClickListener(null);
    menuMoreView = null;
    preRecordView.setOnClickListener(null);
    preRecordView = null;
    weeksView.setOnClickListener(null);
    weeksView = null;
    saveTotalView.setOnClickListener(null);
    saveTotalView = null;
    discountCouponView.setOnClickListener(null);
    discountCouponView = null;
    lookResultView.setOnClickListener(null);
    lookResultView = null;
    fabTradeView.setOnClickListener(null);
    fabTradeView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    processView.setOnClickListener(null);
    processView = null;
  }
}
