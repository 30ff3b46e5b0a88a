/*
 * Binds FundScheduleDetailActivity's annotated fields to views found under a source view, and
 * routes clicks on the pause, edit and stop views to onViewClicked. unbind undoes every field
 * assignment and listener. Because unbind clears target, a second call throws.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class FundScheduleDetailActivity_ViewBinding implements Unbinder {
  public FundScheduleDetailActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners even after the
   * activity's own fields are nulled.
   */
  public View pauseView;

  public View editView;

  public View stopView;

  @UiThread
  public FundScheduleDetailActivity_ViewBinding(final FundScheduleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
    target.llRootCotainer = Utils.findRequiredView(source, R.id.ll_root_cotainer, "field 'llRootCotainer'");
    // Required lookups fail with the quoted field and method names when the view is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_pause, "field 'tvPause' and method 'onViewClicked'");
    target.tvPause = Utils.castView(view, R.id.tv_pause, "field 'tvPause'", TextView.class);
    pauseView = view;
    // Debouncing listeners drop a rapid repeat tap, so onViewClicked is not run twice in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPlanNormal = Utils.findRequiredViewAsType(source, R.id.ll_plan_normal, "field 'llPlanNormal'", LinearLayout.class);
    target.tvPalnStoped = Utils.findRequiredViewAsType(source, R.id.tv_paln_stoped, "field 'tvPalnStoped'", TextView.class);
    // The stop view has no field in the activity, only a click handler, so stopView is its sole
    // reference.
    view = Utils.findRequiredView(source, R.id.tv_stop, "method 'onViewClicked'");
    stopView = view;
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
    FundScheduleDetailActivity target = this.target;
    // target doubles as the bound flag; it is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llRootCotainer = null;
    target.tvPause = null;
    target.tvEdit = null;
    target.llPlanNormal = null;
    target.tvPalnStoped = null;

    pauseView.setOnClickListener(null);
    pauseView = null;
    editView.setOnClickListener(null);
    editView = null;
    stopView.setOnClickListener(null);
    stopView = null;
  }
}
