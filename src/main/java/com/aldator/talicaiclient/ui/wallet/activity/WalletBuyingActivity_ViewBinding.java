/*
 * Connects a WalletBuyingActivity to its inflated layout. The constructor looks up each required
 * view under source, stores the typed ones in the activity's fields, and sends clicks on four
 * views to the activity's single onViewClicked handler. unbind reverses this: it nulls the
 * activity's fields and detaches every listener. The constructor must run first, and unbind may be
 * called only once, because a second call finds target already null and throws.
 */
package com.aldator.talicaiclient.ui.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.DecimalEditText;

import butterknife.internal.Utils;

public class WalletBuyingActivity_ViewBinding implements Unbinder {
    public WalletBuyingActivity target;

    /**
     * Each clickable view is also kept here so that unbind can remove its listener, even for views
     * the activity has no field for.
     */
    public View tvFundDetailView;

    public View tvPayView;

    public View rlCardView;

    public View tvAgreementView;

    @UiThread
    public WalletBuyingActivity_ViewBinding(final WalletBuyingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at once with an exception when the id is absent from the
        // layout or the view has another type, so a layout mismatch shows up when the screen opens
        // rather than later.
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", DecimalEditText.class);
        target.tvPayBankContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank_content, "field 'tvPayBankContent'", TextView.class);
        target.tvPayBankLimitContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank_limit_content, "field 'tvPayBankLimitContent'", TextView.class);
        // tv_pay is both a field and a click target, so it is found once as a plain View, cast for
        // the field and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayView = view;
        // The debouncing listener drops a second click that arrives right after the first, so one
        // tap cannot start the pay action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v) {
                target.onViewClicked(v);
            }
        });
        target.tvConfirmTime = Utils.findRequiredViewAsType(source, R.id.tv_confirm_time, "field 'tvConfirmTime'", TextView.class);
        // tv_fund_detail only takes a listener; the activity has no field for it, so it is
        // remembered only in tvFundDetailView.
        view = Utils.findRequiredView(source, R.id.tv_fund_detail, "method 'onViewClicked'");
        tvFundDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_card, "method 'onViewClicked'");
        rlCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        tvAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletBuyingActivity target = this.target;
        // This guard makes a repeated unbind fail loudly instead of touching fields that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call hits the guard above.
        this.target = null;

        target.etMoney = null;
        target.tvPayBankContent = null;
        target.tvPayBankLimitContent = null;
        target.tvPay = null;
        target.tvConfirmTime = null;

        // Each listener is removed before the reference is dropped, because the anonymous listener
        // holds the activity and the view would otherwise keep it reachable.
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        tvFundDetailView.setOnClickListener(null);
        tvFundDetailView = null;
        rlCardView.setOnClickListener(null);
        rlCardView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
    }
}
