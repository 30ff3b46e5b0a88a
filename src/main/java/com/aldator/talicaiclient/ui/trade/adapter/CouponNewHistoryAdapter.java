/*
 * Shows spent or lapsed coupons in the history layout by reusing CouponCenterAdapter's binding and
 * then stamping a status mark image.
 */
package com.aldator.talicaiclient.ui.trade.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.talicaiclient.R;

import java.util.List;

public class CouponNewHistoryAdapter extends CouponCenterAdapter {
    public CouponNewHistoryAdapter(List<GHCouponsInfo> data) {
        super(R.layout.layout_coupon_history, data, 0, false);
    }

    /**
     * "M" and any unrecognised status both give the used mark, while "O" and "E" get their own
     * marks; a null status throws.
     */
    private int getMarkImageResId(String status) {
        if (status.equals("M")) {
            return R.drawable.mark_coupon_new_used;
        } else if (status.equals("O")) {
            return R.drawable.mark_coupon_out_dated;
        } else if (status.equals("E")) {
            return R.drawable.mark_coupon_donor;
        } else {
            return R.drawable.mark_coupon_new_used;
        }
    }

    @Override
    public void convert(BaseViewHolder helper, GHCouponsInfo item) {
        super.convert(helper, item);
        helper.setImageResource(R.id.iv_involid_mark, getMarkImageResId(item.getStatus()));
    }
}
