/*
 * Adapter for recommended funds on the entrance page. Each row shows the fund nickname, the
 * author's name and avatar, and the one-year yield as a percent. The two-argument convert fills in
 * the content. The three-argument override calls it first and then shows the left and right edge
 * spacers by position. Avatar and author-name clicks reach this adapter's onClick, which only
 * reports the click to analytics.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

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
 * 入口页推荐基金adapter
 */
public class EntranceRecomFundAdapter extends BaseQuickAdapter<UserRecomFund, BaseViewHolder> implements View.OnClickListener {
    public EntranceRecomFundAdapter(List<UserRecomFund> data) {
        super(R.layout.item_fund_recom_entrance, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UserRecomFund item) {
        helper.setText(R.id.tv_name, item.getNickname())
                .addOnClickListener(R.id.iv_user_head)
                .addOnClickListener(R.id.tv_user_name)
                .setText(R.id.tv_user_name, item.getAuthor().getName());

        MultiColorTextView tvYieldRate = (MultiColorTextView)helper.getView(R.id.tv_yield_rate);
        // setPercentText formats the one-year yield value as a percentage.
        tvYieldRate.setPercentText(item.getYield_1_year());
        ImageLoader2.loadImageFromContext(mContext,item.getAuthor().getAvatar(),(ImageView)helper.getView(R.id.iv_user_head));
        helper.getView(R.id.iv_user_head).setOnClickListener(this);
        helper.getView(R.id.tv_user_name).setOnClickListener(this);
    }

    @Override
    public void convert(BaseViewHolder helper, UserRecomFund item, int position) {
        super.convert(helper, item, position);

        // v_left shows only on the first row and v_right only on the last. With 3 items, row 0
        // gets the left spacer, row 2 the right one, and row 1 neither; a single item gets both.
        helper.setVisible(R.id.v_left,position == 0 ? View.VISIBLE : View.GONE);
        helper.setVisible(R.id.v_right,position == getData().size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only records the click with the analytics helper; no navigation happens here.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
