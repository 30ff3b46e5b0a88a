/*
 * Wires the quick-follow activity to its layout by binding the list and the enter button and
 * routing enter clicks to onViewClicked with the clicked view. unbind() clears both fields,
 * detaches the listener, and throws if it is called a second time.
 */
package com.aldator.talicaiclient.ui.recommend.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class QuickAttentionActivity_ViewBinding implements Unbinder {
  public QuickAttentionActivity target;

  public View enterView;

  @UiThread
  public QuickAttentionActivity_ViewBinding(final QuickAttentionActivity target, View source) {
    this.target = target;

    View view;
    target.attenList = Utils.findRequiredViewAsType(source, R.id.atten_list, "field 'attenList'", RecyclerView.class);
    // tv_enter is required because it carries the click handler, and the lookup throws if the
    // layout lacks it.
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    // The lookup runs on the already-found view itself, so in effect it casts that view to
    // TextView for the tvEnter field.
    target.tvEnter = Utils.findOptionalViewAsType(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through because onViewClicked checks its id.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickAttentionActivity target = this.target;
    // Guards against a double unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attenList = null;
    target.tvEnter = null;

    enterView.setOnClickListener(null);
    enterView = null;
  }
}
