/*
 * Binds a ProductPaymentDialog to its layout: each view field is looked up by id and must exist,
 * the pay button and the close icon are wired to onViewClicked through debouncing listeners, and
 * unbind releases fields and listeners.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class ProductPaymentDialog_ViewBinding implements Unbinder {
  public ProductPaymentDialog target;

  public View viewBtnPay;

  public View viewIvClose;

  @UiThread
  public ProductPaymentDialog_ViewBinding(final ProductPaymentDialog target, View source) {
    this.target = target;

    View view;
    target.mTvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'mTvPoints'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    // The pay button is both a field and a click target, so it is looked up once, cast to Button
    // for mBtnPay and kept in viewBtnPay for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two divider lines are bound as plain View with no type check; the dialog only changes
    // their visibility.
    target.mLinePoint = Utils.findRequiredView(source, R.id.line_point, "field 'mLinePoint'");
    target.mRlPoint = Utils.findRequiredViewAsType(source, R.id.rl_point, "field 'mRlPoint'", RelativeLayout.class);
    target.mLineCash = Utils.findRequiredView(source, R.id.line_cash, "field 'mLineCash'");
    target.mRlCash = Utils.findRequiredViewAsType(source, R.id.rl_cash, "field 'mRlCash'", RelativeLayout.class);
    // The close icon has no field; only its listener is set, and the view is kept so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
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
    ProductPaymentDialog target = this.target;
    // A second call throws; the target is cleared before its eight view fields are nulled and both
    // listeners removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPoints = null;
    target.mTvAmount = null;
    target.tv_prompt = null;
    target.mBtnPay = null;
    target.mLinePoint = null;
    target.mRlPoint = null;
    target.mLineCash = null;
    target.mRlCash = null;

    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
