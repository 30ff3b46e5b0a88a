/*
 * Renders ranking rows with user name, rank, yield rate and avatar. The avatar is registered as an
 * adapter child-click target. It also gets the adapter itself as a plain click listener, whose
 * `onClick` only reports the tap to the analytics helper.
 */
package com.aldator.talicaiclient.ui.portfolio.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.PortfolioRank;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import app.image.ImageLoader2;

import java.util.List;

public class PortfolioRankAdapter extends BaseQuickAdapter<PortfolioRank, BaseViewHolder> implements View.OnClickListener {


    public PortfolioRankAdapter(List<PortfolioRank> data) {
        super(R.layout.item_portfolio_rank, data);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only analytics tracking happens here; no navigation or state change.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void convert(BaseViewHolder helper, PortfolioRank item) {
        // The rank number is appended to an empty string so it is passed as text rather than as an
        // int argument.
        helper.setText(R.id.tv_user_name, item.getUser_name()).addOnClickListener(R.id.iv_user_head).setText(R.id.tv_rank,item.getRank()+"");

        MultiColorTextView rateTv = helper.getView(R.id.tv_yield_rate);
        rateTv.setPercentText(item.getYield_rate());
        ImageView headView = helper.getView(R.id.iv_user_head);
        // `mContext` is the context held by `BaseQuickAdapter`.
        ImageLoader2.loadImageFromContext(mContext, item.getAvatar(),headView);
        helper.getView(R.id.iv_user_head).setOnClickListener(this);
    }


}
