/*
 * Binds MyPostActivity's custom header and tab layout, and attaches a debounced click listener to
 * the close button that forwards to onViewClicked. unbind reverses this and throws on a second
 * call.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class MyPostActivity_ViewBinding implements Unbinder {
  public MyPostActivity target;

  public View viewIvClose;

  @UiThread
  public MyPostActivity_ViewBinding(final MyPostActivity target, View source) {
    this.target = target;

    View view;
    // Both views must exist in the layout even in the publish mode, where rl_title is hidden and
    // the tabs are not used.
    target.rl_title = Utils.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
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
    MyPostActivity target = this.target;
    // Because this.target is cleared right below, a second unbind lands here instead of
    // dereferencing the already-nulled viewIvClose.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.mTabLayout = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
