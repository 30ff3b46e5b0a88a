/*
 * Connects NewcomerActivityFragment to its inflated layout: the constructor looks up each required
 * view by id, assigns it to the fragment's annotated field, and routes clicks on the offer block
 * and the activity image to onViewClicked through debouncing listeners. unbind reverses this by
 * clearing the fields and detaching the listeners, and it can run only once.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;
import com.youth.banner.Banner;

public class NewcomerActivityFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  private NewcomerActivityFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the listener after the target
   * fields are cleared.
   */
  private View viewLlNewCommer;

  private View viewIvBanner;

  @UiThread
  public NewcomerActivityFragment_ViewBinding(final NewcomerActivityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the message names the field
    // and method that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_new_commer, "field 'mLlNewCommer' and method 'onViewClicked'");
    target.mLlNewCommer = view;
    viewLlNewCommer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvGotoSavePage = Utils.findRequiredViewAsType(source, R.id.tv_goto_save_page, "field 'mTvGotoSavePage'", TextView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
    target.mRlPercent = Utils.findRequiredViewAsType(source, R.id.rl_percent, "field 'mRlPercent'", RelativeLayout.class);
    target.mTvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'mTvTimeLimit'", TextView.class);
    target.mTvSaveLimit = Utils.findRequiredViewAsType(source, R.id.tv_save_limit, "field 'mTvSaveLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner' and method 'onViewClicked'");
    // The view is found untyped first because it also receives a click listener, then castView
    // checks it is an ImageView.
    target.mIvBanner = Utils.castView(view, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    viewIvBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewcomerActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlNewCommer = null;
    target.mTvGotoSavePage = null;
    target.mTvPercent = null;
    target.mRlPercent = null;
    target.mTvTimeLimit = null;
    target.mTvSaveLimit = null;
    target.mIvBanner = null;
    target.mBanner = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    viewLlNewCommer.setOnClickListener(null);
    viewLlNewCommer = null;
    viewIvBanner.setOnClickListener(null);
    viewIvBanner = null;
  }
}
