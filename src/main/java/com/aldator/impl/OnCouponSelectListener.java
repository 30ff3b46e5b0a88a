/*
 * Callback telling the caller which coupon was chosen, or that none was.
 */
package com.aldator.impl;

import com.aldator.domain.network.GHCouponsInfo;

public interface OnCouponSelectListener {
    void onCouponSelected(GHCouponsInfo couponsInfo);
    void onCouponNoSelected();
}
