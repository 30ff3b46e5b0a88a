/*
 * Binds MyFundsActivity's fields to views in the inflated layout and routes its click targets to
 * onViewClicked, and unbind undoes both. Required views go through butterknife's findRequired
 * helpers, which throw with the field description when the view is missing; optional views are
 * left null. Each view that gets a listener is kept in a field so unbind can detach it. unbind
 * clears the target first, so a second call throws.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.textview.RiseNumberTextView;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import butterknife.internal.Utils;

public class MyFundsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a second unbind finds null and throws.
     */
    public MyFundsActivity target;

    /**
     * Views carrying click listeners, kept for unbind; the optional ones stay null when the layout
     * lacks them.
     */
    public View openAccountView;
    public View optionalFundView;
    public View scheduleView;
    public View hotFundView;
    public View recordView;

    @UiThread
    public MyFundsActivity_ViewBinding(final MyFundsActivity target, View source) {
        this.target = target;

        View view;
        // Optional lookup: a missing view leaves the field null instead of throwing.
        target.mTvTotalMoney = Utils.findOptionalViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", RiseNumberTextView.class);
        // Required lookup: throws when the id is absent or the view has another type.
        target.mTvYesterdayEarnings = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_earnings, "field 'mTvYesterdayEarnings'", TextView.class);
        target.mTvAccumulatedEarnings = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_earnings, "field 'mTvAccumulatedEarnings'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvYesterday = Utils.findRequiredViewAsType(source, R.id.tv_yesterday, "field 'mTvYesterday'", MultiColorTextView.class);
        target.mTvYesterdayPercent = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_percent, "field 'mTvYesterdayPercent'", MultiColorTextView.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", MultiColorTextView.class);
        target.mTvTotalPercent = Utils.findRequiredViewAsType(source, R.id.tv_total_percent, "field 'mTvTotalPercent'", MultiColorTextView.class);
        target.ll_container = Utils.findRequiredView(source, R.id.ll_container, "field 'll_container'");
        target.ll_prompt = Utils.findRequiredView(source, R.id.ll_prompt, "field 'll_prompt'");
        // Looked up as a plain View first, so the same instance can be cast for the field and then
        // given a listener.
        view = Utils.findRequiredView(source, R.id.tv_goto_hot_fund, "field 'mTvGotoHotFund'");
        target.mTvGotoHotFund = Utils.castView(view, R.id.tv_goto_hot_fund, "field 'mTvGotoHotFund'", TextView.class);
        hotFundView = view;
        // Butterknife's debouncing listener drops a rapid repeat click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain findViewById with no type check; the field may be null.
        target.rl_open_account = source.findViewById(R.id.rl_open_account);
        target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tvTitleTime'", TextView.class);
        target.llWalletContainer = Utils.findOptionalViewAsType(source, R.id.ll_wallet_container, "field 'llWalletContainer'", LinearLayout.class);
        // Optional buttons get a listener only when present, and only then are they remembered for
        // unbind.
        view = source.findViewById(R.id.btn_open_account);
        if (view != null) {
            openAccountView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        view = source.findViewById(R.id.ll_optional_fund);
        if (view != null) {
            optionalFundView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        view = source.findViewById(R.id.ll_record);
        if (view != null) {
            recordView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        view = source.findViewById(R.id.ll_schedule);
        if (view != null) {
            scheduleView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
    }

    /**
     * Nulls every bound field and detaches every listener this binding added.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyFundsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field resets, so any later unbind throws.
        this.target = null;

        target.mTvTotalMoney = null;
        target.mTvYesterdayEarnings = null;
        target.mTvAccumulatedEarnings = null;
        target.mRecyclerView = null;
        target.mTvYesterday = null;
        target.mTvYesterdayPercent = null;
        target.mTvTotal = null;
        target.mTvTotalPercent = null;
        target.ll_container = null;
        target.ll_prompt = null;
        target.mTvGotoHotFund = null;
        target.rl_open_account = null;
        target.tvTitleTime = null;
        target.llWalletContainer = null;
        // The hot-fund view is required, so the constructor always set it; only the optional views
        // need null checks.
        hotFundView.setOnClickListener(null);
        hotFundView = null;

        if (openAccountView != null) {
            openAccountView.setOnClickListener(null);
            openAccountView = null;
        }
        if (optionalFundView != null) {
            optionalFundView.setOnClickListener(null);
            optionalFundView = null;
        }
        if (recordView != null) {
            recordView.setOnClickListener(null);
            recordView = null;
        }
        if (scheduleView != null) {
            scheduleView.setOnClickListener(null);
            scheduleView = null;
        }
    }

}
