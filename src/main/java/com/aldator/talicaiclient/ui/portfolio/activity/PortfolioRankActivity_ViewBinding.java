/*
 * Butter Knife binding for PortfolioRankActivity. The constructor looks up the tab layout, pager,
 * refresh layout and container in source and assigns them to the activity's fields; a missing id
 * makes the lookup fail. unbind nulls the fields again. No click listeners are bound, so unbind
 * has only fields to clear.
 */
package com.aldator.talicaiclient.ui.portfolio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.aldator.common.tabgroup.RoundTabLayout;
import com.aldator.talicaiclient.R;
import com.aldator.view.TLCSwipeRefreshLayout;

import butterknife.internal.Utils;

public class PortfolioRankActivity_ViewBinding implements Unbinder {
  public PortfolioRankActivity target;

  @UiThread
  public PortfolioRankActivity_ViewBinding(PortfolioRankActivity target, View source) {
    this.target = target;

    target.mRoundTabLayout = Utils.findRequiredViewAsType(source, R.id.roundTabLayout, "field 'mRoundTabLayout'", RoundTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", TLCSwipeRefreshLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortfolioRankActivity target = this.target;
    // Nulling target before the fields makes a second unbind throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoundTabLayout = null;
    target.mViewPager = null;
    target.mSwipeContainer = null;
    target.mContainer = null;
  }
}
