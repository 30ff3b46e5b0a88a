/*
 * Connects Fund52WeekDetailActivity to its layout through Butter Knife. The constructor looks up
 * each required view in source by id, casts it and writes it into the activity's fields. It also
 * wires seven clickable views to the activity's single onViewClicked handler, which tells them
 * apart by view id. The clickable views are kept in this object's fields as well, so that unbind
 * can detach their listeners later. Construction runs on the UI thread, and unbind works only
 * once; a second call throws.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.textview.RiseNumberTextView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class Fund52WeekDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  public Fund52WeekDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener. iv_back, iv_history, iv_more,
   * rl_discount_coupon and ll_middle have no matching activity field, so references like this are
   * the only handle on them.
   */
  public View viewTvRedeem;

  public View viewTvShare;

  public View viewIvBack;

  public View viewIvHistory;

  public View viewIvMore;

  public View viewRlDiscountCoupon;

  public View viewLlMiddle;

  @UiThread
  public Fund52WeekDetailActivity_ViewBinding(final Fund52WeekDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // string names the field in that error message.
    target.tv_has_total_money = Utils.findRequiredViewAsType(source, R.id.tv_has_total_money, "field 'tv_has_total_money'", RiseNumberTextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.mTvPlanAmount = Utils.findRequiredViewAsType(source, R.id.tv_plan_amount, "field 'mTvPlanAmount'", TextView.class);
    target.mTvYieldRate = Utils.findRequiredViewAsType(source, R.id.tv_yield_rate, "field 'mTvYieldRate'", TextView.class);
    target.mTvRealizedReturn = Utils.findRequiredViewAsType(source, R.id.tv_realized_return, "field 'mTvRealizedReturn'", TextView.class);
    target.mTvFinishedWeek = Utils.findRequiredViewAsType(source, R.id.tv_finished_week, "field 'mTvFinishedWeek'", TextView.class);
    target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
    // The view is fetched once and used both as a field and as a click target, so one lookup
    // serves both roles.
    view = Utils.findRequiredView(source, R.id.tv_redeem, "field 'tv_redeem' and method 'onViewClicked'");
    target.tv_redeem = Utils.castView(view, R.id.tv_redeem, "field 'tv_redeem'", TextView.class);
    viewTvRedeem = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history, "method 'onViewClicked'");
    viewIvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_discount_coupon, "method 'onViewClicked'");
    viewRlDiscountCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_middle, "method 'onViewClicked'");
    viewLlMiddle = view;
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
    Fund52WeekDetailActivity target = this.target;
    // Reading target into a local before clearing the field lets the rest of the method null the
    // activity's views while this binding already counts as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_has_total_money = null;
    target.tv_total_money = null;
    target.mTvPlanAmount = null;
    target.mTvYieldRate = null;
    target.mTvRealizedReturn = null;
    target.mTvFinishedWeek = null;
    target.mTvPrompt = null;
    target.tv_redeem = null;
    target.tv_share = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the anonymous classes, each of which holds the activity
    // captured by the constructor.
    viewTvRedeem.setOnClickListener(null);
    viewTvRedeem = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvHistory.setOnClickListener(null);
    viewIvHistory = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewRlDiscountCoupon.setOnClickListener(null);
    viewRlDiscountCoupon = null;
    viewLlMiddle.setOnClickListener(null);
    viewLlMiddle = null;
  }
}
