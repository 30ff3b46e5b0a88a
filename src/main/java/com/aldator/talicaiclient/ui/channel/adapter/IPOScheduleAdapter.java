/*
 * Renders IPO calendar rows from InvestmentChannelBean.IPOBean items. convert fills the text,
 * highlights rows whose date or subscription end falls on today, and switches between a rating
 * layout and a price/growth layout. The position-aware convert runs that binding, then shows an
 * optional message banner on the first row and stripes the row backgrounds. setType supplies the
 * IPO type and tab type that decide several columns. Subclasses swap the layout or override
 * convert.
 */
package com.aldator.talicaiclient.ui.channel.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.ui.channel.activity.ChannelDetailActivity;

import app.util.DateUtils2;
import app.util.NumberFormatter;

import java.util.List;

public class IPOScheduleAdapter extends BaseQuickAdapter<SuperModule, BaseViewHolder> {

    /**
     * IPO type code read by convert; values 1, 2, 4 and 5 change what tv_state and tv_suggest show
     * and whether the arrow appears. It defaults to 0 until setType is called.
     */
    private int mIpo_type;
    /**
     * Tab code; only the value 2 makes tv_state show a number instead of the status label.
     */
    private int mTab_type;
    /**
     * True when a non-empty message was supplied. It turns on the first-row banner and drops the
     * numeric-date test from the today highlight.
     */
    private boolean isNonTodayData;
    private String mMessage;


    /**
     * Delegates with a null message, so isNonTodayData is false and no banner ever shows.
     */
    public IPOScheduleAdapter(@Nullable List<SuperModule> data) {
        this(data, null);
    }

    /**
     * The values are only read during binding, so rows already on screen keep their old rendering
     * until they are rebound.
     */
    public void setType(int ipo_type, int tab_type) {
        this.mIpo_type = ipo_type;
        this.mTab_type = tab_type;
    }

    public IPOScheduleAdapter(List<SuperModule> data, String message) {
        super(R.layout.item_ipo_schedule, data);
        this.mMessage = message;
        isNonTodayData = !TextUtils.isEmpty(message);
    }

