/*
 * Binds PublishSheetDialog's two write TextViews and its close button, stores both text views in
 * the fragment's fields, and sends clicks on all three views to onViewClicked. The three views are
 * kept in fields so unbind can remove their listeners. unbind may run only once.
 */
package com.aldator.talicaiclient.ui.notes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class PublishSheetDialog_ViewBinding implements Unbinder {
  public PublishSheetDialog target;

  public View viewWrite1;

  public View viewWrite2;

  public View viewDismiss;

  @UiThread
  public PublishSheetDialog_ViewBinding(final PublishSheetDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing; the message names both the field and the click method that
    // need it.
    view = Utils.findRequiredView(source, R.id.tv_write_1, "field 'mTvWrite1' and method 'onViewClicked'");
    target.mTvWrite1 = Utils.castView(view, R.id.tv_write_1, "field 'mTvWrite1'", TextView.class);
    viewWrite1 = view;
    // The debouncing listener ignores a second click that comes right after the first, so a double
    // tap cannot start a flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_2, "field 'mTvWrite2' and method 'onViewClicked'");
    target.mTvWrite2 = Utils.castView(view, R.id.tv_write_2, "field 'mTvWrite2'", TextView.class);
    viewWrite2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The close button gets only a click listener and no field in the fragment.
    view = Utils.findRequiredView(source, R.id.ib_dismiss, "method 'onViewClicked'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSheetDialog target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWrite1 = null;
    target.mTvWrite2 = null;

    // Removing the listeners drops the anonymous listeners, each of which holds a reference to the
    // fragment.
    viewWrite1.setOnClickListener(null);
    viewWrite1 = null;
    viewWrite2.setOnClickListener(null);
    viewWrite2 = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
