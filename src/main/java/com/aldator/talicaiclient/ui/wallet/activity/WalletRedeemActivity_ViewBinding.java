/*
 * Connects a WalletRedeemActivity to its layout. It stores eight typed views in the activity's
 * fields and sends clicks on six views, including the root layout, to the activity's single
 * onViewClicked handler through debouncing listeners. The views that carry listeners are also kept
 * here, so unbind can detach each one after nulling the activity's fields. As with the other
 * bindings, the constructor runs once, and a second unbind throws.
 */
package com.aldator.talicaiclient.ui.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.DecimalEditText;

import butterknife.internal.Utils;

public class WalletRedeemActivity_ViewBinding implements Unbinder {
    public WalletRedeemActivity target;

    /**
     * This and the next five fields keep the six click targets so that unbind can reach them;
     * tv_agreement, rl_card, tv_fee_all and rootView are held only here.
     */
    public View tvFundDetailView;

    public View tvTradeView;

    public View tvAgreementView;

    public View rlCardView;

    public View tvFeeAllView;

    public View rootView;

    @UiThread
    public WalletRedeemActivity_ViewBinding(final WalletRedeemActivity target, View source) {
        this.target = target;

        View view;
        // tv_fund_detail is both a field and a click target, so it is looked up once, cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_fund_detail, "field 'tvFundDetail' and method 'onViewClicked'");
        target.tvFundDetail = Utils.castView(view, R.id.tv_fund_detail, "field 'tvFundDetail'", TextView.class);
        tvFundDetailView = view;
        // A rapid second click is dropped by the debouncing listener, so one tap on the fund
        // detail calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v) {
                target.onViewClicked(v);
            }
        });
        // A missing or mistyped view makes the lookup throw here, so a layout mismatch fails when
        // the screen is created.
        target.tvPayBank = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank, "field 'tvPayBank'", TextView.class);
        target.tvPayBankContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank_content, "field 'tvPayBankContent'", TextView.class);
        target.ivCardArrow = Utils.findRequiredViewAsType(source, R.id.iv_card_arrow, "field 'ivCardArrow'", ImageView.class);
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", DecimalEditText.class);
        // tv_trade is bound the same way as tv_fund_detail, because the activity needs the field
        // for setSelected and also handles its clicks.
        view = Utils.findRequiredView(source, R.id.tv_trade, "field 'tvTrade' and method 'onViewClicked'");
        target.tvTrade = Utils.castView(view, R.id.tv_trade, "field 'tvTrade'", TextView.class);
        tvTradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
        // These views have no activity field, so only the listener is attached and the view is
        // remembered here for unbind.
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        tvAgreementView = view;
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
        view = Utils.findRequiredView(source, R.id.tv_fee_all, "method 'onViewClicked'");
        tvFeeAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v) {
                target.onViewClicked(v);
            }
        });
        // A click on the root layout reaches the same handler, and the activity uses it to hide
        // the keyboard.
        view = Utils.findRequiredView(source, R.id.rootView, "method 'onViewClicked'");
        rootView = view;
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
        WalletRedeemActivity target = this.target;
        // If target is already null the bindings were cleared before, and the call is rejected
        // instead of acting on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every activity field is nulled before the listeners are removed.
        target.tvFundDetail = null;
        target.tvPayBank = null;
        target.tvPayBankContent = null;
        target.ivCardArrow = null;
        target.tvFee = null;
        target.etNum = null;
        target.tvTrade = null;
        target.tvFundName = null;

        // Detaching each listener breaks the link from the view back to the activity through the
        // anonymous listener.
        tvFundDetailView.setOnClickListener(null);
        tvFundDetailView = null;
        tvTradeView.setOnClickListener(null);
        tvTradeView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        rlCardView.setOnClickListener(null);
        rlCardView = null;
        tvFeeAllView.setOnClickListener(null);
        tvFeeAllView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
