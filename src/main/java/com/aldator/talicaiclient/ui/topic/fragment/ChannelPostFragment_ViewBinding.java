/*
 * Assigns ChannelPostFragment's tab strip, pager and bottom title bar from its root view. Unbind
 * clears them again and throws if it is called twice.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.talicaiclient.R;

public class ChannelPostFragment_ViewBinding implements Unbinder {
  private ChannelPostFragment target;

  @UiThread
  public ChannelPostFragment_ViewBinding(ChannelPostFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // Needs only a plain View, so no type is checked here, unlike the two lookups above.
    target.ll_bottom_title = Utils.findRequiredView(source, R.id.ll_bottom_title, "field 'll_bottom_title'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled before the fragment's fields are cleared.
    ChannelPostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mPager = null;
    target.ll_bottom_title = null;
  }
}
