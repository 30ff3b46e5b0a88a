/*
 * Binds the verification dialog's thirteen views to their fields by ID and routes its three
 * buttons to one click handler. Each lookup throws if the view is missing or of the wrong type, so
 * the layout must contain every listed ID. Clicks go through ButterKnife's debouncing listener,
 * which drops rapid repeats before they reach onViewClicked. unbind nulls every field and detaches
 * the listeners, and it may run only once.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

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

public class VerifyCodeDialogFragment_ViewBinding implements Unbinder {
  public VerifyCodeDialogFragment target;

  /**
   * The three clickable views are kept here as well, so unbind can detach their listeners after
   * the fragment's fields are nulled.
   */
  public View viewTvResend;

  public View viewTvCancle;

  public View viewTvComfirm;

  @UiThread
  public VerifyCodeDialogFragment_ViewBinding(final VerifyCodeDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTvSecurityCode = Utils.findRequiredViewAsType(source, R.id.tv_security_code, "field 'mTvSecurityCode'", TextView.class);
    target.mScevSecurityCode = Utils.findRequiredViewAsType(source, R.id.scev_security_code, "field 'mScevSecurityCode'", GridPasswordView.class);
    // The resend, cancel and confirm views are each looked up once and serve both as a field and
    // as a click source.
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'mTvResend' and method 'onViewClicked'");
    target.mTvResend = Utils.castView(view, R.id.tv_resend, "field 'mTvResend'", TextView.class);
    viewTvResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three buttons call the same handler with the clicked view, and onViewClicked tells
        // them apart by view ID.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'mTvComfirm' and method 'onViewClicked'");
    target.mTvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'mTvComfirm'", TextView.class);
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    VerifyCodeDialogFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The listeners are removed so the views no longer call into the fragment after unbinding.
    viewTvResend.setOnClickListener(null);
    viewTvResend = null;
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
  }
}
