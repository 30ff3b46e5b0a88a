/*
 * Binds each followed portfolio to a row with its name, two yield figures, an avatar and a delete
 * button inside a swipe menu. The position-aware convert first runs the plain convert, then tags
 * the delete button with the row's swipe layout and its item. The shared onClick reads those tags
 * to close that row's menu and post the item on the RxBus for subscribers to handle. The tags are
 * set on every bind, so a recycled button always carries the row it currently shows.
 */
package com.aldator.talicaiclient.ui.portfolio.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.PortfolioAttention;
import com.aldator.talicaiclient.widget.MultiColorTextView;
import com.aldator.talicaiclient.widget.SwipeMenuView;

import app.image.ImageLoader2;

import java.util.List;
import app.events.RxBus;

public class AttentionPortfolioAdapter extends BaseQuickAdapter<PortfolioAttention, BaseViewHolder> implements View.OnClickListener {

    public AttentionPortfolioAdapter(List<PortfolioAttention> data) {
        super(R.layout.item_fund_attention_roost, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PortfolioAttention item) {
        helper.setText(R.id.tv_user_name,item.getName())
                .addOnClickListener(R.id.tv_del_optional);
        ((MultiColorTextView)helper.getView(R.id.tv_yield_week)).setPercentText(item.getYield_week());
        ((MultiColorTextView)helper.getView(R.id.tv_yield_total)).setPercentText(item.getYield_month());
        ImageLoader2.loadImageFromContext(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_user_head));
        helper.getView(R.id.tv_del_optional).setOnClickListener(this);
    }


    @Override
    public void convert(BaseViewHolder helper, PortfolioAttention item, int position) {
        super.convert(helper, item, position);
        // The row index is written onto the item itself, so it travels with the item when onClick
        // posts it.
        item.setPosition(position);
        // The swipelayout view is stored under the cache_view key. onClick casts it to
        // SwipeMenuView, so that view must be one.
        helper.setTag(R.id.tv_del_optional, R.id.cache_view,helper.getView(R.id.swipelayout));
        helper.setTag(R.id.tv_del_optional, R.id.position, item);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the delete button is acted on, but the analytics call below runs for every click
        // routed here.
        if (v.getId() == R.id.tv_del_optional) {
            PortfolioAttention item = (PortfolioAttention) v.getTag(R.id.position);
            ((SwipeMenuView)v.getTag(R.id.cache_view)).quickClose();
            // The item is null when the button was never tagged, and then nothing is posted.
            if (item != null){
                RxBus.getInstance().post(item);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
