/*
 * Connects WritePanelFragment's annotated fields and close-button handler to views in the inflated
 * layout. The constructor looks up each required view and assigns it to the target. unbind later
 * clears those fields and the close listener, and it may run only once.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class WritePanelFragment_ViewBinding implements Unbinder {
  public WritePanelFragment target;

  public View closeView;

  @UiThread
  public WritePanelFragment_ViewBinding(final WritePanelFragment target, View source) {
    this.target = target;

    target.mLlActionContainer = Utils.findRequiredViewAsType(source, R.id.ll_action_container, "field 'mLlActionContainer'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // A required lookup fails with a message naming onViewClicked if the close view is absent.
    closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WritePanelFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlActionContainer = null;
    target.mTvName = null;
    target.mRecyclerView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
