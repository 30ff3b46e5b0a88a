/*
 * Binds the fragment's list and write button from its root view and sends debounced clicks on the
 * button to the fragment's onViewClicked(). unbind may run only once; it nulls both fields and
 * detaches the listener from the view kept in bottomWriteView.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class MMPPostFragment_ViewBinding implements Unbinder {
  public MMPPostFragment target;

  public View bottomWriteView;

  @UiThread
  public MMPPostFragment_ViewBinding(final MMPPostFragment target, View source) {
    this.target = target;

    View view;
    // The list is required but has no click handler, so only its field is set.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom_write, "field 'ivBottomWrite' and method 'onViewClicked'");
    target.ivBottomWrite = Utils.castView(view, R.id.iv_bottom_write, "field 'ivBottomWrite'", ImageView.class);
    bottomWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MMPPostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of touching
    // views that are already nulled.
    this.target = null;

    target.mRecyclerView = null;
    target.ivBottomWrite = null;

    bottomWriteView.setOnClickListener(null);
    bottomWriteView = null;
  }
}
