/*
 * Binds each RoundBean to a history row with a round description, total amount, total profit and a
 * finished/total progress count. is52 and activity_id are fixed at construction. They decide the
 * stage total, the progress label and the timeline color, dot and arrow artwork.
 */
package com.aldator.talicaiclient.ui.trade.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.RoundBean;

import app.util.DateUtils2;
import app.util.NumberFormatter;
import app.api.TradeApi;

import java.util.List;

public class TradeHistoricalChallengeAdapter extends BaseQuickAdapter<RoundBean, BaseViewHolder> {
    private boolean is52;
    private String activity_id;
    /**
     * Takes the round number and the start and stop dates, each formatted as yyyy/MM.
     */
    public static final String TIME_DESC = "第 %d 轮  %s - %s";

    public TradeHistoricalChallengeAdapter(List<RoundBean> data, boolean is52, String activity_id) {
        super(R.layout.item_trade_52_historical_challenge, data);
        this.is52 = is52;
        this.activity_id = activity_id;
    }

    @Override
    public void convert(BaseViewHolder helper, final RoundBean item) {
        String time_desc = String.format(TIME_DESC, item.getRoundNo(),
                DateUtils2.formatTimestamp("yyyy/MM", item.getStartDate()),
                DateUtils2.formatTimestamp("yyyy/MM", item.getStopDate()));
        // When is52 is set the stage total is 52. Otherwise it depends on the channel:
        // CHANNEL_1001 gives 12, CHANNEL_1005 gives 24 and CHANNEL_1006 gives 36. Any other id,
        // including null (TextUtils.equals accepts null), falls back to 52. For example, 7
        // finished stages on a CHANNEL_1005 plan show "7/24".
        int total = is52 ? 52
                : TextUtils.equals(activity_id, TradeApi.CHANNEL_1001) ? 12
                : TextUtils.equals(activity_id, TradeApi.CHANNEL_1005) ? 24
                : TextUtils.equals(activity_id, TradeApi.CHANNEL_1006) ? 36
                : 52;
        String process = String.format("%d/%d", item.getFinishStages(), total);
        // The amount is grouped with 0 decimals and the profit has 2 digits. is52 also chooses the
        // progress label, the timeline color and the dot and arrow drawables.
        helper.setText(R.id.tv_time_desc, time_desc)
                .setText(R.id.tv_total_income, NumberFormatter.formatGroupedAmount(item.getTotalAmount(), 0))
                .setText(R.id.tv_total_earnings, NumberFormatter.formatFloatDigits(item.getTotalProfit(), 2))
                .setText(R.id.tv_progress_desc, is52 ? "挑战完成度" : "计划完成度")
                .setText(R.id.tv_progress, process)
                .setBackgroundColor(R.id.timeline, is52 ? 0xFFD0D8FF : 0xFFFF9FAB)
                .setBackgroundRes(R.id.iv_dot, is52 ? R.drawable.icon_history_timeline_dot : R.drawable.icon_history_timeline_12_dot)
                .setBackgroundRes(R.id.iv_arrow, is52 ? R.drawable.icon_history_arrow_right : R.drawable.icon_history_12_arrow_right);
    }
}
