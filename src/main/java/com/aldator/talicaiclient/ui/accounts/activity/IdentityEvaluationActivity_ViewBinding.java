/*
 * Connects the activity's mStepView to the stepView view in the inflated layout;
 * findRequiredViewAsType throws if that view is missing or of another type. unbind clears the
 * field after nulling target, so a second call throws IllegalStateException.
 */
package com.aldator.talicaiclient.ui.accounts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.common.stepview.ArrowStepsView;
import com.aldator.talicaiclient.R;

public class IdentityEvaluationActivity_ViewBinding implements Unbinder {
  public IdentityEvaluationActivity target;

  @UiThread
  public IdentityEvaluationActivity_ViewBinding(IdentityEvaluationActivity target, View source) {
    this.target = target;

    target.mStepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'mStepView'", 
        ArrowStepsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStepView = null;
  }
}
