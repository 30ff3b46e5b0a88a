package com.lanbelio.guihua.impl;

import com.lanbelio.guihua.base.mvp.adapter.GHAdapterItem;
import com.lanbelio.guihua.bean.MyCouponBeanApp;

/**
 * Lets the host draw the rows of the coupon list.
 */
public interface ChooseCouponItemImpl extends BaseImpl {

    /** The host's row, or null for ChooseCouponItem. */
    GHAdapterItem<MyCouponBeanApp> showCouponItemForAdapterItem();
}
