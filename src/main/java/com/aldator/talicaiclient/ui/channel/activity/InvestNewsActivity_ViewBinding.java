/*
 * Binds InvestNewsActivity's recycler view, title, subscribe button and message view from the
 * inflated layout. It routes clicks on the subscribe button and the back button to onViewClicked.
 * Both clickable views are kept in fields so unbind can detach their listeners after nulling the
 * activity's fields.
 */
package com.aldator.talicaiclient.ui.channel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class InvestNewsActivity_ViewBinding implements Unbinder {
  public InvestNewsActivity target;

  public View attentionView;

  public View leftButton;

  @UiThread
  public InvestNewsActivity_ViewBinding(InvestNewsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // tv_attention is both a field and a click target, so it is looked up once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention' and method 'onViewClicked'");
    target.mTvAttention = Utils.castView(view, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    attentionView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.view_msg = Utils.findRequiredView(source, R.id.view_msg, "field 'view_msg'");
    // The back button only gets a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.leftButton, "method 'onViewClicked'");
    leftButton = view;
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
    InvestNewsActivity target = this.target;
    // Unbinding is one-shot: target is nulled just below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mTvAttention = null;
    target.view_msg = null;

    // Clearing the listeners drops the views' references to the bound activity.
    attentionView.setOnClickListener(null);
    attentionView = null;
    leftButton.setOnClickListener(null);
    leftButton = null;
  }
}
