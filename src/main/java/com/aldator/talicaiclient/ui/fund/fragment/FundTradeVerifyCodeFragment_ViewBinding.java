/*
 * Connects a verification-code fragment's fields to the views in its inflated layout, and sends
 * clicks on three text views to the fragment's single onViewClicked handler. The constructor does
 * every lookup at once and unbind reverses them, so each instance binds one target a single time
 * and may be unbound only once. The three clickable views are also kept in this object's own
 * fields, because unbind needs them to detach listeners after the target's fields have been
 * nulled.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jungly.gridpasswordview.GridPasswordView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class FundTradeVerifyCodeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released.
   */
  public FundTradeVerifyCodeFragment target;

  /**
   * Held apart from the target's field so unbind can still reach the view to remove its listener.
   */
  public View viewTvResend;

  public View viewTvCancle;

  public View viewTvComfirm;

  @UiThread
  public FundTradeVerifyCodeFragment_ViewBinding(final FundTradeVerifyCodeFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: the view is found as a plain View first and then cast for
    // the field, so the same instance gets both the field assignment and the listener.
    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type, so a layout change fails here at bind time.
    target.mTvSecurityCode = Utils.findRequiredViewAsType(source, R.id.tv_security_code, "field 'mTvSecurityCode'", TextView.class);
    target.mScevSecurityCode = Utils.findRequiredViewAsType(source, R.id.scev_security_code, "field 'mScevSecurityCode'", GridPasswordView.class);
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'mTvResend' and method 'onViewClicked'");
    target.mTvResend = Utils.castView(view, R.id.tv_resend, "field 'mTvResend'", TextView.class);
    viewTvResend = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled; all three views pass the clicked view to the same method, which must tell them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'mTvComfirm' and method 'onViewClicked'");
    target.mTvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'mTvComfirm'", TextView.class);
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlSecurityContentWhite = Utils.findRequiredViewAsType(source, R.id.rl_security_content_white, "field 'mRlSecurityContentWhite'", RelativeLayout.class);
    target.mRlSecurityContent = Utils.findRequiredViewAsType(source, R.id.rl_security_content, "field 'mRlSecurityContent'", RelativeLayout.class);
    target.mRlSecurity = Utils.findRequiredViewAsType(source, R.id.rl_security, "field 'mRlSecurity'", RelativeLayout.class);
    target.mIvLoding = Utils.findRequiredViewAsType(source, R.id.iv_loding, "field 'mIvLoding'", ImageView.class);
    target.mIvSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'mIvSuccess'", ImageView.class);
    target.mTvLodingContent = Utils.findRequiredViewAsType(source, R.id.tv_loding_content, "field 'mTvLodingContent'", TextView.class);
    target.mRlLoadingContent = Utils.findRequiredViewAsType(source, R.id.rl_loading_content, "field 'mRlLoadingContent'", RelativeLayout.class);
    target.mRlLoding = Utils.findRequiredViewAsType(source, R.id.rl_loding, "field 'mRlLoding'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundTradeVerifyCodeFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first one cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from keeping its views once the layout is gone.
    target.mTvSecurityCode = null;
    target.mScevSecurityCode = null;
    target.mTvResend = null;
    target.mTvCancle = null;
    target.mTvComfirm = null;
    target.mRlSecurityContentWhite = null;
    target.mRlSecurityContent = null;
    target.mRlSecurity = null;
    target.mIvLoding = null;
    target.mIvSuccess = null;
    target.mTvLodingContent = null;
    target.mRlLoadingContent = null;
    target.mRlLoding = null;

    // Removing the listeners breaks the anonymous listeners' hold on the target; these fields are
    // non-null only after the constructor has finished, so unbind relies on construction having
    // completed.
    viewTvResend.setOnClickListener(null);
    viewTvResend = null;
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
  }
}
