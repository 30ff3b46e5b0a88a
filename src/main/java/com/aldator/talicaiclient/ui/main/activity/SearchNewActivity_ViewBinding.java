/*
 * Finds the search screen's views by id, stores them in the activity's fields and wires the cancel
 * and sort-order views to onViewClicked and onOrderClicked. The clicks go through
 * DebouncingOnClickListener, which drops rapid repeats. unbind nulls every field and detaches both
 * listeners; a second call throws IllegalStateException because target is already null.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.talicaiclient.R;

public class SearchNewActivity_ViewBinding implements Unbinder {
  public SearchNewActivity target;

  /**
   * Kept so unbind can detach the cancel listener after the activity fields are cleared.
   */
  public View cancelView;

  /**
   * Kept so unbind can detach the sort-order listener.
   */
  public View orderByView;

  @UiThread
  public SearchNewActivity_ViewBinding(final SearchNewActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // One lookup serves both the field and the click handler, so the same view is cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mSearchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResult'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_order_by, "field 'tvOrderBy' and method 'onOrderClicked'");
    target.tvOrderBy = Utils.castView(view, R.id.tv_order_by, "field 'tvOrderBy'", TextView.class);
    orderByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mSearchResult = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvOrderBy = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    orderByView.setOnClickListener(null);
    orderByView = null;
  }
}
