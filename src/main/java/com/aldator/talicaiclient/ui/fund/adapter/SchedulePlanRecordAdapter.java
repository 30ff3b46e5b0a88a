/*
 * Binds a user's scheduled investment plans. Each row shows product and code, amount, payment
 * source, interval, and either the next debit date or a paused or stopped state. Only the last
 * four characters of the bank card number are shown.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FundSchemaBean;

import app.util.DateUtils2;
import app.util.NumberFormatter;

import java.util.List;

public class SchedulePlanRecordAdapter extends BaseQuickAdapter<FundSchemaBean, BaseViewHolder> {

    public SchedulePlanRecordAdapter(List<FundSchemaBean> data) {
        super(R.layout.item_schedule_plan_record, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FundSchemaBean item) {
        String cardNum = item.getBank_card();
        if (!TextUtils.isEmpty(cardNum)) {
            // Keeps the last four characters, so "12345678" gives "5678". A non-empty number
            // shorter than four characters throws.
            cardNum = cardNum.substring(cardNum.length() - 4, cardNum.length());
        }
        String nextTime;
        // Paused is checked before stopped, and both use the same warning colour. Only an active
        // plan shows the next debit date, in the darker colour.
        if (item.isPause()) {
            nextTime = "已暂停";
            helper.setTextColor(R.id.tv_next_state, 0xFFDE5881);
        } else if (item.isStop()) {
            nextTime = "已终止";
            helper.setTextColor(R.id.tv_next_state, 0xFFDE5881);
        } else {
            nextTime = DateUtils2.formatTimestamp("下次扣款日：yyyy-MM-dd EEEE", item.getNext_time());
            helper.setTextColor(R.id.tv_next_state, 0xFF424251);
        }
        // When is_wallet equals 1, the bank name and card are wrapped in parentheses after the
        // wallet label. bank_info must be non-null in both cases.
        String payway = item.getIs_wallet() == 1
                ? String.format("%s(%s  %s)", "现金宝", item.getBank_info().getName(), cardNum)
                : String.format("%s  %s", item.getBank_info().getName(), cardNum);

        helper.setText(R.id.tv_name, String.format("%s  %s", item.getProduct_name(), item.getFund_code()))
                .setText(R.id.tv_money, NumberFormatter.formatOneDecimal(item.getAmount()) + "元")
                .setText(R.id.tv_bank_info, payway)
                .setText(R.id.tv_plan_time, item.getGapText() + "定投")
                .setText(R.id.tv_next_state, nextTime);


    }
}
