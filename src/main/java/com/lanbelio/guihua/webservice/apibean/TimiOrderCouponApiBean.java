/*
 * Answer of GET timi/products/{uid}/coupons: the usable coupons as a plain list under data.
 */
package com.lanbelio.guihua.webservice.apibean;

import com.aldator.domain.network.MyCouponBean;

import java.io.Serializable;
import java.util.List;

public class TimiOrderCouponApiBean extends BaseApiBean {
    public List<MyCouponBean> data;
}
