/*
 * Connects SelectGapDialogFragment's fields to views found under a source view and sends clicks on
 * the cancel and finish views to the fragment's onViewClicked through ButterKnife's debouncing
 * listener. The constructor does every lookup at once. unbind then nulls those fields and detaches
 * both listeners, and it may run only once per binding.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.wheelview.WheelView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class SelectGapDialogFragment_ViewBinding implements Unbinder {
  public SelectGapDialogFragment target;

  /**
   * These keep their own references to the two clickable views because unbind nulls target's
   * fields before it removes the listeners.
   */
  public View cancelView;
  public View finishView;

  @UiThread
  public SelectGapDialogFragment_ViewBinding(final SelectGapDialogFragment target, View source) {
    this.target = target;

    // If the id is absent or the view has the wrong type, the lookup throws an exception that
    // names the quoted field, so a layout mismatch fails here rather than later.
    target.wheelViewGap = Utils.findRequiredViewAsType(source, R.id.wheelView_gap, "field 'wheelViewGap'", WheelView.class);
    target.wheelViewDate = Utils.findRequiredViewAsType(source, R.id.wheelView_date, "field 'wheelViewDate'", WheelView.class);
    target.llSelectContainer = Utils.findRequiredView(source, R.id.ll_select_container, "field 'llSelectContainer'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = view;
    cancelView = view;
    // Cancel and finish call the same onViewClicked, so the passed view is the only thing that
    // tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = view;
    finishView = view;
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
    SelectGapDialogFragment target = this.target;
    // A null target marks a binding that is already unbound, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelViewGap = null;
    target.wheelViewDate = null;
    target.llSelectContainer = null;
    target.tvCancel = null;
    target.tvFinish = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
