/*
 * Connects ReinvestOrdersActivity's tab strip, pager and container to its public fields through
 * required lookups, and unbind sets those fields back to null. There are no click handlers to bind
 * or remove.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.talicaiclient.R;

public class ReinvestOrdersActivity_ViewBinding implements Unbinder {
  public ReinvestOrdersActivity target;

  @UiThread
  public ReinvestOrdersActivity_ViewBinding(ReinvestOrdersActivity target, View source) {
    this.target = target;

    // A required lookup throws if the view is missing from the layout or has a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReinvestOrdersActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.llContainer = null;
  }
}