    @Override
    public void convert(BaseViewHolder helper, SuperModule item) {
        InvestmentChannelBean.IPOBean record = (InvestmentChannelBean.IPOBean) item;
        Long date;
        try {
            // The date string may be numeric milliseconds or plain text such as a formatted day.
            // Both text and null make Long.valueOf throw NumberFormatException, which leaves date
            // at 0.
            date = Long.valueOf(record.getDate());
        } catch (NumberFormatException e) {
            date = 0L;
        }
        // A row is highlighted when the subscription end date (in seconds, hence * 1000) falls on
        // today's calendar day. It is also highlighted when a non-numeric date string equals today
        // written as yyyy/MM/dd.
        boolean isSelect = (record.getSbscrpt_end_date() > 0 && TextUtils.equals(DateUtils2.formatTimestamp("yyyyMMdd", System.currentTimeMillis()), DateUtils2.formatTimestamp("yyyyMMdd", record.getSbscrpt_end_date() * 1000L)))
                || date == 0 && TextUtils.equals(record.getDate(), DateUtils2.formatTimestamp("yyyy/MM/dd", System.currentTimeMillis()));
        // Without a message, a numeric date on today's day also highlights the row; with a
        // message, only the two checks above count.
        isSelect = isNonTodayData ? isSelect : isSelect || DateUtils2.isSameDay(date, System.currentTimeMillis());
        // tv_time shows the formatted numeric date, else the raw date string, else "未公布". tv_state
        // shows data1 for IPO types 1 and 4 or data2 for the others, with "--" for 0, but only on
        // tab 2. tv_suggest gains a ">>" suffix for types 2, 4 and 5 when a link exists, and is
        // selected when the score is at most 25.
        helper.setText(R.id.tv_time, date > 0 ? DateUtils2.formatTimestamp("yyyy/MM/dd", date) : record.getDate() != null ? record.getDate() : "未公布")
                .setText(R.id.tv_name, record.getName())
                .setText(R.id.tv_code, record.getCode())
                .setText(R.id.tv_state, mTab_type == 2 ? ((mIpo_type == 1 || mIpo_type == 4) ? (record.getData1() != 0 ? NumberFormatter.formatFloat(record.getData1()) : "--") : (record.getData2() != 0 ? NumberFormatter.formatFloat(record.getData2()) : "--"))
                        : record.getStatus().getLabel())
                .setText(R.id.tv_suggest, (((mIpo_type == 4 || mIpo_type == 2 || mIpo_type == 5) && !TextUtils.isEmpty(record.getLink())) ? String.format("%s>>", record.getAdvice()) : record.getAdvice()))
                .setSelected(R.id.tv_suggest, record.getScore() <= 25)
                .setSelected(R.id.tv_time, isSelect)
                .setSelected(R.id.tv_name, isSelect)
                .setSelected(R.id.tv_code, isSelect)
                .setSelected(R.id.tv_state, isSelect)
                .setVisible(R.id.iv_arrow, (mIpo_type == 4 || TextUtils.isEmpty(record.getLink())) ? View.INVISIBLE : View.VISIBLE);
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        // The score is mapped to stars by dividing by 10, so a score of 35 shows 3.5.
        ratingBar.setRating(record.getScore() / 10.0f);
        TextView tvAdvice = helper.getView(R.id.tv_suggest);


        // Only schedule-2 records shown inside ChannelDetailActivity replace the rating with a
        // price or growth text. Every other case takes the rating branch.
        if (record.getIpo_schedule() == 2 && mContext instanceof ChannelDetailActivity) {
            if(record.getDark_growth_rate() == null){
                // A missing growth rate is written back into the bean as "--", so later binds see
                // a non-null value.
                record.setDark_growth_rate("--");
            }else if (!"--".equals(record.getDark_growth_rate()) && !record.getDark_growth_rate().endsWith("%")) {
                // the bean is rebound on every scroll, so append the suffix only once
                record.setDark_growth_rate(record.getDark_growth_rate()+"%");
            }
            helper.setVisible(R.id.ratingBar, false)
                    .setText(R.id.tv_suggest, mIpo_type == 5 ? record.getDark_growth_rate() : record.getSuggest_price())
                    .setTextColor(R.id.tv_suggest, isSelect ? 0xFF2E53B3 : 0xFF424251);
            // Size and gravity are set explicitly in both branches because a recycled view may
            // still carry the other branch's 11sp, left-aligned style.
            tvAdvice.setTextSize(13);
            tvAdvice.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            // Hiding the arrow here overrides the visibility set earlier, so the arrow can only
            // appear in the price/growth branch.
            helper.setVisible(R.id.ratingBar, true)
                    .setVisible(R.id.iv_arrow, View.INVISIBLE);
            if (record.getScore() == 0) {
                // A zero score gets a flat grey. Other scores use a colour state list that follows
                // the selected state set earlier from score <= 25.
                tvAdvice.setTextColor(0xFF757584);
            } else {
                tvAdvice.setTextColor(mContext.getResources().getColorStateList(R.color.text_2e53b3_f56868_color_selector));
            }

            tvAdvice.setGravity(Gravity.LEFT);
            tvAdvice.setTextSize(11);
        }
    }


    @Override
    public void convert(BaseViewHolder helper, SuperModule item, int position) {
        // Runs the base binding first, so the banner and background below are applied on top of
        // the row content.
        super.convert(helper, item, position);
        // The banner appears only on position 0. Other rows hide it explicitly so recycled
        // first-row views do not carry it along. The click listener lets the host react to taps on
        // the message.
        if (position == 0 && isNonTodayData) {
            helper.setText(R.id.tv_no_data, mMessage)
                    .setVisible(R.id.tv_no_data, true)
                    .addOnClickListener(R.id.tv_no_data);
        } else {
            helper.setVisible(R.id.tv_no_data, false);
        }
        // Even positions are white and odd positions light grey; for example, positions 0, 1 and 2
        // alternate white, grey, white.
        helper.getConvertView().setBackgroundColor(position % 2 == 0 ? 0xFFFFFFFF : 0xFFFAFAFA);
    }
}
