/*
 * Connects ReinvestManagerActivity's layout views to its public fields and sends taps on tv_next
 * to onViewClicked. The constructor does the lookups, and unbind clears the fields and the click
 * listener; unbind may be called only once.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class ReinvestManagerActivity_ViewBinding implements Unbinder {
  public ReinvestManagerActivity target;

  public View nextView;

  @UiThread
  public ReinvestManagerActivity_ViewBinding(final ReinvestManagerActivity target, View source) {
    this.target = target;

    View view;
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The view is kept in nextView so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    nextView = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive in quick succession, so one
    // tap starts one account check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
          target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReinvestManagerActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_next = null;
    target.recyclerView = null;
    target.llContainer = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
