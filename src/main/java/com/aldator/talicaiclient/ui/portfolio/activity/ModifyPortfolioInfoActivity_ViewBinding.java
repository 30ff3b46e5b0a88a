/*
 * Wires ModifyPortfolioInfoActivity's annotated fields to views from the inflated layout and
 * clears them again. The constructor looks up each id in the source view and assigns it to the
 * target. unbind() nulls those same fields and drops the target reference.
 */
package com.aldator.talicaiclient.ui.portfolio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class ModifyPortfolioInfoActivity_ViewBinding implements Unbinder {
  public ModifyPortfolioInfoActivity target;

  @UiThread
  public ModifyPortfolioInfoActivity_ViewBinding(ModifyPortfolioInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type.
    target.mTvNameCount = Utils.findRequiredViewAsType(source, R.id.tv_name_count, "field 'mTvNameCount'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvDescCount = Utils.findRequiredViewAsType(source, R.id.tv_desc_count, "field 'mTvDescCount'", TextView.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", EditText.class);
    target.mLlPrompt1 = Utils.findRequiredView(source, R.id.ll_prompt1, "field 'mLlPrompt1'");
    target.mLlPrompt2 = Utils.findRequiredView(source, R.id.ll_prompt2, "field 'mLlPrompt2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPortfolioInfoActivity target = this.target;
    // A cleared target marks the binding as already released, so a second unbind() call throws
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so the binding no longer holds the activity once the field
    // references are cleared.
    this.target = null;

    target.mTvNameCount = null;
    target.mEtName = null;
    target.mTvDescCount = null;
    target.mEtDesc = null;
    target.mLlPrompt1 = null;
    target.mLlPrompt2 = null;
  }
}
