/*
 * Binds the product detail screen's fourteen views by id into the activity's public fields and
 * sends clicks on the safeguard row and the pay button to onViewClicked. The constructor fills all
 * the fields at once, so the activity can use them only after binding. unbind clears the same
 * fields and detaches both listeners, and it may run only once.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;
import com.aldator.view.TradeButton;

import butterknife.internal.Utils;

public class TjfaeProductDetailActiviey_ViewBinding implements Unbinder {
    public TjfaeProductDetailActiviey target;

    /**
     * Kept so that unbind can remove the click listeners; the activity's fields are cleared
     * separately.
     */
    public View rlSafeguardView;
    public View tvPayView;

    @UiThread
    public TjfaeProductDetailActiviey_ViewBinding(final TjfaeProductDetailActiviey target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, quoting the field name, if the id is missing or the view is not of
        // the given class. A layout change that drops or retypes one of these ids therefore fails
        // at binding time rather than later.
        target.ivNewcommer = Utils.findRequiredViewAsType(source, R.id.iv_newcommer, "field 'ivNewcommer'", ImageView.class);
        target.tvRateNum = Utils.findRequiredViewAsType(source, R.id.tv_rate_num, "field 'tvRateNum'", TextView.class);
        target.tvProductTime = Utils.findRequiredViewAsType(source, R.id.tv_product_time, "field 'tvProductTime'", TextView.class);
        target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
        target.tvMoneyReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_money_return_time, "field 'tvMoneyReturnTime'", TextView.class);
        target.tvMoneyStart = Utils.findRequiredViewAsType(source, R.id.tv_money_start, "field 'tvMoneyStart'", TextView.class);
        target.tvRedemptionFee = Utils.findRequiredViewAsType(source, R.id.tv_redemption_fee, "field 'tvRedemptionFee'", TextView.class);
        target.ivSafeArrow = Utils.findRequiredViewAsType(source, R.id.iv_safe_arrow, "field 'ivSafeArrow'", ImageView.class);
        // rlSafeguard needs both the field and a click listener, so it goes through
        // findRequiredView and castView instead of findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.rl_safeguard, "field 'rlSafeguard' and method 'onViewClicked'");
        target.rlSafeguard = Utils.castView(view, R.id.rl_safeguard, "field 'rlSafeguard'", RelativeLayout.class);
        rlSafeguardView = view;
        // The debouncing listener drops further taps until its posted reset runs. It forwards to
        // onViewClicked, which has no branch for this id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMoneySafeDesc = Utils.findRequiredViewAsType(source, R.id.tv_money_safe_desc, "field 'tvMoneySafeDesc'", TextView.class);
        target.rlMoneySafeContainer = Utils.findRequiredViewAsType(source, R.id.rl_money_safe_container, "field 'rlMoneySafeContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        // Bound as a TradeButton, so the layout must use that view class for tv_pay.
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TradeButton.class);
        tvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_time_unit, "field 'tvTimeUnit'", TextView.class);
        target.tvSafeName = Utils.findRequiredViewAsType(source, R.id.tv_safe_name, "field 'tvSafeName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TjfaeProductDetailActiviey target = this.target;
        // A repeated unbind throws here, which catches a double teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNewcommer = null;
        target.tvRateNum = null;
        target.tvProductTime = null;
        target.tvTimeStart = null;
        target.tvMoneyReturnTime = null;
        target.tvMoneyStart = null;
        target.tvRedemptionFee = null;
        target.ivSafeArrow = null;
        target.rlSafeguard = null;
        target.tvMoneySafeDesc = null;
        target.rlMoneySafeContainer = null;
        target.tvPay = null;
        target.tvTimeUnit = null;
        target.tvSafeName = null;

        // Removing the listeners releases the activity they capture.
        rlSafeguardView.setOnClickListener(null);
        rlSafeguardView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;
    }
}
