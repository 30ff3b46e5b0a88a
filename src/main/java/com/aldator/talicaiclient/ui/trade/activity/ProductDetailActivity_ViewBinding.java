/*
 * Binds ProductDetailActivity's view fields from a layout root and routes clicks on six views to
 * its onViewClicked. The constructor looks each view up by id, failing if a required one is
 * missing or has the wrong type. It attaches a DebouncingOnClickListener that forwards the clicked
 * view. The view references held here exist so unbind can detach those listeners. unbind may run
 * only once: it nulls the activity's view fields, removes every listener it set and drops its own
 * references.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;
import com.aldator.view.HyperLinkedTextView;
import com.aldator.view.TradeButton;

import butterknife.internal.Utils;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public ProductDetailActivity target;

  /**
   * Held only so unbind can clear its click listener; the five view fields below follow the same
   * pattern.
   */
  public View creditorView;

  public View payView;

  public View openUrlView;

  public View agreementView;

  public View rateView;

  public View faqView;

  /**
   * Must run on the UI thread; every id is searched under source, and a missing required id fails
   * here before any later view is bound.
   */
  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivNewcommer = Utils.findRequiredViewAsType(source, R.id.iv_newcommer, "field 'ivNewcommer'", ImageView.class);
    target.tvRateNum = Utils.findRequiredViewAsType(source, R.id.tv_rate_num, "field 'tvRateNum'", TextView.class);
    target.tv_raise_rate = Utils.findRequiredViewAsType(source, R.id.tv_raise_rate, "field 'tv_raise_rate'", TextView.class);
    target.tvProductTime = Utils.findRequiredViewAsType(source, R.id.tv_product_time, "field 'tvProductTime'", TextView.class);
    target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tv_current_time'", TextView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvMoneyReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_money_return_time, "field 'tvMoneyReturnTime'", TextView.class);
    target.tvMoneyStart = Utils.findRequiredViewAsType(source, R.id.tv_money_start, "field 'tvMoneyStart'", TextView.class);
    // rl_creditor is both a field and a click target, so it is fetched once as a plain View, cast
    // for the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.rl_creditor, "field 'rlCreditor' and method 'onViewClicked'");
    target.rlCreditor = Utils.castView(view, R.id.rl_creditor, "field 'rlCreditor'", RelativeLayout.class);
    creditorView = view;
    // The listener passes the clicked view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TradeButton.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_time_unit, "field 'tvTimeUnit'", TextView.class);
    target.tv_icon_agreement = Utils.findRequiredViewAsType(source, R.id.tv_icon_agreement, "field 'tv_icon_agreement'", TextView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", HyperLinkedTextView.class);
    target.tvSafeName = Utils.findRequiredViewAsType(source, R.id.tv_safe_name, "field 'tvSafeName'", TextView.class);
    // rl_open_url, ll_agreement, ll_rate and rl_faq have no field in the activity; they are bound
    // only to receive clicks.
    view = Utils.findRequiredView(source, R.id.rl_open_url, "method 'onViewClicked'");
    openUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onViewClicked'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate, "method 'onViewClicked'");
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_faq, "method 'onViewClicked'");
    faqView = view;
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
    ProductDetailActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNewcommer = null;
    target.tvRateNum = null;
    target.tv_raise_rate = null;
    target.tvProductTime = null;
    target.tv_current_time = null;
    target.tvTimeStart = null;
    target.tvMoneyReturnTime = null;
    target.tvMoneyStart = null;
    target.rlCreditor = null;
    target.tvPay = null;
    target.tvTimeUnit = null;
    target.tv_icon_agreement = null;
    target.tv_agreement = null;
    target.tvSafeName = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture it.
    creditorView.setOnClickListener(null);
    creditorView = null;
    payView.setOnClickListener(null);
    payView = null;
    openUrlView.setOnClickListener(null);
    openUrlView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    faqView.setOnClickListener(null);
    faqView = null;
  }
}
