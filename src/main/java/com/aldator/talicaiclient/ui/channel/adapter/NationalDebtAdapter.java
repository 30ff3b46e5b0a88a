/*
 * Binds one national-debt row in an IPO schedule list, reusing the IPOScheduleAdapter base with
 * its own row layout. Each row shows the type label, the issue date as yyyy/MM/dd, the repayment
 * label and up to two period/rate pairs. The position-aware overload runs the plain binding first
 * and then adds alternating row backgrounds.
 */
package com.aldator.talicaiclient.ui.channel.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;

import app.util.DateUtils2;
import app.util.NumberFormatter;
import app.util2.HighlightUtils;

import java.util.List;

public class NationalDebtAdapter extends IPOScheduleAdapter {

    public NationalDebtAdapter(List<SuperModule> data) {
        super(data);
        // Assigned after super so it replaces whatever layout the parent constructor set.
        mLayoutResId = R.layout.item_ipo_schedule_national_debt;
    }

    @Override
    public void convert(BaseViewHolder helper, SuperModule item) {
        InvestmentChannelBean.NationalDebtBean nationalDebtBean = (InvestmentChannelBean.NationalDebtBean) item;

        helper.setText(R.id.type, nationalDebtBean.type_label)
                .setText(R.id.tv_time, DateUtils2.formatTimestamp("yyyy/MM/dd", (nationalDebtBean.issue_date)))
                .setText(R.id.tv_repayment, nationalDebtBean.repayment_label);

        // Only the first two rates reach the screen, and later entries are formatted but not
        // shown. A stored rate of 325 is divided by 10000 to 0.0325 before formatting.
        int index = 0;
        for (InvestmentChannelBean.NationalDebtBean.RatesBean item1 : nationalDebtBean.rates) {
            SpannableStringBuilder spannableString = HighlightUtils.highlight(String.format("%d  /  %s"
                    , item1.period
                    , NumberFormatter.formatPercentDigits(item1.rate / 10000f, 2)
            ), "/" , 0xFFdddddd);
            if (index == 0) {
                helper.setText(R.id.tv_rate1, spannableString);
            } else if (index == 1) {
                helper.setText(R.id.tv_rate2, spannableString);
            }
            index++;
        }
        helper.setVisible(R.id.tv_rate2, index > 1 ? View.VISIBLE : View.GONE);

        // All five views share one selected flag, which is true when the issue date is after the
        // current time.
        boolean future = DateUtils2.isAfter(nationalDebtBean.issue_date, System.currentTimeMillis());
        helper.setSelected(R.id.type, future)
            .setSelected(R.id.tv_time, future)
            .setSelected(R.id.tv_rate1, future)
            .setSelected(R.id.tv_rate2, future)
            .setSelected(R.id.tv_repayment, future);
    }

    @Override
    public void convert(BaseViewHolder helper, SuperModule item, int position) {
        convert(helper, item);
        // Even positions get white and odd ones 0xfffafafa, so position 0 is white and position 1
        // is grey.
        helper.getConvertView().setBackgroundColor(position % 2 == 0 ? 0xffffffff : 0xfffafafa);
    }
}
