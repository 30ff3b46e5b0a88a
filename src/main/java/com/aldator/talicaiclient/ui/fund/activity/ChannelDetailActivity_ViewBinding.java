/*
 * Binds ChannelDetailActivity's views when it is constructed. It routes clicks on the follow, post
 * and close views to onViewClicked through debouncing listeners. The three clicked views are kept
 * in their own fields, so unbind can remove the listeners; the close view has no activity field.
 * unbind clears the activity's view fields and listeners and may run only once.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.ExpandTextView;

public class ChannelDetailActivity_ViewBinding implements Unbinder {
  private ChannelDetailActivity target;

  private View viewAttentionState;

  private View viewActivities;

  private View viewLeftClose;

  @UiThread
  public ChannelDetailActivity_ViewBinding(final ChannelDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mTvChannelDesc = Utils.findRequiredViewAsType(source, R.id.tv_channel_desc, "field 'mTvChannelDesc'", ExpandTextView.class);
    target.tv_risk = Utils.findRequiredViewAsType(source, R.id.tv_risk, "field 'tv_risk'", TextView.class);
    // A required view: if the layout has no tv_attention_state, the lookup fails here instead of
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_attention_state, "field 'tv_attention_state' and method 'onViewClicked'");
    target.tv_attention_state = Utils.castView(view, R.id.tv_attention_state, "field 'tv_attention_state'", TextView.class);
    viewAttentionState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rv_services = Utils.findRequiredViewAsType(source, R.id.rv_services, "field 'rv_services'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.ll_bottom_sheet0 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_sheet0, "field 'll_bottom_sheet0'", LinearLayout.class);
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mBottomSheet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_activies, "field 'iv_activies' and method 'onViewClicked'");
    target.iv_activies = view;
    viewActivities = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The close view is looked up only to attach the click handler; it is never stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_left_close, "method 'onViewClicked'");
    viewLeftClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelDetailActivity target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mTvChannelDesc = null;
    target.tv_risk = null;
    target.tv_attention_state = null;
    target.rv_services = null;
    target.mNestedScrollView = null;
    target.ll_bottom_sheet0 = null;
    target.mBottomSheet = null;
    target.iv_activies = null;

    // Listeners are removed so the views stop referring to the activity after unbinding.
    viewAttentionState.setOnClickListener(null);
    viewAttentionState = null;
    viewActivities.setOnClickListener(null);
    viewActivities = null;
    viewLeftClose.setOnClickListener(null);
    viewLeftClose = null;
  }
}
