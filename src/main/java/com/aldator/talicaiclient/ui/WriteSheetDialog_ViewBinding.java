/*
 * Wires WriteSheetDialog's two text views and its dismiss button to the fragment. The constructor
 * looks up each id in the inflated view, casts and assigns the fields, and installs a debouncing
 * listener that forwards the clicked view to onViewClicked. The clicked views are kept here so
 * unbind can remove their listeners and null the fields.
 */
package com.aldator.talicaiclient.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class WriteSheetDialog_ViewBinding implements Unbinder {
  private WriteSheetDialog target;

  private View viewTvWrite1;

  private View viewTvWrite2;

  private View viewIbDismiss;

  @UiThread
  public WriteSheetDialog_ViewBinding(final WriteSheetDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string only
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_write_1, "field 'mTvWrite1' and method 'onViewClicked'");
    target.mTvWrite1 = Utils.castView(view, R.id.tv_write_1, "field 'mTvWrite1'", TextView.class);
    viewTvWrite1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_2, "field 'mTvWrite2' and method 'onViewClicked'");
    target.mTvWrite2 = Utils.castView(view, R.id.tv_write_2, "field 'mTvWrite2'", TextView.class);
    viewTvWrite2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The dismiss button has no field on the fragment, so only its click listener is installed.
    view = Utils.findRequiredView(source, R.id.ib_dismiss, "method 'onViewClicked'");
    viewIbDismiss = view;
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
    WriteSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind call fails at the check above
    // instead of touching views that were already released.
    this.target = null;

    target.mTvWrite1 = null;
    target.mTvWrite2 = null;

    viewTvWrite1.setOnClickListener(null);
    viewTvWrite1 = null;
    viewTvWrite2.setOnClickListener(null);
    viewTvWrite2 = null;
    viewIbDismiss.setOnClickListener(null);
    viewIbDismiss = null;
  }
}
