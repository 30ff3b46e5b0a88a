/*
 * Binds the title row, tab layout and post container of MyDratarenActivity and routes clicks on
 * iv_close to its onViewClicked. The constructor looks up every view and attaches the listener;
 * unbind clears the fields, detaches the listener, and throws if called a second time.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class MyDratarenActivity_ViewBinding implements Unbinder {
  public MyDratarenActivity target;

  /**
   * iv_close has no field in the activity, so this reference is the only way unbind can reach it
   * to remove the listener.
   */
  public View ivCloseView;

  @UiThread
  public MyDratarenActivity_ViewBinding(final MyDratarenActivity target, View source) {
    this.target = target;

    View view;
    target.rl_title = Utils.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", CommonTabLayout.class);
    target.flPostContainer = Utils.findRequiredViewAsType(source, R.id.fl_postContainer, "field 'flPostContainer'", FrameLayout.class);
    // Looked up only for its click, so no field of the activity is assigned; the lookup still
    // fails if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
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
    MyDratarenActivity target = this.target;
    // A repeated unbind throws before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.mTabLayout = null;
    target.flPostContainer = null;

    // Removing the listener releases the captured target so the closed view cannot keep the
    // activity alive.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
