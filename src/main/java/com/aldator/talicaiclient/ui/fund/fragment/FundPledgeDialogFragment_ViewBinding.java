/*
 * Attaches click listeners to FundPledgeDialogFragment's four buttons (two look buttons, create
 * plan and cancel), each forwarding to the fragment's onViewClicked, and removes them again in
 * unbind. No view is stored into the fragment. Only the raw views are held here, so their
 * listeners can be cleared.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class FundPledgeDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call throws.
   */
  public FundPledgeDialogFragment target;

  public View viewTvLook1;

  public View viewTvLook2;

  public View viewTvCreatePlan;

  public View viewTvCancel;

  @UiThread
  public FundPledgeDialogFragment_ViewBinding(final FundPledgeDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the quoted text names the bound method in the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_look1, "method 'onViewClicked'");
    viewTvLook1 = view;
    // Debounced, so a rapid second tap is dropped; all four listeners share onViewClicked, which
    // dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look2, "method 'onViewClicked'");
    viewTvLook2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_plan, "method 'onViewClicked'");
    viewTvCreatePlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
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
    FundPledgeDialogFragment target = this.target;
    // Checked before anything is cleared, so a repeated call fails here instead of dereferencing
    // the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener breaks the reference from that button back to the fragment.
    viewTvLook1.setOnClickListener(null);
    viewTvLook1 = null;
    viewTvLook2.setOnClickListener(null);
    viewTvLook2 = null;
    viewTvCreatePlan.setOnClickListener(null);
    viewTvCreatePlan = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
