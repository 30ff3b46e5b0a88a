/*
 * Schedule variant that fills item_ipo_schedule4 rows with the first-check profit and N daily
 * limit instead of status, advice and rating. The arrow shows whenever a link exists, regardless
 * of setType. It is built without a message, so isNonTodayData is false and the parent's position
 * overload always hides tv_no_data.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.util.DateUtils2;

import java.util.List;

public class IpoScheduleDXAdapter extends IPOScheduleAdapter {
    public IpoScheduleDXAdapter(List<SuperModule> list) {
        super(list);
        // Overwrites the layout id the parent constructor stored, so rows use this layout.
        mLayoutResId = R.layout.item_ipo_schedule4;
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperModule item) {
        InvestmentChannelBean.IPOBean ipoBean = (InvestmentChannelBean.IPOBean) item;
        // Same date rule as the parent: a date of 0 or less shows 未公布.
        helper.setText(R.id.tv_time, ipoBean.getDate() > 0L ? DateUtils2.formatTimestamp("yyyy/MM/dd", ipoBean.getDate()) : "未公布")
                .setText(R.id.tv_name, ipoBean.getName())
                .setText(R.id.tv_code, ipoBean.getCode())
                .setText(R.id.tv_state, ipoBean.getProfit_1check())
                .setText(R.id.tv_n_daily_limit, ipoBean.getN_daily_limit())
                .setVisible(R.id.iv_arrow, !TextUtils.isEmpty(ipoBean.getLink()));

    }

    @Override
    protected void convert(BaseViewHolder helper, SuperModule item, int position) {
        super.convert(helper, item, position);
        // Re-applies the white and light-grey striping after the parent's overload.
        helper.getConvertView().setBackgroundColor(position % 2 == 0 ? 0xFFFFFFFF : 0xFFFAFAFA);
    }

}
