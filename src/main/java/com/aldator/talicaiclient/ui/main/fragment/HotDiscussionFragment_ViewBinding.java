/*
 * Finds the fragment's required views in the inflated layout and stores them in its fields. It
 * also routes debounced clicks on the two buttons to onViewClicked. unbind clears those fields and
 * listeners and may run only once per binding.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class HotDiscussionFragment_ViewBinding implements Unbinder {
  public HotDiscussionFragment target;

  public View viewBtnMore;

  public View viewBtnAttentionMoreUser;

  @UiThread
  public HotDiscussionFragment_ViewBinding(final HotDiscussionFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the view is missing or has the wrong
    // type.
    target.mRecyclerViewDiscussion = Utils.findRequiredViewAsType(source, R.id.recyclerView_discussion, "field 'mRecyclerViewDiscussion'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btn_more' and method 'onViewClicked'");
    target.btn_more = Utils.castView(view, R.id.btn_more, "field 'btn_more'", Button.class);
    // The button is kept so unbind can remove its listener later.
    viewBtnMore = view;
    // Debouncing drops rapid repeat taps before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_attention_more_user, "field 'btn_attention_more_user' and method 'onViewClicked'");
    target.btn_attention_more_user = Utils.castView(view, R.id.btn_attention_more_user, "field 'btn_attention_more_user'", Button.class);
    viewBtnAttentionMoreUser = view;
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
    HotDiscussionFragment target = this.target;
    // A second unbind call fails here, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewDiscussion = null;
    target.tv_title = null;
    target.view_line = null;
    target.btn_more = null;
    target.btn_attention_more_user = null;

    // Removing the listeners stops the button views from keeping the fragment reachable after
    // unbinding.
    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
    viewBtnAttentionMoreUser.setOnClickListener(null);
    viewBtnAttentionMoreUser = null;
  }
}
