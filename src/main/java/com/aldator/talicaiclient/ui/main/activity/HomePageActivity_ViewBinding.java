/*
 * Connects the activity's view fields and click handler to the inflated layout, and later undoes
 * it. The constructor looks up each required view by id and fills five public fields on the
 * target. It attaches debouncing listeners to three views, all routed to onViewClicked, and keeps
 * those views so unbind can detach them. unbind clears target first, so a second call throws, then
 * nulls the fields and listeners.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.talicaiclient.R;
import com.aldator.view.TLCSwipeRefreshLayout;

import butterknife.internal.Utils;

public class HomePageActivity_ViewBinding implements Unbinder {
  public HomePageActivity target;

  public View viewHomeRecord;

  public View viewHomeActivies;

  public View viewWrite;

  @UiThread
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeLayout'", TLCSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_home_activies, "field 'ivHomeActivies' and method 'onViewClicked'");
    target.ivHomeActivies = Utils.castView(view, R.id.iv_home_activies, "field 'ivHomeActivies'", ImageView.class);
    viewHomeActivies = view;
    // The debouncing listener delivers a fast double tap only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_record, "field 'ivHomeRecord' and method 'onViewClicked'");
    target.ivHomeRecord = Utils.castView(view, R.id.iv_home_record, "field 'ivHomeRecord'", ImageView.class);
    viewHomeRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_write has no field in the activity, only the click handler, so its view is held only
    // here.
    view = Utils.findRequiredView(source, R.id.iv_write, "method 'onViewClicked'");
    viewWrite = view;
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
    HomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
    target.mSwipeLayout = null;
    target.ivHomeActivies = null;
    target.ivHomeRecord = null;

    // Detaching the listeners drops the views' references to the target.
    viewHomeActivies.setOnClickListener(null);
    viewHomeActivies = null;
    viewHomeRecord.setOnClickListener(null);
    viewHomeRecord = null;
    viewWrite.setOnClickListener(null);
    viewWrite = null;
  }
}
