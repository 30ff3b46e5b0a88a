/*
 * Binds one savings product row with the base yield, an extra-rate badge, the period in days and a
 * limit-or-date line. The extra rate decides whether the badge and a second percent label appear.
 * Whether date text exists decides both the text and the color of tv_upper_limit.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.talicaiclient.R;

import app.util.NumberFormatter;

import java.util.List;

public class ServiceGoodSaveProductAdapter extends BaseQuickAdapter<ProductItem, BaseViewHolder> {
    public ServiceGoodSaveProductAdapter(List<ProductItem> data) {
        super(R.layout.item_service_good_save_product, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ProductItem item) {
        // Any extra interest above zero shows tv_lottery_ticket and tv_percent1; zero or a
        // negative rate hides both.
        boolean isXianDao = item.getExtra_interest_rate() > 0;
        String dateText = item.getDate_text();
        // With no date text, the line falls back to the upper limit in the lighter color and is
        // shown only to newcomers. With date text it is always shown, in the accent color.
        if (TextUtils.isEmpty(dateText)) {
            dateText = String.format("上限 %s元", NumberFormatter.formatOneDecimal(item.getMax_amount()));
            helper.setTextColor(R.id.tv_upper_limit, 0xffa8a8b7).setVisible(R.id.tv_upper_limit, item.is_newcomer() ? View.VISIBLE : View.GONE);
        } else {
            helper.setTextColor(R.id.tv_upper_limit, 0xfff5a623).setVisible(R.id.tv_upper_limit, View.VISIBLE);
        }

        helper.setText(R.id.tv_percent, NumberFormatter.formatTrimmed(item.getYield_rate()))
                .setText(R.id.tv_lottery_ticket, "+" + NumberFormatter.formatOneDecimal(item.getExtra_interest_rate()))
                .setText(R.id.tv_time, String.format("%d天", item.getPeriod()))
                .setText(R.id.tv_upper_limit, dateText)
                .setVisible(R.id.iv_first, item.is_newcomer() ? true : false)
                .setVisible(R.id.tv_lottery_ticket, isXianDao ? View.VISIBLE : View.GONE)
                .setVisible(R.id.tv_percent1, isXianDao ? View.VISIBLE : View.GONE);
    }
}
