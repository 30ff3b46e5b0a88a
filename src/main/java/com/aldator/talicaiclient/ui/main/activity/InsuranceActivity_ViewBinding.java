/*
 * Wires InsuranceActivity's views for ButterKnife. The constructor looks up each required view in
 * source by id, casts it where a type is given and stores it in the activity's field. It also
 * attaches debouncing click listeners to five views, all forwarding to the single onViewClicked.
 * Utils fails when a required view is missing or has the wrong type, so source must be the
 * inflated layout holding every id. unbind nulls the fields, detaches the listeners and throws on
 * a second call.
 */
package com.aldator.talicaiclient.ui.main.activity;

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

public class InsuranceActivity_ViewBinding implements Unbinder {
  private InsuranceActivity target;

  /**
   * These view references exist only so unbind can remove the listeners attached here.
   */
  private View viewTvOrder;

  private View viewTvPlanMore;

  private View viewBtnRefresh;

  private View viewIvActivies;

  private View viewIvClose;

  @UiThread
  public InsuranceActivity_ViewBinding(final InsuranceActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tv_order' and method 'onViewClicked'");
    target.tv_order = Utils.castView(view, R.id.tv_order, "field 'tv_order'", TextView.class);
    viewTvOrder = view;
    // The wrapper filters rapid repeat clicks before doClick runs and passes the clicked view, so
    // the one handler can tell the five sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.serviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.service_recyclerView, "field 'serviceRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_plan_more, "field 'tvPlanMore' and method 'onViewClicked'");
    target.tvPlanMore = Utils.castView(view, R.id.tv_plan_more, "field 'tvPlanMore'", TextView.class);
    viewTvPlanMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.planRecyclerView = Utils.findRequiredViewAsType(source, R.id.plan_recyclerView, "field 'planRecyclerView'", RecyclerView.class);
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tab_recyclerView, "field 'tabRecyclerView'", RecyclerView.class);
    target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recyclerView, "field 'topicRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_insurance_container = Utils.findRequiredViewAsType(source, R.id.ll_insurance_container, "field 'll_insurance_container'", NestedScrollView.class);
    // no_network and ll_notice are stored as plain View with no cast.
    target.no_network = Utils.findRequiredView(source, R.id.no_network, "field 'no_network'");
    target.llPlan = Utils.findRequiredViewAsType(source, R.id.ll_plan, "field 'llPlan'", LinearLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", MarqueTextView.class);
    target.ll_notice = Utils.findRequiredView(source, R.id.ll_notice, "field 'll_notice'");
    view = Utils.findRequiredView(source, R.id.iv_activies, "field 'iv_activies' and method 'onViewClicked'");
    target.iv_activies = Utils.castView(view, R.id.iv_activies, "field 'iv_activies'", FloatActivityImageButton.class);
    viewIvActivies = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_close gets a click listener but is stored in no field on the activity, which is why its
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceActivity target = this.target;
    // this.target is cleared before the fields, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order = null;
    target.mBanner = null;
    target.serviceRecyclerView = null;
    target.tvPlanMore = null;
    target.planRecyclerView = null;
    target.tabRecyclerView = null;
    target.topicRecyclerView = null;
    target.btnRefresh = null;
    target.ll_insurance_container = null;
    target.no_network = null;
    target.llPlan = null;
    target.llTab = null;
    target.tv_notice = null;
    target.ll_notice = null;
    target.iv_activies = null;

    // Listeners are detached from the saved views so they stop holding the anonymous listeners,
    // which capture the activity.
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewTvPlanMore.setOnClickListener(null);
    viewTvPlanMore = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
    viewIvActivies.setOnClickListener(null);
    viewIvActivies = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
