/*
 * Binds each recommended-fund record to one list row: nickname, fund code, a sentence naming the
 * author and the product title with the title in gray, the one-year yield and the author's avatar.
 * The row container, the avatar and the post text register the adapter itself as their click
 * listener. Its onClick only reports the click to the Sensors Data tracker.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.UserRecomFund;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import app.image.ImageLoader2;

import java.util.List;

/**
 * 达人推荐列表适配器
 */

public class TalentRecomFundAdapter extends BaseQuickAdapter<UserRecomFund, BaseViewHolder> implements View.OnClickListener {

    /**
     * Passes the row layout and the starting list to BaseQuickAdapter, which inflates that layout
     * for each row and calls convert with the matching record.
     */
    public TalentRecomFundAdapter(List<UserRecomFund> data) {
        super(R.layout.item_fund_talent_recom, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UserRecomFund item) {

        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_code, item.getCode())
                .setText(R.id.tv_post, setSpanString(item))
                .addOnClickListener(R.id.ll_item_fund)
                .addOnClickListener(R.id.iv_user_head)
                .addOnClickListener(R.id.tv_post);
        // The yield is handed to MultiColorTextView through setPercentText rather than setText, so
        // how the one-year figure is shown is left to that view.
        MultiColorTextView mul = helper.getView(R.id.tv_yield_rate);
        mul.setPercentText(item.getYield_1_year());

        ImageLoader2.loadImageFromContext(mContext,
                item.getAuthor().getAvatar(),
                (ImageView) helper.getView(R.id.iv_user_head));

        // These three views also get this adapter as their View.OnClickListener, so a tap on them
        // reaches onClick below and is sent to the tracker.
        helper.getView(R.id.iv_user_head).setOnClickListener(this);
        helper.getView(R.id.ll_item_fund).setOnClickListener(this);
        helper.getView(R.id.tv_post).setOnClickListener(this);

    }

    /**
     * Builds "<author name>在   <title>   中推荐该基金" with only the title colored; for author "A" the
     * prefix "A在   " is 5 chars, so a title "XY" is spanned from 5 to 7.
     */
    private SpannableStringBuilder setSpanString(UserRecomFund item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(item.getAuthor().getName() + "在   ");
        int start = builder.length();
        String title = item.getProduct().getTitle();
        // The end index is taken from start plus the title length before appending, and
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the suffix appended next outside the gray span.
        int end = start + title.length();
        builder.append(title);
        CharacterStyle span = new ForegroundColorSpan(Color.parseColor("#757584"));
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append("   中推荐该基金");
        return builder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only records the click for analytics; no navigation happens here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
