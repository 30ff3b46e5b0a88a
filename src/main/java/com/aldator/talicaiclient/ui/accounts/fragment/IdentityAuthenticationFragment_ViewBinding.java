/*
 * Connects the fragment's annotated fields and its click method to views found in an inflated
 * layout, and later disconnects them. The constructor looks up each required view by id, casts it
 * to the field's type and stores it in the fragment. The three clickable views get debouncing
 * listeners that all call onViewClicked. unbind clears the fragment's fields and the listeners,
 * and succeeds only once.
 */
package com.aldator.talicaiclient.ui.accounts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;
import com.aldator.view.HyperLinkedTextView;

public class IdentityAuthenticationFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings were already cleared.
   */
  public IdentityAuthenticationFragment target;

  /**
   * The clickable views are kept here as well, so unbind can still remove their listeners after it
   * has nulled the fragment's fields.
   */
  public View tvIconAgreementView;

  public View tvAgreementView;

  public View btnStepView;

  @UiThread
  public IdentityAuthenticationFragment_ViewBinding(IdentityAuthenticationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field's name in the message when the id is missing from the
    // layout or the view has another type.
    target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    target.mTilUsernameWrapper = Utils.findRequiredViewAsType(source, R.id.til_username, "field 'mTilUsernameWrapper'", TextInputLayout.class);
    target.mEtIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEtIdcard'", EditText.class);
    target.mTilIdcard = Utils.findRequiredViewAsType(source, R.id.til_idcard, "field 'mTilIdcard'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_icon_agreement, "field 'tv_icon_agreement' and method 'onViewClicked'");
    target.tv_icon_agreement = Utils.castView(view, R.id.tv_icon_agreement, "field 'tv_icon_agreement'", TextView.class);
    tvIconAgreementView = view;
    // The debouncing listener collapses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onViewClicked'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", HyperLinkedTextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_step, "field 'mbBtnStep' and method 'onViewClicked'");
    target.mbBtnStep = Utils.castView(view, R.id.btn_step, "field 'mbBtnStep'", Button.class);
    btnStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain View binding, so no cast is needed and no listener is attached.
    target.ll_agreement = Utils.findRequiredView(source, R.id.ll_agreement, "field 'll_agreement'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityAuthenticationFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrompt = null;
    target.mEtUsername = null;
    target.mTilUsernameWrapper = null;
    target.mEtIdcard = null;
    target.mTilIdcard = null;
    target.tv_icon_agreement = null;
    target.tv_agreement = null;
    target.mbBtnStep = null;
    target.ll_agreement = null;

    // Removing the listeners stops the views from keeping references back to the fragment through
    // this binding.
    tvIconAgreementView.setOnClickListener(null);
    tvIconAgreementView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    btnStepView.setOnClickListener(null);
    btnStepView = null;
  }
}
