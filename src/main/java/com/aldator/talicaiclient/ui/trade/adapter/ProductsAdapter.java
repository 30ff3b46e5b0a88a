/*
 * Binds products to choose from in the payment flow, judged against an amount given by
 * setBuyMoney. A row is buyable when the amount reaches the item's minimum and its quota is above
 * 0. That flag switches every text between two greys and picks the button and badge backgrounds.
 * setBuyMoney only stores the amount, so rows show it the next time they are bound. The
 * position-aware convert shows the rule line only on the first row of each run of equal types.
 */
package com.aldator.talicaiclient.ui.trade.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.talicaiclient.R;

import app.util.NumberFormatter;

import java.util.List;

/**
 * Description:  支付时候产品选择适配器
 */
public class ProductsAdapter extends BaseQuickAdapter<ProductItem, BaseViewHolder> {
    /**
     * Defaults to 0, so any item with a positive minimum shows as not buyable until an amount is
     * set.
     */
    private double buyMoney;

    public ProductsAdapter(List<ProductItem> data) {
        super(R.layout.item_paying_product_list, data);
    }

    public void setBuyMoney(double buyMoney) {
        this.buyMoney = buyMoney;
    }

    @Override
    public void convert(BaseViewHolder helper, ProductItem item) {
        // With buyMoney 500 and min 1000, caneBuy is false and the rule reads 攒入金额少于起投的1000元. With
        // buyMoney 1000, min 1000 and quota 3, it is true and the rule reads 1000元起攒. The rule
        // text ignores quota, and Math.round turns 99.5 into 100.
        boolean caneBuy = buyMoney >= item.getMin_amount() && item.getQuota() > 0;
        String rule = buyMoney >= item.getMin_amount() ?
                Math.round(item.getMin_amount()) + "元起攒" :
                "攒入金额少于起投的" + Math.round(item.getMin_amount()) + "元";
        // The coupon badge is selected only when a coupon is usable and the row is buyable. The
        // percent mark and "+rate" are hidden only when the extra rate is exactly 0.
        helper.setText(R.id.tv_rule, rule)
                //  利率
                .setText(R.id.tv_annualRate, String.format("%.1f", item.getYield_rate()))
                .setTextColor(R.id.tv_annualRate, Color.parseColor(caneBuy ? "#757584" : "#CFCFCF"))
                .setTextColor(R.id.tv_annualRate_desc, Color.parseColor(caneBuy ? "#757584" : "#CFCFCF"))
                .setTextColor(R.id.tv_period_unit_desc, Color.parseColor(caneBuy ? "#757584" : "#CFCFCF"))
                .setTextColor(R.id.tv_percent_symbol, Color.parseColor(caneBuy ? "#757584" : "#CFCFCF"))
                .setTextColor(R.id.tv_period_unit, Color.parseColor(caneBuy ? "#757584" : "#CFCFCF"))
                .setText(R.id.tv_lottery_ticket, "+" + NumberFormatter.formatOneDecimal(item.getExtra_interest_rate()))
                //  收益天数/月
                .setText(R.id.tv_period, String.valueOf(item.getPeriod()))
                .setTextColor(R.id.tv_period, Color.parseColor(caneBuy ? "#757584" : "#CFCFCF"))
                //  当前产品是否选中     购买按钮
                .setSelected(R.id.tv_trade, item.isSelect())
                .setBackgroundRes(R.id.tv_trade, caneBuy ?
                        R.drawable.icon_product_select_selector : R.drawable.trade_product_unselect)
                //  日/月
                .setText(R.id.tv_period_unit, item.getPeriod_unit())
                //  当前产品是否被选中（有无可用红包）    当前产品是否为新手标
                .setSelected(R.id.iv_surplus_gold, item.isCan_use_coupon() && caneBuy)
                .setVisible(R.id.tv_percent, item.getExtra_interest_rate() == 0 ? View.GONE : View.VISIBLE)
                .setVisible(R.id.tv_lottery_ticket, item.getExtra_interest_rate() == 0 ? View.GONE : View.VISIBLE)
                .setTextColor(R.id.tv_lottery_ticket, Color.parseColor(caneBuy ? "#757584" : "#CFCFCF"))
        ;

        //  新手/普通
        if (item.is_newcomer()) {
            // Newcomer badges are always visible and are selected only when the row is buyable.
            helper.setSelected(R.id.iv_surplus_gold, caneBuy)
                    .setBackgroundRes(R.id.iv_surplus_gold, R.drawable.icon_product_new_icon_selector)
                    .setVisible(R.id.iv_surplus_gold, true);
        } else {
            // A quota of 0 or less shows the sold-out icon. Otherwise the badge is hidden only
            // when there is quota and no usable coupon.
            helper.setBackgroundRes(R.id.iv_surplus_gold,
                            item.getQuota() <= 0 ? R.drawable.trade_product_coupon_over : R.drawable.icon_product_icon_selector)
                    .setVisible(R.id.iv_surplus_gold, !(item.getQuota() <= 0) && !item.isCan_use_coupon() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, ProductItem item, int position) {
        super.convert(holder, item, position);
        // Position 0 short-circuits before getItem(position - 1) is read. Types A, A, B show the
        // rule at rows 0 and 2. getType() must be non-null for the equals call.
        holder.setVisible(R.id.tv_rule, position == 0 || !(item.getType().equals(getItem(position - 1).getType())) ? View.VISIBLE : View.GONE);
    }
}
