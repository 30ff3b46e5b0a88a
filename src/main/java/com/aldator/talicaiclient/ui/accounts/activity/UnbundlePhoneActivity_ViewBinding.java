/*
 * Binds UnbundlePhoneActivity's annotated fields to views under the given layout root and routes
 * clicks on its three buttons to onViewClicked. The constructor must run before the activity
 * touches those fields, and unbind reverses it exactly once.
 */
package com.aldator.talicaiclient.ui.accounts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class UnbundlePhoneActivity_ViewBinding implements Unbinder {
  public UnbundlePhoneActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the target's fields
   * are cleared.
   */
  public View viewOtherPhoneNumber;

  public View viewUnbundle;

  public View viewCancle;

  @UiThread
  public UnbundlePhoneActivity_ViewBinding(final UnbundlePhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the field if the id is absent from the layout or
    // the view has another type.
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_other_phone_number, "field 'mBtnOtherPhoneNumber' and method 'onViewClicked'");
    target.mBtnOtherPhoneNumber = Utils.castView(view, R.id.btn_other_phone_number, "field 'mBtnOtherPhoneNumber'", Button.class);
    viewOtherPhoneNumber = view;
    // The debouncing listener ignores further clicks until the main thread has run once more, so a
    // double tap does not finish or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unbundle, "field 'mBtnUnbundle' and method 'onViewClicked'");
    target.mBtnUnbundle = Utils.castView(view, R.id.btn_unbundle, "field 'mBtnUnbundle'", Button.class);
    viewUnbundle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", Button.class);
    viewCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnbundlePhoneActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the views and the activity.
    target.mTvMessage = null;
    target.mBtnOtherPhoneNumber = null;
    target.mBtnUnbundle = null;
    target.btnCancle = null;

    viewOtherPhoneNumber.setOnClickListener(null);
    viewOtherPhoneNumber = null;
    viewUnbundle.setOnClickListener(null);
    viewUnbundle = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
  }
}
