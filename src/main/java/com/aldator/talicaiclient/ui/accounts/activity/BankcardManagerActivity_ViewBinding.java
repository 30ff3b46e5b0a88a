/*
 * Binds BankcardManagerActivity's views to its fields and routes taps on the FAQ text to
 * onViewClicked through a debouncing listener. The constructor assigns every bound field from the
 * inflated view; unbind nulls those fields, removes the one click listener and may run only once.
 */
package com.aldator.talicaiclient.ui.accounts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;
import com.aldator.view.CircleImageView;

public class BankcardManagerActivity_ViewBinding implements Unbinder {
  private BankcardManagerActivity target;

  private View viewTvFaq;

  @UiThread
  public BankcardManagerActivity_ViewBinding(final BankcardManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change shows up as soon as the screen binds.
    target.mIvBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'mIvBankLogo'", CircleImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankContent = Utils.findRequiredViewAsType(source, R.id.tv_bank_content, "field 'mTvBankContent'", TextView.class);
    target.mTvBankNumberContent = Utils.findRequiredViewAsType(source, R.id.tv_bank_number_content, "field 'mTvBankNumberContent'", TextView.class);
    target.mLlItemBg = Utils.findRequiredViewAsType(source, R.id.ll_item_bg, "field 'mLlItemBg'", LinearLayout.class);
    target.ll_no_operation = Utils.findRequiredView(source, R.id.ll_no_operation, "field 'll_no_operation'");
    // The FAQ view is both a field and a click target, so it is found once, then cast, and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_faq, "field 'mTvFaq' and method 'onViewClicked'");
    target.mTvFaq = Utils.castView(view, R.id.tv_faq, "field 'mTvFaq'", TextView.class);
    viewTvFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankcardManagerActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBankLogo = null;
    target.mTvBankName = null;
    target.mTvBankContent = null;
    target.mTvBankNumberContent = null;
    target.mLlItemBg = null;
    target.ll_no_operation = null;
    target.mTvFaq = null;
    target.recyclerView = null;

    // The FAQ view is the only one with a listener, so it is the only one detached before its
    // reference is dropped.
    viewTvFaq.setOnClickListener(null);
    viewTvFaq = null;
  }
}
