/*
 * Binds the two mode-description text views into a Fund52PlanSettingActivity and routes clicks on
 * the two mode rows to its onViewClicked(View). unbind() nulls the fields, detaches both listeners
 * and marks the binding cleared, so a second call throws.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class Fund52PlanSettingActivity_ViewBinding implements Unbinder {
  public Fund52PlanSettingActivity target;

  public View viewNormal;

  public View viewChallenge;

  @UiThread
  public Fund52PlanSettingActivity_ViewBinding(final Fund52PlanSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvModelNormalDesc = Utils.findRequiredViewAsType(source, R.id.tv_model_normal_desc, "field \'tvModelNormalDesc\'", TextView.class);
    target.tvModelChallengeDesc = Utils.findRequiredViewAsType(source, R.id.tv_model_challenge_desc, "field \'tvModelChallengeDesc\'", TextView.class);
    // Both rows call the same onViewClicked(View), passing the clicked view so the activity can
    // switch on its id.
    view = Utils.findRequiredView(source, R.id.ll_normal, "method \'onViewClicked\'");
    viewNormal = view;
    // The debouncing base drops rapid repeat clicks, so a double tap does not push the amount
    // fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_challenge, "method \'onViewClicked\'");
    viewChallenge = view;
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
    Fund52PlanSettingActivity target = this.target;
    // Guards against a second unbind(); this.target is cleared before the fields, so the check
    // trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModelNormalDesc = null;
    target.tvModelChallengeDesc = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity.
    viewNormal.setOnClickListener(null);
    viewNormal = null;
    viewChallenge.setOnClickListener(null);
    viewChallenge = null;
  }
}
