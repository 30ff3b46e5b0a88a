/*
 * Binds DratarenOverPageFragment's tab layout, pager, write button and mask. It routes clicks on
 * the write button and on ib_back to onViewClicked. unbind clears the fields and removes both
 * listeners.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class DratarenOverPageFragment_ViewBinding implements Unbinder {
  public DratarenOverPageFragment target;

  public View activiesView;

  public View backView;

  @UiThread
  public DratarenOverPageFragment_ViewBinding(final DratarenOverPageFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    View view;
    // The write button is both a field and a click target, so it is found once and then cast, and
    // its description covers both uses.
    view = Utils.findRequiredView(source, R.id.iv_home_activies, "field 'ivHomeActivies' and method 'onViewClicked'");
    target.ivHomeActivies = Utils.castView(view, R.id.iv_home_activies, "field 'ivHomeActivies'", ImageView.class);
    activiesView = view;
    // Rapid repeat clicks are dropped by DebouncingOnClickListener before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vMask = Utils.findRequiredView(source, R.id.v_mask, "field 'vMask'");
    // ib_back has no field in the fragment; only its view is kept, in backView, so the listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DratarenOverPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivHomeActivies = null;
    target.vMask = null;

    // Removing the listeners breaks the link from the views back to the fragment held by the
    // anonymous classes.
    activiesView.setOnClickListener(null);
    activiesView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
