/*
 * Binds coupon rows. convert fills in the name, descriptions, deduction amount, expiry and
 * requirement texts, then chooses between a use-button area and an exchange-code area, and sets
 * the unit by coupon kind. Each clickable child is registered with the adapter's child-click
 * mechanism and also given this adapter as its listener. That listener's onClick only reports the
 * click to Sensors Data.
 */
package com.aldator.talicaiclient.ui.trade.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.talicaiclient.R;

import java.util.List;

public class CouponCenterAdapter extends BaseQuickAdapter<GHCouponsInfo, BaseViewHolder> implements View.OnClickListener {
    public int mActivityID;
    /**
     * convert overwrites this field from each row's data, so the constructor value holds only
     * until the first bind; afterwards it reflects the last row bound.
     */
    public boolean isDonate;

    public CouponCenterAdapter(List<GHCouponsInfo> data, int activityId, boolean isDonate) {
        this(R.layout.layout_coupon_exchange_button, data, activityId, isDonate);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public CouponCenterAdapter(int id, List<GHCouponsInfo> data, int activityId, boolean isDonate) {
        super(id, data);
        this.mActivityID = activityId;
        this.isDonate = isDonate;
    }


    @Override
    public void convert(BaseViewHolder helper, final GHCouponsInfo item) {
        // A row counts as donated when it has an exchange password or its status is "L"; such rows
        // hide the use-button area and show the code area.
        isDonate = !TextUtils.isEmpty(item.getPassword()) || item.getStatus().equals("L");
        // Exactly one of tv_desc and tv_expire_desc is visible: the expiry line when
        // getExpire_desc is non-empty, the plain description otherwise.
        helper
                .setText(R.id.tv_coupon_name, item.getCoupon_name())
                .setText(R.id.tv_coupon_desc, item.getCoupon_desc())
                .setVisible(R.id.tv_coupon_desc, TextUtils.isEmpty(item.getCoupon_desc()) ? View.GONE : View.VISIBLE)
                .setText(R.id.tv_desc, item.getDesc())
                .setText(R.id.tv_coupon_deductQuota, item.getDeductQuota())
                .setVisible(R.id.rl_button_used_container, isDonate ? View.GONE : View.VISIBLE)
                .setVisible(R.id.ll_command_container, isDonate ? View.VISIBLE : View.GONE)
                .setText(R.id.tv_expire_desc, item.getExpire_desc())
                .setText(R.id.tv_command, "兑换口令： " + item.getPassword())
                .setVisible(R.id.tv_given, item.is_convert())
                .setVisible(R.id.tv_expire_desc, TextUtils.isEmpty(item.getExpire_desc()) ? View.GONE : View.VISIBLE)
                .setVisible(R.id.tv_desc, TextUtils.isEmpty(item.getExpire_desc()) ? View.VISIBLE : View.GONE)
                .setText(R.id.tv_display_activity_requirement, item.getDisplay_activity_requirement())
                .setText(R.id.tv_display_product_requirement, item.getDisplay_product_requirement())
                .addOnClickListener(R.id.tv_given)
                .addOnClickListener(R.id.tv_use_now)
                .addOnClickListener(R.id.tv_copy);
        // Kind "RS" shows a plus sign and "%"; any other kind shows "元" with no sign. Both kind
        // and its name must be non-null.
        if (item.kind.name.equals("RS")) {
            helper
                    .setVisible(R.id.tv_add_symbol, View.VISIBLE)
                    .setText(R.id.tv_unit, "%");
        } else {
            helper
                    .setVisible(R.id.tv_add_symbol, View.GONE)
                    .setText(R.id.tv_unit, "元");
        }
        // These listeners only pass the click to SensorsDataAutoTrackHelper.trackViewOnClick
        // through onClick.
        helper.getView(R.id.tv_given).setOnClickListener(this);
        helper.getView(R.id.tv_use_now).setOnClickListener(this);
        helper.getView(R.id.tv_copy).setOnClickListener(this);
    }
}
