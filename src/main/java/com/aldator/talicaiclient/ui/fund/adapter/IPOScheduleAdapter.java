/*
 * Binds IPO schedule rows from IPOBean items, with two int modes set through setType that choose
 * what tv_state shows and how advice and arrow appear. A non-empty message passed at construction
 * marks the list as not today's data: today highlighting is then suppressed, and the first row
 * shows the message in a clickable tv_no_data view. The position overload also stripes rows white
 * and light grey by position parity. Both modes start at 0, so setType should run before rows
 * bind.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.common.calendar.CalendarUtils;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.util.DateUtils2;
import com.aldator.talicaiclient.util.NumberFormatter;

import java.util.List;

public class IPOScheduleAdapter extends BaseQuickAdapter<SuperModule, BaseViewHolder> {
    private int mIpo_type;
    private int mTab_type;

    /**
     * True only when a non-empty message was given; fixed at construction.
     */
    private boolean isNonTodayData;
    private String mMessage;

    public IPOScheduleAdapter(@Nullable List<SuperModule> data) {
        // A null message makes isNonTodayData false, so no row shows tv_no_data.
        this(data, null);
    }

    public IPOScheduleAdapter(List<SuperModule> data, String message) {
        super(R.layout.item_ipo_schedule, data);
        this.mMessage = message;
        this.isNonTodayData = !TextUtils.isEmpty(message);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperModule item) {

        InvestmentChannelBean.IPOBean ipoBean = (InvestmentChannelBean.IPOBean) item;

        boolean isToday = false;
        // Rows are highlighted only for today's data whose date falls on the current day.
        if (!isNonTodayData && CalendarUtils.isSameDay(ipoBean.getDate(), System.currentTimeMillis())) {
            isToday = true;
        }
        // A date of 0 or less shows 未公布. Tab type 2 shows data1 (ipo type 1) or data2 with 2
        // decimals instead of the status label. For ipo type 4 with a link, advice gets ">>" and
        // the arrow is hidden; otherwise the arrow shows whenever a link exists. Scores up to 25
        // select tv_suggest.
        helper.setText(R.id.tv_time, ipoBean.getDate() > 0L ? DateUtils2.formatTimestamp("yyyy/MM/dd", ipoBean.getDate()) : "未公布")
                .setText(R.id.tv_name, ipoBean.getName())
                .setText(R.id.tv_code, ipoBean.getCode())
                .setText(R.id.tv_state, mTab_type == 2 ? NumberFormatter.formatPlain(mIpo_type == 1 ? ipoBean.getData1() : ipoBean.getData2(), 2) : ipoBean.getStatus().getLabel())
                .setText(R.id.tv_suggest, mIpo_type == 4 && !TextUtils.isEmpty(ipoBean.getLink()) ? String.format("%s>>", ipoBean.getAdvice()) : ipoBean.getAdvice())
                .setSelected(R.id.tv_suggest, ipoBean.getScore() <= 25)
                .setSelected(R.id.tv_time, isToday)
                .setSelected(R.id.tv_name, isToday)
                .setSelected(R.id.tv_code, isToday)
                .setSelected(R.id.tv_state, isToday)
                .setVisible(R.id.iv_arrow, !(mIpo_type == 4) && !TextUtils.isEmpty(ipoBean.getLink()));
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        // The score is divided by 10, so a score of 35 gives 3.5 stars.
        ratingBar.setRating(ipoBean.getScore() / 10f);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperModule item, int position) {
        super.convert(helper, item, position);
        // Only the first row carries the message; other rows hide the view so a recycled holder
        // does not keep it.
        if (position == 0 && isNonTodayData) {
            helper.setText(R.id.tv_no_data, mMessage)
                    .setVisible(R.id.tv_no_data, true)
                    .addOnClickListener(R.id.tv_no_data);
        } else {
            helper.setVisible(R.id.tv_no_data, false);
        }
        // Even positions are white, odd ones light grey.
        helper.getConvertView().setBackgroundColor(position % 2 == 0 ? 0xFFFFFFFF : 0xFFFAFAFA);
    }

    public void setType(int ipo_type, int tab_type) {
        this.mIpo_type = ipo_type;
        this.mTab_type = tab_type;
    }

}
