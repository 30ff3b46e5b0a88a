package com.aldator.talicaiclient.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FundTabBeanV1Service;

import app.image.ImageLoader2;

import java.util.List;

public class ServiceProductFundAdapter extends BaseQuickAdapter<FundTabBeanV1Service, BaseViewHolder> {

    /**
     * Decided in the constructor and never changed afterwards.
     */
    private boolean canShow = true;

    public ServiceProductFundAdapter(List<FundTabBeanV1Service> data) {
        super(R.layout.item_service_product, data);
        // 判断是否展示New标签
        long timestamp = AldatorApplication.getSharedPreferencesLong("freestyle_show_new_lable_time");
        // 0: 开始计时; -1：已超过展示期; else：计算与当前时间点的时间差(30天)
        if (timestamp == 0) {
            AldatorApplication.setSharedPreferencesLong("freestyle_show_new_lable_time", System.currentTimeMillis());
        } else if (timestamp == -1 || System.currentTimeMillis() - timestamp >= 30L * 24 * 60 * 60 * 1000) {
            // Once the stored time is -1 or 2,592,000,000 ms (30 days) old, the label is disabled.
            // Storing -1 makes later constructions land here directly.
            canShow = false;
            AldatorApplication.setSharedPreferencesLong("freestyle_show_new_lable_time", -1);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, FundTabBeanV1Service item) {
        helper.setText(R.id.tv_name, item.getName())
                .setVisible(R.id.iv_lable_new, canShow && "invest://1002".equals(item.getLink()));
        ImageLoader2.loadImageFromContext(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_icon));
    }
}
