/*
 * Butter Knife binding for the asset screen. The constructor resolves every annotated view from
 * the inflated layout into the activity's public fields. It attaches debounced click listeners on
 * the recharge and withdraw icons, and both feed the single onViewClicked, which tells them apart
 * by view id. unbind clears the fields and both listeners, and it may run only once.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.textview.RiseNumberTextView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class TjfaeAssetsActivity_ViewBinding implements Unbinder {
    public TjfaeAssetsActivity target;

    /**
     * The raw views are kept so that unbind can remove their listeners after the activity's fields
     * are nulled.
     */
    public View ivRechargeView;
    public View ivWithdrawView;

    @UiThread
    public TjfaeAssetsActivity_ViewBinding(TjfaeAssetsActivity target, View source) {
        this.target = target;

        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", RiseNumberTextView.class);
        target.tvTotalIncomeProfits = Utils.findRequiredViewAsType(source, R.id.tv_total_income_profits, "field 'tvTotalIncomeProfits'", TextView.class);
        target.nsContainer = Utils.findRequiredViewAsType(source, R.id.ns_container, "field 'nsContainer'", NestedScrollView.class);
        target.tvHoardAmount = Utils.findRequiredViewAsType(source, R.id.tv_hoard_amount, "field 'tvHoardAmount'", TextView.class);
        target.tvExpectedIncomes = Utils.findRequiredViewAsType(source, R.id.tv_expected_incomes, "field 'tvExpectedIncomes'", TextView.class);
        target.tvCurrentBalance = Utils.findRequiredViewAsType(source, R.id.tv_current_balance, "field 'tvCurrentBalance'", TextView.class);
        // The untyped lookup is cast afterwards, because the same view also carries the click
        // listener.
        ivRechargeView = Utils.findRequiredView(source, R.id.iv_recharge, "field 'ivRecharge' and method 'onViewClicked'");
        target.ivRecharge = Utils.castView(ivRechargeView, R.id.iv_recharge, "field 'ivRecharge'", ImageView.class);
        ivRechargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through so that onViewClicked can switch on its id
                // between recharge and withdraw.
                target.onViewClicked(clickedView);
            }
        });
        ivWithdrawView = Utils.findRequiredView(source, R.id.iv_withdraw, "field 'ivWithdraw' and method 'onViewClicked'");
        target.ivWithdraw = Utils.castView(ivWithdrawView, R.id.iv_withdraw, "field 'ivWithdraw'", ImageView.class);
        // The withdraw icon gets its own listener instance that calls the same handler, so each
        // icon debounces on its own.
        ivWithdrawView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The list is bound after the icons, and it is required like every other view here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TjfaeAssetsActivity target = this.target;
        // A repeated unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTotalMoney = null;
        target.tvTotalIncomeProfits = null;
        target.nsContainer = null;
        target.tvHoardAmount = null;
        target.tvExpectedIncomes = null;
        target.tvCurrentBalance = null;
        target.ivRecharge = null;
        target.ivWithdraw = null;
        target.recyclerView = null;

        // Both listeners are removed so that neither view keeps a reference to the activity after
        // unbinding.
        ivRechargeView.setOnClickListener(null);
        ivRechargeView = null;
        ivWithdrawView.setOnClickListener(null);
        ivWithdrawView = null;
    }
}
