/*
 * Binds coupon raise records into gh_item_rate_coupon rows through BaseQuickAdapter.
 */
package com.aldator.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.client.R;
import com.aldator.domain.network.GHRaiseRecordInfo;

import java.util.List;

public class CouponsRaiseAdapter extends BaseQuickAdapter<GHRaiseRecordInfo.RsRecord, BaseViewHolder> {


    public CouponsRaiseAdapter(Context context, List<GHRaiseRecordInfo.RsRecord> itemList) {
        super(R.layout.gh_item_rate_coupon,itemList);
    }

    @Override
    public void convert(BaseViewHolder helper, GHRaiseRecordInfo.RsRecord item) {
        // A record's received flag sets the selected state of the top label, the raise value and
        // the percent view. The prompt and worth texts fill the first two of these views.
        helper.setSelected(R.id.tv_coupon_top,item.isReceived())
                .setText(R.id.tv_coupon_top,item.getPromt())
                .setText(R.id.tv_raise,item.getWorth())
                .setSelected(R.id.tv_raise,item.isReceived())
                .setSelected(R.id.tv_percent_raise,item.isReceived())
        ;
    }
}
