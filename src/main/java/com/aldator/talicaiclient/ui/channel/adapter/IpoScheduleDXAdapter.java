/*
 * Binds IPO rows in the item_ipo_schedule4 layout. Its own convert replaces the parent's row
 * binding with a simpler one: no today highlighting, rating or suggestion column. The
 * position-aware convert still goes through IPOScheduleAdapter's banner and striping.
 */
package com.aldator.talicaiclient.ui.channel.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;

import app.util.DateUtils2;

import java.util.List;

public class IpoScheduleDXAdapter extends IPOScheduleAdapter {

    public IpoScheduleDXAdapter(List<SuperModule> data) {
        super(data);
        // The layout is assigned after super because the parent constructor sets
        // item_ipo_schedule.
        mLayoutResId = R.layout.item_ipo_schedule4;
    }

    @Override
    public void convert(BaseViewHolder helper, SuperModule item) {
        InvestmentChannelBean.IPOBean record = (InvestmentChannelBean.IPOBean) item;
        Long date;
        try {
            // Non-numeric or null dates become 0. Unlike the parent, such rows always show "未公布"
            // and never the raw date text.
            date = Long.valueOf(record.getDate());
        } catch (NumberFormatException e) {
            date = 0L;
        }
        helper.setText(R.id.tv_time, date > 0 ? DateUtils2.formatTimestamp("yyyy/MM/dd", date) :
                "未公布")
                .setText(R.id.tv_name, record.getName())
                .setText(R.id.tv_code, record.getCode())
                .setText(R.id.tv_state, record.getProfit_1check())
                .setText(R.id.tv_n_daily_limit,record.getN_daily_limit())
                .setVisible(R.id.iv_arrow, !TextUtils.isEmpty(record.getLink()));
    }

    @Override
    public void convert(BaseViewHolder helper, SuperModule item, int position) {
        // The parent's position-aware binding runs first. With the one-argument constructor there
        // is no message, so it hides tv_no_data, and this layout must therefore contain that view.
        super.convert(helper, item, position);
        helper.getConvertView().setBackgroundColor(position % 2 == 0 ? 0xFFFFFFFF : 0xFFFAFAFA);
    }
}
