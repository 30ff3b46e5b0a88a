/*
 * Binds MyFund52WeekActivity's eight @BindView fields to views in the inflated layout and sends
 * btn_open_account clicks to onViewClicked with the clicked view. The button has no field on the
 * activity, so only this binding holds it, for unbind to clear its listener. Each required lookup
 * throws if its id is absent. unbind nulls the activity fields and can run only once.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.common.textview.RiseNumberTextView;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.MultiColorTextView;

public class MyFund52WeekActivity_ViewBinding implements Unbinder {
  public MyFund52WeekActivity target;

  public View btnOpenAccountView;

  @UiThread
  public MyFund52WeekActivity_ViewBinding(final MyFund52WeekActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", RiseNumberTextView.class);
    target.mTvPlanAmount = Utils.findRequiredViewAsType(source, R.id.tv_plan_amount, "field 'mTvPlanAmount'", TextView.class);
    target.mTvEarnings = Utils.findRequiredViewAsType(source, R.id.tv_earnings, "field 'mTvEarnings'", MultiColorTextView.class);
    target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mTvUpdateTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlPrompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt, "field 'mLlPrompt'", LinearLayout.class);
    target.mRlOpenAccount = Utils.findRequiredViewAsType(source, R.id.rl_open_account, "field 'mRlOpenAccount'", RelativeLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", FrameLayout.class);
    // The description names only the method because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_open_account, "method 'onViewClicked'");
    btnOpenAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded because onViewClicked branches on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFund52WeekActivity target = this.target;
    // A second unbind call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above rejects any later call.
    this.target = null;

    target.mTvTotalMoney = null;
    target.mTvPlanAmount = null;
    target.mTvEarnings = null;
    target.mTvUpdateTime = null;
    target.mRecyclerView = null;
    target.mLlPrompt = null;
    target.mRlOpenAccount = null;
    target.mLlContainer = null;

    // Removing the listener releases the captured activity reference held by the anonymous
    // listener.
    btnOpenAccountView.setOnClickListener(null);
    btnOpenAccountView = null;
  }
}
