/*
 * Shows the user's watchlist of funds, each row inside a swipe menu with a delete button. The
 * position-aware convert binds the row through the superclass and then tags the delete button with
 * two things: the row's SwipeMenuView and the bean, which has its position set. onClick reads
 * those tags back when delete is tapped, closes the menu and posts the bean on RxBus, so a
 * subscriber can remove the fund.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FundNetValueBean;
import com.aldator.talicaiclient.widget.MultiColorTextView;
import com.aldator.talicaiclient.widget.SwipeMenuView;

import app.util.DateUtils2;

import java.util.List;
import app.events.RxBus;

public class FundOptionalAdatper extends BaseQuickAdapter<FundNetValueBean, BaseViewHolder> implements View.OnClickListener {
    public FundOptionalAdatper(List<FundNetValueBean> data) {
        super(R.layout.item_fund_optional_self, data);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if(v.getId() == R.id.tv_del_optional){//删除自选
            FundNetValueBean bean = (FundNetValueBean) v.getTag(R.id.position);
            ((SwipeMenuView) v.getTag(R.id.cache_view)).quickClose();
            if (null != bean){
                // Removal itself is not done here. The bean goes out on the event bus, carrying
                // the position stored during binding.
                RxBus.getInstance().post(bean);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void convert(BaseViewHolder helper, FundNetValueBean item) {
        helper.setText(R.id.tv_fund_name,item.getNickname())
                .setText(R.id.tv_code, item.getFund_code())
                .addOnClickListener(R.id.tv_del_optional)
                .setText(R.id.tv_time, DateUtils2.formatDate("MM-dd", DateUtils2.parseIso(item.getDay())))
                .setText(R.id.tv_net_value, String.format("%.4f", item.getNAV()));

        MultiColorTextView colorTextView = helper.getView(R.id.tv_day_rate);
        colorTextView.setPercentText(item.getGrowth_rate());

        // The adapter itself becomes the click listener, so a delete tap goes to onClick above.
        helper.getView(R.id.tv_del_optional).setOnClickListener(this);

    }

    @Override
    public void convert(BaseViewHolder helper, FundNetValueBean item, int position) {
        super.convert(helper, item, position);
        // The position is written into the bean so that whoever receives it from the bus knows
        // which row it came from.
        item.setPosition(position);

        // The tags are reset on every bind because holders are reused. Stale tags would close or
        // delete the wrong row.
        helper.setTag(R.id.tv_del_optional, R.id.cache_view, helper.getView(R.id.swipelayout));
        helper.setTag(R.id.tv_del_optional, R.id.position, item);
    }
}
