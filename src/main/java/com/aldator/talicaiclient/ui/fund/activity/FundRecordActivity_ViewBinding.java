/*
 * Looks up FundRecordActivity's view pager and title bar in the inflated source view and stores
 * them on the activity. Utils.findRequiredView fails if either id is missing. unbind nulls both
 * fields and may run only once per binding.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.common.view.CommonTitleBar;
import com.aldator.talicaiclient.R;

public class FundRecordActivity_ViewBinding implements Unbinder {
  public FundRecordActivity target;

  @UiThread
  public FundRecordActivity_ViewBinding(FundRecordActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundRecordActivity target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTitleBar = null;
  }
}
