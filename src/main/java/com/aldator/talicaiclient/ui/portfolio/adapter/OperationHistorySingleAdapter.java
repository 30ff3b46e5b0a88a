/*
 * Binds the trades shown inside a type-4 row of OperationHistoryAdapter, formatted the same way as
 * its single-trade rows. Tapping a trade's rl_deal area opens the "/fund/detail" route through
 * ARouter with the fund code. The position-aware convert hides the line under the last row.
 */
package com.aldator.talicaiclient.ui.portfolio.adapter;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.TradeType;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;

import app.util.NumberFormatter;

import java.util.List;

public class OperationHistorySingleAdapter extends BaseQuickAdapter<TradingRecordBean, BaseViewHolder> {


    public OperationHistorySingleAdapter(List<TradingRecordBean> list) {
        super(R.layout.item_fund_op_record_single, list);
    }

    @Override
    public void convert(final BaseViewHolder holder, TradingRecordBean tradingRecordBean) {
        String percent;
        // Both percentages at zero show "--". Otherwise the previous and current values, each with
        // 2 digits, are shown with an arrow between them.
        if (tradingRecordBean.getPrev_percent() == 0f && tradingRecordBean.getCurrent_percent() == 0f) {
            percent = "--";
        } else {
            percent = String.format("%s→%s", NumberFormatter.formatPercentDigits(tradingRecordBean.getPrev_percent(), 2), NumberFormatter.formatPercentDigits(tradingRecordBean.getCurrent_percent(), 2));
        }
        holder.setText(R.id.tv_fund_name, tradingRecordBean.getFund_name())
                .setText(R.id.tv_percent, percent)
                .setSelected(R.id.tv_op_name, "REDEEM".equalsIgnoreCase(tradingRecordBean.getTrade_type()))
                .setText(R.id.tv_op_name, TradeType.getValue(tradingRecordBean.getTrade_type()))
                .setText(R.id.tv_fund_code, tradingRecordBean.getFund_code())
                .setText(R.id.tv_count, String.format("%.4f成交", tradingRecordBean.getNav()))
                .setOnClickListener(R.id.rl_deal, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The item is looked up by the holder's adapter position at tap time
                        // rather than captured at bind time, so a recycled row opens the fund it
                        // currently shows.
                        String fundId = getItem(holder.getAdapterPosition()).getFund_code();
                        // The fund code is passed as the "id" string extra.
                        ARouter.getInstance().build("/fund/detail").withString("id", fundId).navigation();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    @Override
    public void convert(BaseViewHolder helper, TradingRecordBean item, int position) {
        super.convert(helper, item, position);
        // With 3 items, only positions 0 and 1 show the line.
        helper.setVisible(R.id.view_line, position != getItemCount() - 1);
    }

}
