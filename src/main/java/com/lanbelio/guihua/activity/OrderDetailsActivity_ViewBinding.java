/*
 * Binds OrderDetailsActivity's view fields to the views in a given source tree and wires the
 * tv_left click to target.finish. The constructor looks up every id and stores each view in the
 * target's field. unbind reverses this: it nulls every field, detaches the click listener and
 * clears target, so bindings can be cleared only once.
 */
package com.lanbelio.guihua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbelio.guihua.R;

/**
 * The type parameter lets the binding accept any subclass of OrderDetailsActivity as the target.
 */
public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled; unbind sets it to null, and that marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View tvLeftView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException when the id is missing
    // from source or the view has another type; the quoted description names the field in that
    // message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_buy_money_content = Utils.findRequiredViewAsType(source, R.id.tv_buy_money_content, "field 'tv_buy_money_content'", TextView.class);
    target.tv_order_status_content = Utils.findRequiredViewAsType(source, R.id.tv_order_status_content, "field 'tv_order_status_content'", TextView.class);
    target.tv_estimated_earnings_content = Utils.findRequiredViewAsType(source, R.id.tv_estimated_earnings_content, "field 'tv_estimated_earnings_content'", TextView.class);
    target.tv_voucher_benefits_content = Utils.findRequiredViewAsType(source, R.id.tv_voucher_benefits_content, "field 'tv_voucher_benefits_content'", TextView.class);
    target.tv_transaction_hour_content = Utils.findRequiredViewAsType(source, R.id.tv_transaction_hour_content, "field 'tv_transaction_hour_content'", TextView.class);
    target.tv_confirmation_time_content = Utils.findRequiredViewAsType(source, R.id.tv_confirmation_time_content, "field 'tv_confirmation_time_content'", TextView.class);
    target.tv_expiration_date_content = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date_content, "field 'tv_expiration_date_content'", TextView.class);
    target.tv_payment_card_content = Utils.findRequiredViewAsType(source, R.id.tv_payment_card_content, "field 'tv_payment_card_content'", TextView.class);
    target.tv_transaction_number_content = Utils.findRequiredViewAsType(source, R.id.tv_transaction_number_content, "field 'tv_transaction_number_content'", TextView.class);
    target.tv_estimated_earnings = Utils.findRequiredViewAsType(source, R.id.tv_estimated_earnings, "field 'tv_estimated_earnings'", TextView.class);
    target.ll_transaction_hour = Utils.findRequiredViewAsType(source, R.id.ll_transaction_hour, "field 'll_transaction_hour'", LinearLayout.class);
    // Separator lines are typed as plain View, so they use findRequiredView, which checks the view
    // exists but does no cast.
    target.v_line_transaction_hour = Utils.findRequiredView(source, R.id.v_line_transaction_hour, "field 'v_line_transaction_hour'");
    target.ll_property_contract = Utils.findRequiredViewAsType(source, R.id.ll_property_contract, "field 'll_property_contract'", LinearLayout.class);
    target.v_line_property_contract = Utils.findRequiredView(source, R.id.v_line_property_contract, "field 'v_line_property_contract'");
    target.llNaticeLoan = Utils.findRequiredViewAsType(source, R.id.ll_natice_loan, "field 'llNaticeLoan'", LinearLayout.class);
    target.tv_property_contract_content = Utils.findRequiredViewAsType(source, R.id.tv_property_contract_content, "field 'tv_property_contract_content'", TextView.class);
    target.ll_voucher_benefits = Utils.findRequiredViewAsType(source, R.id.ll_voucher_benefits, "field 'll_voucher_benefits'", LinearLayout.class);
    target.v_line_voucher_benefits = Utils.findRequiredView(source, R.id.v_line_voucher_benefits, "field 'v_line_voucher_benefits'");
    target.tvPaystate = Utils.findRequiredViewAsType(source, R.id.tv_paystate, "field 'tvPaystate'", TextView.class);
    target.tvPaystateContent = Utils.findRequiredViewAsType(source, R.id.tv_paystate_content, "field 'tvPaystateContent'", TextView.class);
    target.tvReturnContent = Utils.findRequiredViewAsType(source, R.id.tv_return_content, "field 'tvReturnContent'", TextView.class);
    target.tvProductDateContent = Utils.findRequiredViewAsType(source, R.id.tv_product_date_content, "field 'tvProductDateContent'", TextView.class);
    target.tvProductDateContentUnit = Utils.findRequiredViewAsType(source, R.id.tv_product_date_content_unit, "field 'tvProductDateContentUnit'", TextView.class);
    target.llWelfareActivities = Utils.findRequiredViewAsType(source, R.id.ll_welfare_activities, "field 'llWelfareActivities'", LinearLayout.class);
    target.tvWelfareActivitiesContent = Utils.findRequiredViewAsType(source, R.id.tv_welfare_activities_content, "field 'tvWelfareActivitiesContent'", TextView.class);
    target.vLineWelfareActivities = Utils.findRequiredView(source, R.id.v_line_welfare_activities, "field 'vLineWelfareActivities'");
    target.tvCouponContnet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content, "field 'tvCouponContnet'", TextView.class);
    target.tvRedContent = Utils.findRequiredViewAsType(source, R.id.tv_red_content, "field 'tvRedContent'", TextView.class);
    target.llRed = Utils.findRequiredViewAsType(source, R.id.ll_red, "field 'llRed'", LinearLayout.class);
    target.vLinRed = Utils.findRequiredView(source, R.id.v_line_red, "field 'vLinRed'");
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.vLineCoupon = Utils.findRequiredView(source, R.id.v_line_coupon, "field 'vLineCoupon'");
    target.cardLegal = Utils.findRequiredViewAsType(source, R.id.card_legal, "field 'cardLegal'", CardView.class);
    target.tvNaticeLoanContent = Utils.findRequiredViewAsType(source, R.id.tv_natice_loan_content, "field 'tvNaticeLoanContent'", TextView.class);
    target.tvFirstDeductibleContent = Utils.findRequiredViewAsType(source, R.id.tv_first_deductible_content, "field 'tvFirstDeductibleContent'", TextView.class);
    target.llFirstDeductible = Utils.findRequiredViewAsType(source, R.id.ll_first_deductible, "field 'llFirstDeductible'", LinearLayout.class);
    target.vFirstDeductible = Utils.findRequiredView(source, R.id.v_first_deductible, "field 'vFirstDeductible'");

    // The description names the bound method, so a missing tv_left is reported against finish.
    View view = Utils.findRequiredView(source, R.id.tv_left, "method 'finish'");
    tvLeftView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by the listener, not the field that
        // unbind later clears.
        target.finish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields drops the activity's references to the views; any later showData call
    // would then throw NullPointerException.
    target.tv_title = null;
    target.tv_buy_money_content = null;
    target.tv_order_status_content = null;
    target.tv_estimated_earnings_content = null;
    target.tv_voucher_benefits_content = null;
    target.tv_transaction_hour_content = null;
    target.tv_confirmation_time_content = null;
    target.tv_expiration_date_content = null;
    target.tv_payment_card_content = null;
    target.tv_transaction_number_content = null;
    target.tv_estimated_earnings = null;
    target.ll_transaction_hour = null;
    target.v_line_transaction_hour = null;
    target.ll_property_contract = null;
    target.v_line_property_contract = null;
    target.llNaticeLoan = null;
    target.tv_property_contract_content = null;
    target.ll_voucher_benefits = null;
    target.v_line_voucher_benefits = null;
    target.tvPaystate = null;
    target.tvPaystateContent = null;
    target.tvReturnContent = null;
    target.tvProductDateContent = null;
    target.tvProductDateContentUnit = null;
    target.llWelfareActivities = null;
    target.tvWelfareActivitiesContent = null;
    target.vLineWelfareActivities = null;
    target.tvCouponContnet = null;
    target.tvRedContent = null;
    target.llRed = null;
    target.vLinRed = null;
    target.llCoupon = null;
    target.vLineCoupon = null;
    target.cardLegal = null;
    target.tvNaticeLoanContent = null;
    target.tvFirstDeductibleContent = null;
    target.llFirstDeductible = null;
    target.vFirstDeductible = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;

    // target is cleared last, after every field and the listener.
    this.target = null;
  }
}
