/*
 * Connects PostRewardFragment to its inflated layout with Butter Knife. The constructor looks up
 * the four required views, assigns them to the fragment's fields and routes clicks on the rule
 * text and close icon into onViewClicked. unbind undoes both, so the fragment no longer holds
 * those views or listeners.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class PostRewardFragment_ViewBinding implements Unbinder {
  private PostRewardFragment target;

  /**
   * Kept so unbind can remove the click listener from the rule text; view2131756915 does the same
   * for the close icon.
   */
  private View view2131755742;

  private View view2131756915;

  @UiThread
  public PostRewardFragment_ViewBinding(final PostRewardFragment target, View source) {
    this.target = target;

    View view;
    target.rl_top = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.mTvRemainingCount = Utils.findRequiredViewAsType(source, R.id.tv_remaining_count, "field 'mTvRemainingCount'", TextView.class);
    target.mTvMaxCount = Utils.findRequiredViewAsType(source, R.id.tv_max_count, "field 'mTvMaxCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    view2131755742 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131756915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostRewardFragment target = this.target;
    // Clearing target first means a second unbind throws instead of quietly nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_top = null;
    target.mTvRemainingCount = null;
    target.mTvMaxCount = null;
    target.mRecyclerView = null;

    view2131755742.setOnClickListener(null);
    view2131755742 = null;
    view2131756915.setOnClickListener(null);
    view2131756915 = null;
  }
}
