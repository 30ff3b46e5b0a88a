/*
 * Binds the three views used by UnbindPhoneNumberActivity and sends clicks on the confirm button
 * and the FAQ link to its onViewClicked, which tells them apart by view id. The clickable views
 * are kept in fields so unbind can remove their listeners and drop the references. unbind nulls
 * activity first, so a second call throws IllegalStateException.
 */
package com.aldator.talicaiclient.ui.accounts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;
import com.aldator.view.ClearEditText;

public class UnbindPhoneNumberActivity_ViewBinding implements Unbinder {
  public UnbindPhoneNumberActivity activity;

  public View btnConfirmView;

  public View tvFaqView;

  @UiThread
  public UnbindPhoneNumberActivity_ViewBinding(final UnbindPhoneNumberActivity activity,
      View source) {
    this.activity = activity;

    View view;
    activity.mTvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'mTvBankNumber'", TextView.class);
    activity.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    activity.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // handled the current one, so a quick double tap on confirm delivers a single click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faq, "method 'onViewClicked'");
    tvFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnbindPhoneNumberActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTvBankNumber = null;
    activity.mTvBankName = null;
    activity.mEtPhoneNumber = null;

    // Removing the listeners keeps the views from holding the activity reachable after unbind.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvFaqView.setOnClickListener(null);
    tvFaqView = null;
  }
}
