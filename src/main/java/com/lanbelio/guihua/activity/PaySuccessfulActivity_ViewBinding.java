/*
 * Connects PaySuccessfulActivity to its inflated layout through ButterKnife. The constructor looks
 * up each required view under the given root and stores it in the activity's fields, then wires
 * the back and confirm controls to the activity's finish and confirm methods. unbind reverses
 * this: it clears every field, detaches both click listeners and drops the target reference. The
 * constructor must run on the UI thread before the activity reads any bound field, and unbind may
 * run only once per binding.
 */
package com.lanbelio.guihua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbelio.guihua.R;

/**
 * The generic bound lets this binding serve a subclass of the activity as well. target stays
 * non-null from construction until unbind, which relies on that to detect a second call.
 */
public class PaySuccessfulActivity_ViewBinding<T extends PaySuccessfulActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on the back control; the activity itself
   * holds no field for this view.
   */
  private View tvLeftView;

  /**
   * Serves the same purpose for the confirm control, which likewise has no field in the activity.
   */
  private View tvConfirmView;

  @UiThread
  public PaySuccessfulActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is absent from
    // source or the view is not of the requested class. A layout change that drops or retypes one
    // of these views therefore fails here, not at first use.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_year_return_content = Utils.findRequiredViewAsType(source, R.id.tv_year_return_content, "field 'tv_year_return_content'", TextView.class);
    target.tv_pay_money_content = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_content, "field 'tv_pay_money_content'", TextView.class);
    target.tv_bank_contnet = Utils.findRequiredViewAsType(source, R.id.tv_bank_contnet, "field 'tv_bank_contnet'", TextView.class);
    target.tv_card_number_content = Utils.findRequiredViewAsType(source, R.id.tv_card_number_content, "field 'tv_card_number_content'", TextView.class);
    target.tv_bank_phone_number_contnet = Utils.findRequiredViewAsType(source, R.id.tv_bank_phone_number_contnet, "field 'tv_bank_phone_number_contnet'", TextView.class);
    target.tvCouponContnet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content, "field 'tvCouponContnet'", TextView.class);
    target.tvRedContent = Utils.findRequiredViewAsType(source, R.id.tv_red_content, "field 'tvRedContent'", TextView.class);
    target.llRed = Utils.findRequiredViewAsType(source, R.id.ll_red, "field 'llRed'", LinearLayout.class);
    // Separator lines are bound as plain View with no cast, so any view type carrying this id is
    // accepted.
    target.vLineRed = Utils.findRequiredView(source, R.id.v_line_red, "field 'vLineRed'");
    target.vLineCoupon = Utils.findRequiredView(source, R.id.v_line_coupon, "field 'vLineCoupon'");
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.rl_payorder = Utils.findRequiredViewAsType(source, R.id.rl_payorder, "field 'rl_payorder'", RelativeLayout.class);
    // The field name and the layout id differ here; the id is what must exist in the layout.
    target.tv_your_are_pay_successful = Utils.findRequiredViewAsType(source, R.id.tv_your_are_pruse_successful, "field 'tv_your_are_pay_successful'", TextView.class);
    target.iv_successful = Utils.findRequiredViewAsType(source, R.id.iv_successful, "field 'iv_successful'", ImageView.class);
    target.llWelfareActivities = Utils.findRequiredViewAsType(source, R.id.ll_welfare_activities, "field 'llWelfareActivities'", LinearLayout.class);
    target.tvWelfareActivitiesContent = Utils.findRequiredViewAsType(source, R.id.tv_welfare_activities_content, "field 'tvWelfareActivitiesContent'", TextView.class);
    target.vLineWelfareActivities = Utils.findRequiredView(source, R.id.v_line_welfare_activities, "field 'vLineWelfareActivities'");
    target.tvExpirationIncomeContent = Utils.findRequiredViewAsType(source, R.id.tv_expiration_income_content, "field 'tvExpirationIncomeContent'", TextView.class);
    target.llConfirmationTime = Utils.findRequiredViewAsType(source, R.id.ll_confirmation_time, "field 'llConfirmationTime'", LinearLayout.class);
    target.vLineConfirmationTime = Utils.findRequiredView(source, R.id.v_line_confirmation_time, "field 'vLineConfirmationTime'");
    target.tv_confirmation_time_content = Utils.findRequiredViewAsType(source, R.id.tv_confirmation_time_content, "field 'tv_confirmation_time_content'", TextView.class);
    target.llExpirationDate = Utils.findRequiredViewAsType(source, R.id.ll_expiration_date, "field 'llExpirationDate'", LinearLayout.class);
    target.vLineExpirationDate = Utils.findRequiredView(source, R.id.v_line_expiration_date, "field 'vLineExpirationDate'");
    target.tv_expiration_date_content = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date_content, "field 'tv_expiration_date_content'", TextView.class);
    target.tvFirstDeductibleContent = Utils.findRequiredViewAsType(source, R.id.tv_first_deductible_content, "field 'tvFirstDeductibleContent'", TextView.class);
    target.llFirstDeductible = Utils.findRequiredViewAsType(source, R.id.ll_first_deductible, "field 'llFirstDeductible'", LinearLayout.class);
    target.vFirstDeductible = Utils.findRequiredView(source, R.id.v_first_deductible, "field 'vFirstDeductible'");
    target.tvGetIntegralContnet = Utils.findRequiredViewAsType(source, R.id.tv_get_integral_contnet, "field 'tvGetIntegralContnet'", TextView.class);
    // One local is reused for both clickable views, and each is saved to its own field before the
    // local is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'finish'");
    tvLeftView = view;
    // The debouncing listener drops clicks that arrive before clicks are re-enabled after the
    // previous one, so a fast double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.finish(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.confirm(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, because the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the layout be collected even if the activity object
    // outlives it.
    target.tv_title = null;
    target.tv_year_return_content = null;
    target.tv_pay_money_content = null;
    target.tv_bank_contnet = null;
    target.tv_card_number_content = null;
    target.tv_bank_phone_number_contnet = null;
    target.tvCouponContnet = null;
    target.tvRedContent = null;
    target.llRed = null;
    target.vLineRed = null;
    target.vLineCoupon = null;
    target.llCoupon = null;
    target.rl_payorder = null;
    target.tv_your_are_pay_successful = null;
    target.iv_successful = null;
    target.llWelfareActivities = null;
    target.tvWelfareActivitiesContent = null;
    target.vLineWelfareActivities = null;
    target.tvExpirationIncomeContent = null;
    target.llConfirmationTime = null;
    target.vLineConfirmationTime = null;
    target.tv_confirmation_time_content = null;
    target.llExpirationDate = null;
    target.vLineExpirationDate = null;
    target.tv_expiration_date_content = null;
    target.tvFirstDeductibleContent = null;
    target.llFirstDeductible = null;
    target.vFirstDeductible = null;
    target.tvGetIntegralContnet = null;

    // Listeners are removed before their references are dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable from the views.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    this.target = null;
  }
}
