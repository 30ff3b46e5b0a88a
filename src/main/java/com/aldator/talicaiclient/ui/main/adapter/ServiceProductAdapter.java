package com.aldator.talicaiclient.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.ServiceBeanNew;

import app.image.ImageLoader2;

import java.util.List;

public class ServiceProductAdapter extends BaseQuickAdapter<ServiceBeanNew.ServiceListBean, BaseViewHolder> {

    /**
     * Set only in the constructor, so it stays fixed for this adapter's lifetime.
     */
    private boolean canShow = true;

    public ServiceProductAdapter(List<ServiceBeanNew.ServiceListBean> data) {
        super(R.layout.item_service_product, data);
        // 判断是否展示New标签
        long timestamp = AldatorApplication.getSharedPreferencesLong("freestyle_show_new_lable_time");
        // 0: 开始计时; -1：已超过展示期; else：计算与当前时间点的时间差(30天)
        if (timestamp == 0) {
            // The first construction with no stored value records the current time and keeps
            // canShow true.
            AldatorApplication.setSharedPreferencesLong("freestyle_show_new_lable_time", System.currentTimeMillis());
        } else if (timestamp == -1 || System.currentTimeMillis() - timestamp >= 30L * 24 * 60 * 60 * 1000) {
            // Reached when the stored value is -1 or at least 30 days (2,592,000,000 ms) old.
            // Storing -1 lets later constructions take this branch without the time check.
            canShow = false;
            AldatorApplication.setSharedPreferencesLong("freestyle_show_new_lable_time", -1);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceBeanNew.ServiceListBean item) {
        helper.setText(R.id.tv_name, item.getTitle())
                .setVisible(R.id.iv_lable_new, canShow && "invest://1002".equals(item.getLink()));
        ImageLoader2.loadImageFromContext(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_icon));
    }
}
