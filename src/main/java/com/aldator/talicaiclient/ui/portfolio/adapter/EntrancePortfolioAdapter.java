/*
 * Binds ranked portfolios to rows with a user name, yield rate and avatar. The position-aware
 * convert adds what depends on the row's place: a divider under every row but the last, and rank
 * badges for the top three. Clicks on the avatar reach this adapter's onClick, which only records
 * the click for analytics.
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

public class EntrancePortfolioAdapter extends BaseQuickAdapter<PortfolioRank, BaseViewHolder>  implements View.OnClickListener {

    public EntrancePortfolioAdapter(List<PortfolioRank> data) {
        super(R.layout.item_fund_entrance_roost, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PortfolioRank item) {
        helper.setText(R.id.tv_user_name,item.getUser_name())
                .addOnClickListener(R.id.iv_user_head);
        // Setting this adapter as the view's listener replaces any listener already on that view.
        helper.getView(R.id.iv_user_head).setOnClickListener(this);
        ((MultiColorTextView)helper.getView(R.id.tv_yield_rate)).setPercentText(item.getYield_rate());
        ImageLoader2.loadImageFromContext(mContext, item.getAvatar(),(ImageView) helper.getView(R.id.iv_user_head));
    }

    @Override
    public void convert(BaseViewHolder helper, PortfolioRank item, int position) {
        super.convert(helper, item, position);
        // The last row hides its divider. For example, with 5 items only position 4 hides it.
        helper.setVisible(R.id.v_line,position==getData().size()-1?View.GONE:View.VISIBLE);
        // Only positions 0, 1 and 2 set a rank badge. Other rows have the iv_rank image
        // cleared.
        if (position==0)helper.setImageResource(R.id.iv_rank,R.drawable.mark_entrance_rank1);
        if (position==1)helper.setImageResource(R.id.iv_rank,R.drawable.mark_entrance_rank2);
        if (position==2)helper.setImageResource(R.id.iv_rank,R.drawable.mark_entrance_rank3);
        // Recycled rows keep their old badge unless it is cleared, so a badge view reused at
        // position 5 would otherwise still show a top-three mark.
        if (position>2)helper.setImageDrawable(R.id.iv_rank,null);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // This records the click for analytics and does nothing else.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
