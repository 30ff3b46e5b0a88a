/*
 * Binds the tab strip and view pager of BankcardActivity from the inflated view by id, failing at
 * once if either view is missing or of another type. unbind nulls both fields. A second unbind
 * throws, so each binding instance can be released only once.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class BankcardActivity_ViewBinding implements Unbinder {
  public BankcardActivity target;

  @UiThread
  public BankcardActivity_ViewBinding(BankcardActivity target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankcardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewPager = null;
  }
}
