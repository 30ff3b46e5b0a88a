package com.lanbelio.guihua.fragmentitem;

import android.view.View;
import android.widget.TextView;

import com.aldator.domain.network.MyCouponBean;
import com.lanbelio.guihua.R;
import com.lanbelio.guihua.base.mvp.adapter.GHAdapterItem;
import com.lanbelio.guihua.bean.MyCouponBeanApp;
import com.lanbelio.guihua.utils.GHSDKStringUtils;

/**
 * A coupon row of the coupon picker: its name and what it gives, the amount it needs and the
 * products it applies to. A coupon that cannot be used here is marked. The first coupon of each
 * part (usable, not usable) carries the part's title that the buy screen's presenter set.
 */
public class ChooseCouponItem extends GHAdapterItem<MyCouponBeanApp> {

    private TextView tvName;
    private TextView tvValue;
    private TextView tvRule;
    private TextView tvDesc;
    private View invalidMark;
    private TextView tvTitle;

    @Override
    public int getItemLayout() {
        return R.layout.gh_item_raise_coupon_owned;
    }

    @Override
    public void init(View view) {
        tvName = (TextView) view.findViewById(R.id.tv_coupon_name);
        tvValue = (TextView) view.findViewById(R.id.tv_coupon_deductQuota);
        tvRule = (TextView) view.findViewById(R.id.tv_coupon_rule);
        tvDesc = (TextView) view.findViewById(R.id.tv_coupon_desc);
        invalidMark = view.findViewById(R.id.iv_involid_mark);
        tvTitle = (TextView) view.findViewById(R.id.tv_coupon_title);
    }

    @Override
    public void bindData(MyCouponBeanApp coupon, int position) {
        MyCouponBean.MyCouponKindBean kind = coupon.kind;
        tvName.setText(kind == null ? null : kind.name);
        tvValue.setText(kind == null ? null : kind.display_text);
        if (kind != null && kind.regulation != null && kind.regulation.usage_requirement_dict != null) {
            tvRule.setText("满" + GHSDKStringUtils.getDoubleToString(kind.regulation.usage_requirement_dict.fulfill_amount) + "元可用");
        } else {
            tvRule.setText(null);
        }
        tvDesc.setText(coupon.getMyCouponBean() == null ? null : coupon.getMyCouponBean().display_product_requirement);
        invalidMark.setVisibility(coupon.canUsed ? View.GONE : View.VISIBLE);
        tvTitle.setText(coupon.showTitleContent);
        tvTitle.setVisibility(coupon.isShowTitle ? View.VISIBLE : View.GONE);
    }
}
