/*
 * Lists fixed-term asset accounts. Each row shows the activity name with a colour mark, then
 * either the user's holdings or a not-joined message, chosen by whether getAsset is null.
 */
package com.aldator.talicaiclient.ui.trade.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FixedtimeAssetsBean;

import app.util.NumberFormatter;

import java.util.List;

/**
 * 资产账户列表页adapter
 */
public class FixedAssetsAdapter extends BaseQuickAdapter<FixedtimeAssetsBean.FixedActivity, BaseViewHolder> {

    public FixedAssetsAdapter(List<FixedtimeAssetsBean.FixedActivity> fixAssetsList) {
        super(R.layout.item_fixed_time_assets, fixAssetsList);
    }

    @Override
    public void convert(BaseViewHolder helper, FixedtimeAssetsBean.FixedActivity asset) {
        helper
                .setText(R.id.tv_name, asset.getActivity_name())
                .setBackgroundColor(R.id.v_mark, Color.parseColor(asset.getActivity_color()));
        if (asset.getAsset() != null) {//如果用户购买过
            helper
                    .setVisible(R.id.fl_unbuy, View.GONE)
                    .setVisible(R.id.ll_container, View.VISIBLE)
                    .setVisible(R.id.iv_arrow, View.VISIBLE)
                    .setText(R.id.tv_total_money, "" + NumberFormatter.formatAmount(asset.getAsset().getTotal_money()))
                    .setText(R.id.tv_day_yield, String.format("%.2f", asset.getAsset().getYesterday_profits()))
                    .setText(R.id.tv_total_yeild, "" + NumberFormatter.formatAmount(asset.getAsset().getProfits()));
        } else {//没购买
            String unbuy_content = "";
            // The not-joined text depends on the activity id: "1002" and "1003" each have their
            // own message, and every other id gets the third.
            if ("1002".equals(asset.getActivity_id())) {
                unbuy_content = "还没有参与过计划";
            } else if ("1003".equals(asset.getActivity_id())) {
                unbuy_content = "还没有参与过出借服务";
            } else {
                unbuy_content = "还没有参与挑战";
            }
            helper.setVisible(R.id.fl_unbuy, View.VISIBLE).setText(R.id.tv_unbuy, unbuy_content)
                    .setVisible(R.id.ll_container, View.GONE)
                    .setVisible(R.id.iv_arrow, View.GONE);
        }
    }
}
