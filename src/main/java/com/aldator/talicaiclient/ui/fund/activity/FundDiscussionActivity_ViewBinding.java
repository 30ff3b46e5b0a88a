/*
 * Connects the write icon of the fund discussion screen to the activity's onViewClicked through a
 * debouncing click listener, and detaches it again in unbind. No view is stored on the activity
 * itself; the icon is kept here only so its listener can be removed. A second unbind call throws.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class FundDiscussionActivity_ViewBinding implements Unbinder {
  public FundDiscussionActivity target;

  public View viewWrite;

  @UiThread
  public FundDiscussionActivity_ViewBinding(FundDiscussionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_write, "method 'onViewClicked'");
    viewWrite = view;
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
    FundDiscussionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewWrite.setOnClickListener(null);
    viewWrite = null;
  }
}
