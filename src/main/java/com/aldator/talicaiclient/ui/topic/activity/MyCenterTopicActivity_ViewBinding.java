/*
 * Binds MyCenterTopicActivity's tab layout and "more" button, and attaches debounced click
 * listeners to the "more" and close buttons that both call onViewClicked. unbind clears the
 * fields, removes both listeners, and throws if it is called a second time.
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

public class MyCenterTopicActivity_ViewBinding implements Unbinder {
  public MyCenterTopicActivity target;

  public View viewIvMore;

  public View viewIvClose;

  @UiThread
  public MyCenterTopicActivity_ViewBinding(final MyCenterTopicActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
    // iv_more is declared as a plain View on the activity, so it is assigned without a cast.
    target.iv_more = view;
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close button has a handler but no activity field, so only viewIvClose keeps it for
    // unbind.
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
    MyCenterTopicActivity target = this.target;
    // The target is nulled before the work starts, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.iv_more = null;

    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
