/*
 * Points InsuranceActivity's fields at views found under a root view and routes clicks on six
 * views to the activity's onViewClicked. The constructor looks up every view and fails if a
 * required one is absent. Afterwards unbind must be called exactly once to null those fields and
 * detach the click listeners. The click views are kept in an array so that unbind can reach all of
 * them, including one that has no matching field.
 */
package com.aldator.talicaiclient.ui.insurance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.FloatActivityImageButton;
import com.aldator.view.MarqueTextView;
import com.youth.banner.Banner;

/**
 * Binds the views of InsuranceActivity, in the form ButterKnife 8 generates, and sends the clicks
 * of its six @OnClick views to onViewClicked.
 */
public class InsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private InsuranceActivity target;

  /**
   * The six clickable views, in the same order as the ids array in the constructor.
   */
  private View[] clickViews;

  @UiThread
  public InsuranceActivity_ViewBinding(InsuranceActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceActivity_ViewBinding(final InsuranceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.planRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_plan, "field 'planRecyclerView'", RecyclerView.class);
    target.llPlan = Utils.findRequiredViewAsType(source, R.id.ll_plan, "field 'llPlan'", LinearLayout.class);
    target.serviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_service, "field 'serviceRecyclerView'", RecyclerView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tab_recycler, "field 'tabRecyclerView'", RecyclerView.class);
    target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_topic, "field 'topicRecyclerView'", RecyclerView.class);
    target.qsRecyclerView = Utils.findRequiredViewAsType(source, R.id.qs_recycler, "field 'qsRecyclerView'", RecyclerView.class);
    // no_network is bound as a plain View, so any view type under that id fits.
    target.no_network = Utils.findRequiredView(source, R.id.no_network, "field 'no_network'");
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", MarqueTextView.class);
    target.ll_insurance_container = Utils.findRequiredViewAsType(source, R.id.ll_insurance_container, "field 'll_insurance_container'", NestedScrollView.class);
    target.insRecyclerView = Utils.findRequiredViewAsType(source, R.id.ins_recycler, "field 'insRecyclerView'", RecyclerView.class);
    target.insTv = Utils.findRequiredViewAsType(source, R.id.tv_ins, "field 'insTv'", TextView.class);

    // Order matters: positions 0, 2, 3, 4 and 5 are read back below to fill fields, while position
    // 1 (iv_close) only gets a click listener.
    int[] ids = {R.id.tv_order, R.id.iv_close, R.id.btn_refresh, R.id.iv_activies, R.id.ll_notice, R.id.tv_plan_more};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // DebouncingOnClickListener ignores further clicks until the current one has been
      // dispatched, so a quick double tap runs onViewClicked once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // castView checks the view already found against the field's type instead of looking it up a
    // second time.
    target.tv_order = Utils.castView(clickViews[0], R.id.tv_order, "field 'tv_order'", TextView.class);
    target.btnRefresh = Utils.castView(clickViews[2], R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    target.iv_activies = Utils.castView(clickViews[3], R.id.iv_activies, "field 'iv_activies'", FloatActivityImageButton.class);
    // No cast is needed here because the ll_notice field is a plain View.
    target.ll_notice = clickViews[4];
    target.tvPlanMore = Utils.castView(clickViews[5], R.id.tv_plan_more, "field 'tvPlanMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceActivity target = this.target;
    // A second unbind throws instead of quietly running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.tvPlanMore = null;
    target.planRecyclerView = null;
    target.llPlan = null;
    target.serviceRecyclerView = null;
    target.llTab = null;
    target.tabRecyclerView = null;
    target.topicRecyclerView = null;
    target.qsRecyclerView = null;
    target.no_network = null;
    target.btnRefresh = null;
    target.ll_notice = null;
    target.iv_activies = null;
    target.tv_order = null;
    target.tv_notice = null;
    target.ll_insurance_container = null;
    target.insRecyclerView = null;
    target.insTv = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener
    // captured as target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
