/*
 * Binds RiskAppraisalFragment's start button both as a field and as its click trigger, forwarding
 * debounced clicks to onViewClicked(). The view is also kept in viewStartTest so unbind() can
 * remove the listener before dropping the reference. unbind() works once and throws on a repeat
 * call.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class RiskAppraisalFragment_ViewBinding implements Unbinder {
  public RiskAppraisalFragment fragment;

  public View viewStartTest;

  @UiThread
  public RiskAppraisalFragment_ViewBinding(final RiskAppraisalFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // really is a Button.
    view = Utils.findRequiredView(source, R.id.btn_start_test, "field 'mBtnStartTest' and method 'onViewClicked'");
    fragment.mBtnStartTest = Utils.castView(view, R.id.btn_start_test, "field 'mBtnStartTest'", Button.class);
    viewStartTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskAppraisalFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mBtnStartTest = null;

    viewStartTest.setOnClickListener(null);
    viewStartTest = null;
  }
}
