/*
 * Fills the upgrade dialog's eight view fields from views found under a given root view. It routes
 * clicks on ib_open and btn_use to onViewClicked. btn_use gets only a listener and no field on the
 * dialog, so it is reached solely through viewBtnUse. unbind clears the eight fields first, then
 * detaches both listeners, so one instance can be unbound only once.
 */
package com.aldator.talicaiclient.ui.level.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class UpgradeRedEnvelopeDialogFragment_ViewBinding implements Unbinder {
  public UpgradeRedEnvelopeDialogFragment target;

  public View viewIbOpen;

  public View viewBtnUse;

  @UiThread
  public UpgradeRedEnvelopeDialogFragment_ViewBinding(final UpgradeRedEnvelopeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if ib_open is missing under source. The string names the field and
    // the method so the error points at this binding.
    view = Utils.findRequiredView(source, R.id.ib_open, "field 'mIbOpen' and method 'onViewClicked'");
    target.mIbOpen = Utils.castView(view, R.id.ib_open, "field 'mIbOpen'", ImageButton.class);
    viewIbOpen = view;
    // The debouncing listener filters rapid repeat taps, so the open animation is not started
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc_1, "field 'mTvDesc1'", TextView.class);
    target.mTvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc_2, "field 'mTvDesc2'", TextView.class);
    target.mLlClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'mLlClose'", LinearLayout.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvDesc3 = Utils.findRequiredViewAsType(source, R.id.tv_desc_3, "field 'mTvDesc3'", TextView.class);
    target.mTvDesc4 = Utils.findRequiredViewAsType(source, R.id.tv_desc_4, "field 'mTvDesc4'", TextView.class);
    target.mLlOpen = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'mLlOpen'", LinearLayout.class);
    // The description names only the method because no dialog field holds btn_use, so a missing
    // view is reported as a failed click binding.
    view = Utils.findRequiredView(source, R.id.btn_use, "method 'onViewClicked'");
    viewBtnUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    UpgradeRedEnvelopeDialogFragment target = this.target;
    // A second unbind call fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbOpen = null;
    target.mTvDesc1 = null;
    target.mTvDesc2 = null;
    target.mLlClose = null;
    target.mTvCount = null;
    target.mTvDesc3 = null;
    target.mTvDesc4 = null;
    target.mLlOpen = null;

    // Detaching the listeners drops their captured reference to the dialog before the stored views
    // are released.
    viewIbOpen.setOnClickListener(null);
    viewIbOpen = null;
    viewBtnUse.setOnClickListener(null);
    viewBtnUse = null;
  }
}
