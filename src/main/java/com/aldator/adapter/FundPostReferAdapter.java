/*
 * Lists funds referenced by a post. Each row shows the fund's name and code, a one-year yield
 * value and a watchlist button whose text, colour and selected state follow has_selected.
 * BaseQuickAdapter inflates item_fund_post_refer_in for each row and calls convert to fill it.
 */
package com.aldator.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;
import com.aldator.domain.temporary.ReferFundBean;
import com.aldator.view.MultiColorTextView_;

import java.util.List;

/**
 * @description 帖子引用基金列表adapter
 */

public class FundPostReferAdapter extends BaseQuickAdapter<ReferFundBean, BaseViewHolder> implements View.OnClickListener {

    public FundPostReferAdapter(List<ReferFundBean> data) {
        super(R.layout.item_fund_post_refer_in, data);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void convert(BaseViewHolder helper, ReferFundBean item) {
        // Three spaces separate name and code. Selected items read 已自选 in #757584, and the others
        // read +自选 in #F56868.
        helper.setText(R.id.tv_name, item.getNickname() + "   " + item.getCode())
                .addOnClickListener(R.id.select_view)
                .setText(R.id.select_view, item.isHas_selected() ? "已自选" : "+自选")
                .setTextColor(R.id.select_view, Color.parseColor(item.isHas_selected() ? "#757584" : "#F56868"))
                .setSelected(R.id.select_view, item.isHas_selected());

        MultiColorTextView_ yield_rate = (MultiColorTextView_) helper.getView(R.id.tv_yield_rate);
        // Passes the one-year yield and 2 to the custom view's setPercentText.
        yield_rate.setPercentText(item.getYield_1_year(), 2);
        // The adapter itself becomes the button's listener; its onClick only records the click for
        // analytics.
        helper.getView(R.id.select_view).setOnClickListener(this);
    }

    @Override
    public void convert(BaseViewHolder helper, ReferFundBean item, int position) {
        // Runs the base binding first, then hides the v_line divider on every row.
        super.convert(helper, item, position);
        helper.setVisible(R.id.v_line, View.GONE);
    }
}
