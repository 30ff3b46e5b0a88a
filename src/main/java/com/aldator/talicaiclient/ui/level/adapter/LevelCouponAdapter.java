/*
 * Binds each coupon to an item_level_coupon row, choosing how the face value is formatted and
 * which symbol and unit surround it from the coupon's category. It also reports taps on the tv_get
 * button through the adapter's child-click listener.
 */
package com.aldator.talicaiclient.ui.level.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.WelfareBean;

import java.util.List;

public class LevelCouponAdapter extends BaseQuickAdapter<WelfareBean.CouponsBean, BaseViewHolder> {

    public LevelCouponAdapter(List<WelfareBean.CouponsBean> list) {
        super(R.layout.item_level_coupon, list);
    }

    @Override
    public void convert(BaseViewHolder helper, WelfareBean.CouponsBean item) {
        String faceValue;
        // Category 13 shows one decimal between "+" and "%", so 2.5 becomes "+2.5%". Every other
        // category shows a rounded whole number between "¥" and "元", so 50.6 becomes "¥51元".
        boolean isInterestRateCoupon = item.getCategory_id() == 13;
        if (isInterestRateCoupon) {
            faceValue = String.format("%.1f", item.getDisplay_worth());
            helper.setText(R.id.tv_symbol, "+");
            helper.setText(R.id.tv_unit, "%");
        } else {
            faceValue = String.format("%.0f", item.getDisplay_worth());
            helper.setText(R.id.tv_symbol, "¥");
            helper.setText(R.id.tv_unit, "元");
        }
        helper.setText(R.id.tv_face_value, faceValue)
                .setText(R.id.tv_period_of_validity,item.getDesc())
                .setText(R.id.tv_use_rule1, item.getCoupon_desc())
                .setText(R.id.tv_use_rule2, item.getDisplay_product_requirement())
                .setVisible(R.id.tv_use_rule1, !TextUtils.isEmpty(item.getCoupon_desc()))
                .addOnClickListener(R.id.tv_get);
    }
}
