/*
 * Binds recommended-fund rows: each item is cast to FundBean, and its nickname, yield label,
 * recommend reason and yield value are written into the item_ipo_fund_recommend row views.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import java.util.List;

public class IPOFundRecommendAdapter extends BaseQuickAdapter<SuperModule, BaseViewHolder> {
    public IPOFundRecommendAdapter(@Nullable List<SuperModule> data) {
        super(R.layout.item_ipo_fund_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperModule item) {
        // The cast assumes every list item is a FundBean; any other SuperModule throws
        // ClassCastException here.
        FundBean fundBean = (FundBean) item;
        // The percent colour is red only when the yield value is strictly positive; zero or
        // negative yields get green.
        helper.setText(R.id.tv_fund_name, fundBean.getNickname())
                .setText(R.id.tv_time, fundBean.getDisplay_yield().text)
                .setText(R.id.tv_reason, fundBean.getRecommend_reason())
                .setTextColor(R.id.tv_percent, fundBean.getDisplay_yield().value > 0 ? 0xFFF56868 : 0xFF66BB7A);

        MultiColorTextView tv_yield_rate = helper.getView(R.id.tv_yied_rate);
        // The yield value is a fraction, so multiplying by 100 gives percent: 0.0523 becomes 5.23,
        // shown with 2 decimals.
        tv_yield_rate.setText(fundBean.getDisplay_yield().value * 100, 2);
    }
}
