/*
 * Binds coupons a user holds into rows showing name, descriptions, face value, threshold and
 * rules, choosing the unit by coupon kind. The source passed in at construction decides whether
 * the usage-threshold line is hidden. A subclass reuses this binding with another layout through
 * the layout-taking constructor.
 */
package com.aldator.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.client.R;
import com.aldator.domain.network.GHCouponsInfo;

import java.util.List;

/**
 * @description 用户持有的券列表
 */

public class GHCoupons12Adapter extends BaseQuickAdapter<GHCouponsInfo,BaseViewHolder>{
    public static final int SOURCE_52 = 1000;
    public static final int SOURCE_12 = 1001;

    public int mSource = 0;

    public GHCoupons12Adapter(List<GHCouponsInfo> datas,int source) {
        this(R.layout.gh_item_raise_coupon_owned,datas,source);
    }

    public GHCoupons12Adapter(int layoutResId, List<GHCouponsInfo> data,int source) {
        super(layoutResId, data);
        this.mSource = source;
    }

    @Override
    public void convert(BaseViewHolder helper, GHCouponsInfo item) {
        helper.setText(R.id.tv_coupon_name,item.getCoupon_name())
                .setText(R.id.tv_coupon_desc,item.getDesc())
                .setText(R.id.tv_coupon_deductQuota,item.getDeductQuota())//面值
                .setText(R.id.tv_coupon_guide,item.getDisplay_product_requirement())//使用门槛
                .setText(R.id.tv_coupon_rule,item.getCoupon_desc());

        // Kind RS shows tv_add_symbol with a % unit, while any other kind hides it and uses 元.
        // item.kind and its name must not be null.
        if (item.kind.name.equals("RS")){

            helper.setVisible(R.id.tv_add_symbol,View.VISIBLE).setText(R.id.tv_unit,"%");

        }else{

            helper.setVisible(R.id.tv_add_symbol,View.GONE).setText(R.id.tv_unit,"元");
        }

        // Only SOURCE_12 hides the threshold line. The source is fixed per adapter, so every row
        // of such an adapter is treated the same way.
        if (mSource == SOURCE_12){
            helper.setVisible(R.id.tv_coupon_guide, View.GONE);
        }
    }

}
