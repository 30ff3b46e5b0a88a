/*
 * Lists daily net values for a fund, one row per day. Each row shows the date as yy-MM-dd, unit
 * and cumulative net values to four decimals, and the daily growth rate. getlastItemDataTime gives
 * the date of the last row as yyyy-MM-dd.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FundNetValueBean;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import app.util.DateUtils2;

import java.util.List;

/**
 * Describe：基金净值适配器
 */

public class FundNetValueAdapter extends BaseQuickAdapter<FundNetValueBean, BaseViewHolder> {

    public FundNetValueAdapter(List<FundNetValueBean> data) {
        super(R.layout.item_fund_net_value, data);
    }

    /**
     * 获取列表最后一条的时间
     * @return 时间
     */
    public String getlastItemDataTime(){
        // The list must not be empty, because this reads the item at size-1. Its full-year format
        // differs from the two-digit year shown in the rows.
        return DateUtils2.formatDate("yyyy-MM-dd", DateUtils2.parseIso(getItem(getData().size() - 1).getDay()));
    }

    @Override
    public void convert(BaseViewHolder helper, FundNetValueBean item) {
        // Each day string is parsed as ISO and reformatted; for example, 2-digit year output turns
        // a full date into "yy-MM-dd".
        helper.setText(R.id.tv_time, DateUtils2.formatDate("yy-MM-dd", DateUtils2.parseIso(item.getDay())))
                .setText(R.id.tv_net_value, String.format("%.4f",item.getNAV()))
                .setText(R.id.tv_all_net_value, String.format("%.4f",item.getNCV()));
        ((MultiColorTextView)helper.getView(R.id.mctv_day_increase)).setPercentText(item.getGrowth_rate());
    }
}
