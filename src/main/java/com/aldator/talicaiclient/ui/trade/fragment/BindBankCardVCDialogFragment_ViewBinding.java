/*
 * Adds click wiring for the resend, cancel and confirm views on top of the parent binding, which
 * the super call sets up first. Each of the three views goes to onViewClicked through a debouncing
 * listener. Each view is also kept in a field so unbind can remove its listener before releasing
 * the parent bindings.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class BindBankCardVCDialogFragment_ViewBinding extends VerifyCodeDialogFragment_ViewBinding {
  public BindBankCardVCDialogFragment target;

  public View viewResend;

  public View viewCancle;

  public View viewComfirm;

  @UiThread
  public BindBankCardVCDialogFragment_ViewBinding(final BindBankCardVCDialogFragment target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    // Only the click method is bound here, so no fragment field is assigned for this view.
    view = Utils.findRequiredView(source, R.id.tv_resend, "method 'onViewClicked'");
    viewResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    viewCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "method 'onViewClicked'");
    viewComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears this class's three listeners before calling super.unbind, so the parent bindings are
   * released last. A second call throws because target is already null.
   */
  @Override
  public void unbind() {
    BindBankCardVCDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewResend.setOnClickListener(null);
    viewResend = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
    viewComfirm.setOnClickListener(null);
    viewComfirm = null;

    super.unbind();
  }
}
