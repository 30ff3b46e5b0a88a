/*
 * Fills SavingPlanFragment's list, plan-name, create-row and divider fields from views under a
 * source view. Clicks on the create row and on tv_create_plan go to the fragment's onViewClicked,
 * and unbind reverses all of this. Every lookup is required, so a layout that lacks any of these
 * ids fails in the constructor. The two clickable views are held in their own fields so that
 * unbind can remove their listeners after clearing the target's fields.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class SavingPlanFragment_ViewBinding implements Unbinder {
  public SavingPlanFragment target;

  public View llCreatePlanView;

  public View tvCreatePlanView;

  @UiThread
  public SavingPlanFragment_ViewBinding(final SavingPlanFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_plan_name = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tv_plan_name'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ll_create_plan, "field 'll_create_plan' and method 'onViewClicked'");
    // The create row is both a field and a click source, so it is stored on the target and kept
    // here as well.
    target.ll_create_plan = view;
    llCreatePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v_divider = Utils.findRequiredView(source, R.id.v_divider, "field 'v_divider'");
    // tv_create_plan has no field on the fragment; it is bound only so its click is forwarded.
    view = Utils.findRequiredView(source, R.id.tv_create_plan, "method 'onViewClicked'");
    tvCreatePlanView = view;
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
    SavingPlanFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_plan_name = null;
    target.ll_create_plan = null;
    target.v_divider = null;

    // Both click views came from required lookups, so no null check is needed before their
    // listeners are removed.
    llCreatePlanView.setOnClickListener(null);
    llCreatePlanView = null;
    tvCreatePlanView.setOnClickListener(null);
    tvCreatePlanView = null;
  }
}
