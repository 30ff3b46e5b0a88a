/*
 * Connects the five view fields of SavingPlanServiceFragment to views found under a root view, and
 * disconnects them again. The constructor looks up each id in source. unbind sets the fields and
 * the stored target to null, so a second unbind throws IllegalStateException.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class SavingPlanServiceFragment_ViewBinding implements Unbinder {
  public SavingPlanServiceFragment target;

  @UiThread
  public SavingPlanServiceFragment_ViewBinding(SavingPlanServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class.
    target.rv_plan_type = Utils.findRequiredViewAsType(source, R.id.rv_plan_type, "field 'rv_plan_type'", RecyclerView.class);
    target.rv_plans = Utils.findRequiredViewAsType(source, R.id.rv_plans, "field 'rv_plans'", RecyclerView.class);
    target.tv_plan_amount = Utils.findRequiredViewAsType(source, R.id.tv_plan_amount, "field 'tv_plan_amount'", TextView.class);
    target.tv_has_amount = Utils.findRequiredViewAsType(source, R.id.tv_has_amount, "field 'tv_has_amount'", TextView.class);
    target.tv_yield = Utils.findRequiredViewAsType(source, R.id.tv_yield, "field 'tv_yield'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavingPlanServiceFragment target = this.target;
    // A null target means unbind already ran; calling it twice is treated as an error rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_plan_type = null;
    target.rv_plans = null;
    target.tv_plan_amount = null;
    target.tv_has_amount = null;
    target.tv_yield = null;
  }
}
