/*
 * Connects the execute-plan fragment to its inflated layout by filling its view fields and routing
 * clicks on six views to onViewClicked. The constructor looks up each view in the source layout.
 * Views that also take clicks are kept in this object's own fields so unbind can later detach
 * their listeners. unbind clears both the fragment's fields and these references, and it may run
 * only once per binding.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class Fund52PlanExecuteFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and checked there to reject a second call.
   */
  public Fund52PlanExecuteFragment target;

  /**
   * This reference and the other view fields are kept only so unbind can remove their listeners.
   */
  public View llCardContainerView;

  public View tvExecuteView;

  public View llBankCardView;

  public View ivCardBackView;

  public View tvOtherCardView;

  public View rlRootView;

  @UiThread
  public Fund52PlanExecuteFragment_ViewBinding(final Fund52PlanExecuteFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the error ButterKnife raises when the view is
    // missing or has another type.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPlanAmount = Utils.findRequiredViewAsType(source, R.id.tv_plan_amount, "field 'tvPlanAmount'", TextView.class);
    target.tvCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_card_info, "field 'tvCardInfo'", TextView.class);
    target.tvPlanTotal = Utils.findRequiredViewAsType(source, R.id.tv_plan_total, "field 'tvPlanTotal'", TextView.class);
    // This container is both a field and a click target, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_card_container, "field 'llCardContainer' and method 'onViewClicked'");
    target.llCardContainer = Utils.castView(view, R.id.ll_card_container, "field 'llCardContainer'", LinearLayout.class);
    llCardContainerView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before forwarding to the
    // fragment's single switch-based handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llPlanContainer = Utils.findRequiredViewAsType(source, R.id.ll_plan_container, "field 'llPlanContainer'", LinearLayout.class);
    target.cardRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_recyclerView, "field 'cardRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_execute, "field 'tv_execute' and method 'onViewClicked'");
    target.tv_execute = Utils.castView(view, R.id.tv_execute, "field 'tv_execute'", TextView.class);
    tvExecuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a plain View because only its visibility is changed.
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    // This view and the three below are click targets only and have no fragment field.
    view = Utils.findRequiredView(source, R.id.ll_bank_card, "method 'onViewClicked'");
    llBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "method 'onViewClicked'");
    ivCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_card, "method 'onViewClicked'");
    tvOtherCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_root_view, "method 'onViewClicked'");
    rlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied locally so the binding can mark itself cleared before the fields are reset.
    Fund52PlanExecuteFragment target = this.target;
    // A second unbind fails here instead of hitting the already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvPlanAmount = null;
    target.tvCardInfo = null;
    target.tvPlanTotal = null;
    target.llCardContainer = null;
    target.llPlanContainer = null;
    target.cardRecyclerView = null;
    target.tv_execute = null;
    target.loadingView = null;

    // Removing each listener drops the views' references to the anonymous listeners, which hold
    // the fragment.
    llCardContainerView.setOnClickListener(null);
    llCardContainerView = null;
    tvExecuteView.setOnClickListener(null);
    tvExecuteView = null;
    llBankCardView.setOnClickListener(null);
    llBankCardView = null;
    ivCardBackView.setOnClickListener(null);
    ivCardBackView = null;
    tvOtherCardView.setOnClickListener(null);
    tvOtherCardView = null;
    rlRootView.setOnClickListener(null);
    rlRootView = null;
  }
}
