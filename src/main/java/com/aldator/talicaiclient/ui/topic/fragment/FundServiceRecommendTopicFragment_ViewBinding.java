/*
 * Binds the fragment's tab strip and pager to the views tabLayout and viewPager inside source.
 * Each lookup fails if its view is missing or of the wrong type, and unbind sets both fields back
 * to null.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.TLCViewPager;

public class FundServiceRecommendTopicFragment_ViewBinding implements Unbinder {
  public FundServiceRecommendTopicFragment target;

  @UiThread
  public FundServiceRecommendTopicFragment_ViewBinding(FundServiceRecommendTopicFragment target,
      View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", TLCViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundServiceRecommendTopicFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
