/*
 * Binds the user's fund holdings, one row per position. Each row shows the name, total amount,
 * in-transit trade count, update date, plan tag, and yesterday's and accumulated earnings with
 * their rates. Rows without increment data show only the name. The three-argument convert hides
 * the update time on every row before the base binding runs, and getLastNavTime builds the same
 * update text from the first holding.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.NetPositionBean;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import app.util.DateUtils2;
import app.util.NumberFormatter;

import java.util.List;

public class MyFundsAdapter extends BaseQuickAdapter<NetPositionBean.ListBean, BaseViewHolder> {

    /**
     * Filled with the count of trades in transit, so 2 gives "2笔交易确认中". The view is hidden when
     * the count is 0 or less.
     */
    public static final String FORMAT_TEXT = "%d笔交易确认中";

    public MyFundsAdapter(List<NetPositionBean.ListBean> data) {
        super(R.layout.item_fund, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NetPositionBean.ListBean item) {
        NetPositionBean.ListBean.IncrementBeanX increment = item.getIncrement();
        // Without increment data, only the name is bound and the amount and yield views are cleared.
        if (null == increment) {
            helper.setText(R.id.tv_fund_name, item.getDisplay_name())
                    .setText(R.id.tv_aggregate_amount, "")
                    .setText(R.id.tv_yesterday_earnings, "")
                    .setText(R.id.tv_yesterday_yield_rate, "")
                    .setText(R.id.tv_accumulated_earnings, "")
                    .setText(R.id.tv_accumulated_yield_rate, "");
            return;
        }
        //昨日时间
        String timeYs = String.format("更新时间  %s", DateUtils2.formatTimestamp("yyyy-MM-dd", item.getLast_nav_time()));
        //昨日收益
        String yesterdayYields = String.format("%s日收益(元)", DateUtils2.formatTimestamp("MM-dd", item.getLast_nav_time()));
        // The plan tag shows for scheduled or portfolio positions. A portfolio position gets the
        // text 组合 and the selected state; a scheduled-only position shows 有定投.
        boolean hasPlan = item.isIs_scheduled() || item.isIs_fof();
        // Both date texts come from last_nav_time: one as the full date in the update line, one as
        // month-day inside the earnings label.
        helper.setText(R.id.tv_fund_name, item.getDisplay_name())
                .setText(R.id.tv_aggregate_amount, NumberFormatter.formatGroupedAmount(increment.getTotal_money(), 2))
                .setText(R.id.tv_deal_count, String.format(FORMAT_TEXT, item.getCount_in_transit()))
                .setText(R.id.tv_title_time, timeYs)
                .setText(R.id.tv_yesterday_time, yesterdayYields)
                .setText(R.id.tv_title_desc, item.getAip_prompt())
                .setVisible(R.id.tv_title_desc, !TextUtils.isEmpty(item.getAip_prompt()))
                .setVisible(R.id.tv_deal_count, item.getCount_in_transit() > 0)
                .setText(R.id.tv_has_plan,item.isIs_fof()? "组合" : "有定投")
                .setSelected(R.id.tv_has_plan,item.isIs_fof())
                .setVisible(R.id.tv_has_plan, hasPlan);
        MultiColorTextView tvYesterdayIncome = helper.getView(R.id.tv_yesterday_earnings);
        MultiColorTextView tvTYTR = helper.getView(R.id.tv_yesterday_yield_rate);

        MultiColorTextView tvAccumulatedEarnings = helper.getView(R.id.tv_accumulated_earnings);
        MultiColorTextView tvATR = helper.getView(R.id.tv_accumulated_yield_rate);
        // Yesterday's and accumulated values and their percentages go through MultiColorTextView's
        // own setters rather than the holder's setText.
        tvYesterdayIncome.setText(increment.getYesterday(), 2);
        tvTYTR.setPercentText(increment.getYesterday_percent(), 2);
        tvAccumulatedEarnings.setText(increment.getTotal(), 2);
        tvATR.setPercentText(increment.getTotal_percent(), 2);
    }

    @Override
    public void convert(BaseViewHolder helper, NetPositionBean.ListBean item, int position) {
        // tv_title_time is hidden here on every row, and the two-argument convert only sets its
        // text, so it stays hidden.
        helper.setVisible(R.id.tv_title_time, false);
        super.convert(helper, item, position);
    }

    public String getLastNavTime() {
        String str = "";
        // An empty list throws on get(0). Any exception leaves the result empty, so the method
        // returns "" instead of failing.
        try {
            NetPositionBean.ListBean listBean = getData().get(0);
            str = String.format("更新时间  %s", DateUtils2.formatTimestamp("yyyy-MM-dd",listBean.getLast_nav_time()));
        } catch (Exception e) {

        }
        return str;
    }
}
