/*
 * Binds the discovery screen's tab strip and pager straight into the activity's public fields. It
 * also attaches a debounced click listener on the search field that calls onViewClicked. unbind
 * nulls those fields, detaches the listener and may run only once.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class DiscoveryActivity_ViewBinding implements Unbinder {
  public DiscoveryActivity activity;

  public View viewEtSearchContent;

  @UiThread
  public DiscoveryActivity_ViewBinding(DiscoveryActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change to another widget type fails at bind time.
    activity.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.et_search_content, "method 'onViewClicked'");
    viewEtSearchContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so the activity's fields can still be cleared after the binding's own
    // reference is nulled for the already-cleared guard.
    DiscoveryActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mTabLayout = null;
    activity.mViewPager = null;

    viewEtSearchContent.setOnClickListener(null);
    viewEtSearchContent = null;
  }
}
