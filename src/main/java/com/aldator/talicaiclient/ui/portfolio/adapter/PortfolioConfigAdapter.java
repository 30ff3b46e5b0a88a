/*
 * Lists portfolio holdings with nickname, share percentage, NAV, average cost, code, and growth
 * and yield rates. getItemCount caps the visible rows at showCount, which starts at 5.
 * notifyDataSetChanged(data, showCount) sets a new cap and then replaces the data.
 */
package com.aldator.talicaiclient.ui.portfolio.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.PortfolioConfigBean;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import app.util.NumberFormatter;

import java.util.List;

public class PortfolioConfigAdapter extends BaseQuickAdapter<PortfolioConfigBean, BaseViewHolder> {
    private int showCount = 5;

    public PortfolioConfigAdapter(List<PortfolioConfigBean> list) {
        super(R.layout.item_portfolio_config, list);
    }

    @Override
    public int getItemCount() {
        // The count is the smaller of the data size and showCount. For example, 8 items with a cap
        // of 5 show 5 rows, and 3 items show 3.
        return super.getItemCount() >= showCount ? showCount : super.getItemCount();
    }

    public void notifyDataSetChanged(List<PortfolioConfigBean> data, int showCount) {
        // The cap is stored before the refresh so the count recomputed during it already uses the
        // new value.
        this.showCount = showCount;
        super.notifyDataSetChanged(data);
    }

    @Override
    public void convert(BaseViewHolder helper, PortfolioConfigBean item) {
        // getNav and getCost must be non-null. NAV and average cost are formatted with 4 digits,
        // and the percentage with 2.
        helper.setText(R.id.tv_fund_name, item.getNickname())
                .setText(R.id.tv_percentage, NumberFormatter.formatPercentDigits(item.getPercentage(), 2))
                .setText(R.id.tv_nav, NumberFormatter.formatFloatDigits(item.getNav().getNAV(), 4))
                .setText(R.id.tv_avg_cost, NumberFormatter.formatFloatDigits(item.getCost().getAvg_cost(), 4))
                .setText(R.id.tv_code, item.getCode());
        ((MultiColorTextView)helper.getView(R.id.tv_growth_rate)).setPercentText(item.getNav().getGrowth_rate());
        ((MultiColorTextView)helper.getView(R.id.tv_yield_rate)).setPercentText(item.getCost().getYield_rate());
    }
}
