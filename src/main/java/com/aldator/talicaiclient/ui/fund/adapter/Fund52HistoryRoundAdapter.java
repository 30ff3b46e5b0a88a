/*
 * Adapter listing past rounds of the 52-week plan. The two-argument convert fills each row: the
 * round number and status label, the invested amount, the plan total, the profit, the completed
 * weeks out of 52, the status dot, and a redeem button shown only when redemption is allowed. The
 * three-argument override then hides the divider on the last row and gives that row bottom
 * padding.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.Fund52TradeBean;

import app.util.NumberFormatter;
import app.util2.DisplayUtils;

import java.util.List;

/**
 * 52周计划历史轮次adapter
 */
public class Fund52HistoryRoundAdapter extends BaseQuickAdapter<Fund52TradeBean, BaseViewHolder> {
    /**
     * 20dp converted to pixels once from the application context. Used only as the last row's
     * bottom padding.
     */
    private int padding;

    public Fund52HistoryRoundAdapter(List<Fund52TradeBean> data) {
        super(R.layout.item_fund_52_history_round, data);
        padding = DisplayUtils.dpToPx(AldatorApplication.appContext,20.0F);
    }

    @Override
    public void convert(BaseViewHolder helper, Fund52TradeBean item) {
        // Round numbers count down from the top: with 5 items, position 0 shows 第 5 轮 and position
        // 4 shows 第 1 轮. The dot is checked for status 2, 3 or 4 and selected only for 3 or 4,
        // which gives three dot looks. Taps on tv_redeem go to the adapter's child-click callback.
        helper.setText(R.id.tv_round_desc, String.format("第 %d 轮  %s", getItemCount() - helper.getAdapterPosition(), item.getStatus_label()))
                .setText(R.id.tv_amount, NumberFormatter.formatFloat(item.getInvest_amount()))
                .setText(R.id.tv_plan_amount, NumberFormatter.formatAmount(item.getPlan().getTotal_amount()))
                .setText(R.id.tv_earnings, NumberFormatter.formatFloat(item.getTotal_profit()))
                .setText(R.id.tv_finished_week, String.format("%d/52", item.getSucceed_weeks()))
                .setChecked(R.id.iv_dot_state, item.getStatus() == 2 || item.getStatus() == 3 || item.getStatus() == 4)
                .setSelected(R.id.iv_dot_state, item.getStatus() == 3 || item.getStatus() == 4)
                .setVisible(R.id.tv_redeem, item.isCan_redeem())
                .addOnClickListener(R.id.tv_redeem);

    }

    @Override
    public void convert(BaseViewHolder helper, Fund52TradeBean item, int position) {
        super.convert(helper, item, position);
        helper.setVisible(R.id.line, position != getItemCount() - 1);
        // Both branches set the line and the padding because rows are recycled. A view that got
        // 20dp padding as the last row must be reset when it is reused in the middle.
        if (position == (getItemCount() - 1)) {
            helper.setVisible(R.id.line,false);
            helper.getView(R.id.item).setPadding(0,0,0,padding);
        } else {
            helper.setVisible(R.id.line,true);
            helper.getView(R.id.item).setPadding(0,0,0,0);
        }
    }
}
