/*
 * Shows a list of security guide entries, each with a name, a slogan, an icon loaded from its URL
 * and an open button. The button is registered as a child click for the adapter's listeners. It
 * also has this adapter set as its click listener, whose onClick only reports the tap to Sensors
 * Data tracking.
 */
package com.aldator.talicaiclient.ui.accounts.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.SecurityGuideBean;

import app.image.ImageLoader2;

import java.util.List;

public class SecurityGuideAdapter extends BaseQuickAdapter<SecurityGuideBean.SecurityGuideItem, BaseViewHolder> implements View.OnClickListener {


    public SecurityGuideAdapter(List<SecurityGuideBean.SecurityGuideItem> data) {
        super(R.layout.item_security_guide, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SecurityGuideBean.SecurityGuideItem item) {
        helper.addOnClickListener(R.id.tv_open)
                .setText(R.id.tv_desc, item.getSlogan())
                .setText(R.id.tv_name, item.getName());
        helper.getView(R.id.tv_open).setOnClickListener(this);
        ImageLoader2.loadImageFromContext(mContext, item.getIcon(), ((ImageView) helper.getView(R.id.iv_pic)));
    }

    @Override
    public void convert(BaseViewHolder helper, SecurityGuideBean.SecurityGuideItem item, int position) {
        super.convert(helper, item, position);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Records the view click with the Sensors Data auto-track helper; no other action is taken
        // here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
