/*
 * Binds the payment screen's layout views to fields of PayingDetailActivity and connects its click
 * and toggle events, then reverses all of it in unbind. The constructor finds each view by ID
 * under source and stores the typed views on the activity. For the interactive views it keeps a
 * reference on the binding and installs a listener: debouncing click listeners forward to an
 * onViewClicked overload, and a checked-change listener on the toggle forwards to
 * onCheckedChanged. unbind may be called only once; it nulls the activity fields and then detaches
 * every listener through the stored references.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

/**
 * Holds the activity until unbind, plus a View reference for each view that received a listener,
 * so unbind can detach them all.
 */
public class PayingDetailActivity_ViewBinding implements Unbinder {
    public PayingDetailActivity target;

    /**
     * Must run on the UI thread. Every ID below must exist under source with a compatible class,
     * or the Utils lookup throws, naming the quoted field in its message.
     */
    @UiThread
    public PayingDetailActivity_ViewBinding(PayingDetailActivity target, View source) {
        this.target = target;

        View view;
        // The lookup is done once into view, so the info link's activity field and its click
        // listener share one instance.
        view = Utils.findRequiredView(source, R.id.tv_instro, "field 'tvInstro' and method 'onViewClicked'");
        target.tvInstro = Utils.castView(view, R.id.tv_instro, "field 'tvInstro'", TextView.class);
        instroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The info link calls the no-argument onViewClicked, unlike every other click
                // target here, which passes the clicked view.
                target.onViewClicked();
            }
        });
        target.tvPayBank = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank, "field 'tvPayBank'", TextView.class);
        target.tvPayBankContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank_content, "field 'tvPayBankContent'", TextView.class);
        target.tvPayBankLimitContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank_limit_content, "field 'tvPayBankLimitContent'", TextView.class);
        target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", ImageView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.ivPointAgreement = Utils.findRequiredViewAsType(source, R.id.iv_point_agreement, "field 'ivPointAgreement'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
        target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvYield is looked up by R.id.tv_day_rate; the field and the ID are named differently, so
        // renaming either side must keep this pairing.
        target.tvYield = Utils.findRequiredViewAsType(source, R.id.tv_day_rate, "field 'tvYield'", TextView.class);
        target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        target.tv_transit_amount = Utils.findRequiredViewAsType(source, R.id.tv_transit_amount, "field 'tv_transit_amount'", TextView.class);
        target.tv_balance_value = Utils.findRequiredViewAsType(source, R.id.tv_balance_value, "field 'tv_balance_value'", TextView.class);
        target.tv_pay_prompt = Utils.findRequiredViewAsType(source, R.id.tv_pay_prompt, "field 'tv_pay_prompt'", TextView.class);
        // castView has already checked the toggle as a ToggleButton, so the CompoundButton cast
        // that follows cannot fail.
        view = Utils.findRequiredView(source, R.id.tb_switch, "field 'tb_switch' and method 'onCheckedChanged'");
        target.tb_switch = Utils.castView(view, R.id.tb_switch, "field 'tb_switch'", ToggleButton.class);
        switchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // A toggle gets a checked-change listener rather than a debounced click listener, so
            // every state change reaches the activity along with the new checked value.
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // The activity handler runs first, and then the change is reported to the
                // analytics helper as a view click. If the handler throws, the report is skipped.
                target.onCheckedChanged(p0, p1);
                SensorsDataAutoTrackHelper.trackViewOnClick(p0);
            }
        });
        // rootView is stored both as the activity's ViewGroup field and as this binding's View
        // field of the same name. Clicks on the root area itself also go to onViewClicked.
        view = Utils.findRequiredView(source, R.id.rootView, "field 'rootView' and method 'onViewClicked'");
        target.rootView = Utils.castView(view, R.id.rootView, "field 'rootView'", ViewGroup.class);
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_card, rl_coupon, ll_agreement, ll_rate and ll_profit are click-only: no activity
        // field is set, and the binding's reference is the only handle used to unhook them.
        view = Utils.findRequiredView(source, R.id.rl_card, "method 'onViewClicked'");
        cardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_coupon, "method 'onViewClicked'");
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onViewClicked'");
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_rate, "method 'onViewClicked'");
        rateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_profit, "method 'onViewClicked'");
        profitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the target before nulling this.target makes a repeated call throw "Bindings
        // already cleared." instead of clearing twice.
        PayingDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are cleared first; the listeners that follow are reached through the
        // binding's own references, which unbind still holds at this point.
        target.tvInstro = null;
        target.tvPayBank = null;
        target.tvPayBankContent = null;
        target.tvPayBankLimitContent = null;
        target.ivBankLogo = null;
        target.etMoney = null;
        target.tvCoupon = null;
        target.ivPointAgreement = null;
        target.tvPay = null;
        target.tvProtocol = null;
        target.tvYield = null;
        target.tvProfit = null;
        target.tv_balance = null;
        target.tv_transit_amount = null;
        target.tv_balance_value = null;
        target.tv_pay_prompt = null;
        target.tb_switch = null;
        target.rootView = null;

        instroView.setOnClickListener(null);
        instroView = null;
        payView.setOnClickListener(null);
        payView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
        ((CompoundButton) switchView).setOnCheckedChangeListener(null);
        // Nulled only after its checked-change listener has been cleared through the same
        // CompoundButton cast used to set it; resetting the click listener would have left that
        // listener attached.
        switchView = null;
        rootView.setOnClickListener(null);
        rootView = null;
        cardView.setOnClickListener(null);
        cardView = null;
        couponView.setOnClickListener(null);
        couponView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        rateView.setOnClickListener(null);
        rateView = null;
        profitView.setOnClickListener(null);
        profitView = null;
    }

    /**
     * One reference per view given a listener, set in the constructor and cleared in unbind; all
     * are null after unbind.
     */
    public View instroView;
    public View payView;
    public View protocolView;
    public View switchView;
    public View rootView;
    public View cardView;
    public View couponView;
    public View agreementView;
    public View rateView;
    public View profitView;
}
