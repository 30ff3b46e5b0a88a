/*
 * Binds MessageCenterNewActivity's views from a root view and routes clicks on the push-settings
 * and close buttons to its onViewClicked. The two clicked views are kept in fields so that unbind
 * can remove their listeners. unbind works once; a second call throws IllegalStateException.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.talicaiclient.R;

public class MessageCenterNewActivity_ViewBinding implements Unbinder {
  public MessageCenterNewActivity target;

  public View pushSettingView;

  public View closeView;

  @UiThread
  public MessageCenterNewActivity_ViewBinding(final MessageCenterNewActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field or method if the id is missing
    // from the layout or has the wrong type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ib_push_setting, "field 'ib_push_setting' and method 'onViewClicked'");
    target.ib_push_setting = view;
    pushSettingView = view;
    // A debouncing listener drops a repeat click that comes too soon after the first, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close button has no field on the activity; only this binding holds it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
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
    MessageCenterNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.ib_push_setting = null;

    pushSettingView.setOnClickListener(null);
    pushSettingView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
