/*
 * Schedule variant that fills national-debt rows from NationalDebtBean: type label, issue date,
 * repayment label and up to two period/rate pairs. Rows issued today are selected for
 * highlighting. Its position overload calls this class's own convert directly instead of the
 * parent's overload, so the tv_no_data handling is not applied, and then stripes rows by position
 * parity.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.common.calendar.CalendarUtils;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.util.DateUtils2;
import com.aldator.talicaiclient.util.NumberFormatter;
import com.aldator.utils.HighlightUtils;

import java.util.List;

public class NationalDebtAdapter extends IPOScheduleAdapter {
    public NationalDebtAdapter(List<SuperModule> list) {
        super(list);
        mLayoutResId = R.layout.item_ipo_schedule_national_debt;
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperModule item) {
        InvestmentChannelBean.NationalDebtBean nationalDebtBean = (InvestmentChannelBean.NationalDebtBean) item;

        helper.setText(R.id.type, nationalDebtBean.type_label)
                .setText(R.id.tv_time, DateUtils2.formatTimestamp("yyyy/MM/dd", nationalDebtBean.issue_date))
                .setText(R.id.tv_repayment, nationalDebtBean.repayment_label);
        // Counts rates seen; only the first two are written, to tv_rate1 and tv_rate2, and any
        // further rates are skipped.
        int index = 0;
        SpannableStringBuilder str;
        for (final InvestmentChannelBean.NationalDebtBean.RatesBean ratesBean : nationalDebtBean.rates) {
            // Rates are stored scaled by 10000, so 325 becomes 0.0325 before percent formatting;
            // the slash separator is drawn in light grey.
            str = HighlightUtils.highlightWithColor(String.format("%d  /  %s", ratesBean.period, NumberFormatter.formatPercent(ratesBean.rate/10000F, 2)), "/", 0xFFdddddd);
            if (index == 0) {
                helper.setText(R.id.tv_rate1, str);
            } else if (index == 1) {
                helper.setText(R.id.tv_rate2, str);
            }
            ++index;
        }
        // tv_rate2 is shown only when at least two rates exist.
        helper.setVisible(R.id.tv_rate2, index > 1 ? View.VISIBLE : View.GONE);

        // Unlike the parent, this check does not consult isNonTodayData.
        boolean isToday = CalendarUtils.isSameDay(nationalDebtBean.issue_date, System.currentTimeMillis());
        helper.setSelected(R.id.type, isToday).setSelected(R.id.tv_time, isToday)
                .setSelected(R.id.tv_rate1, isToday).setSelected(R.id.tv_rate2, isToday).setSelected(R.id.tv_repayment, isToday);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperModule item, int position) {
        // Binds through this class's convert directly, bypassing the parent's position overload.
        convert(helper, item);
        helper.getConvertView().setBackgroundColor(position % 2 == 0 ? 0xFFFFFFFF : 0xFFFAFAFA);
    }

}
