/*
 * Wallet payment dialog callback that creates the order when a code is requested. Confirming the
 * order is left to subclasses through pushCode, which can read the created order from
 * getSxbOrderApiBean.
 */
package com.lanbelio.guihua.other;

import com.lanbelio.guihua.webservice.apibean.SxbOrderApiBean;
import com.lanbelio.guihua.webservice.http.GHHttpHepler;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

/**
 * sxb 支付只需要继承此类重写pushCode方法即可
 */
public abstract class PaySxbDialogForTimiCallBack extends PaySxbDialogBaseCallBack {
    public PaySxbDialogForTimiCallBack() {
    }

    protected SxbOrderApiBean orderForSxb;

    @Override
    public void getCode() {
        // Sends pocket_deduction_amount as "0" whatever sxbPayBean holds, and adds coupon_id only
        // when it is non-empty; setSxbPayBean must have been called first.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("amount", sxbPayBean.amount);
        hashMap.put("bankcard_id", sxbPayBean.bankcard_id);
        hashMap.put("product_id", sxbPayBean.product_id);
        hashMap.put("pocket_deduction_amount", "0");
        hashMap.put("vendor", sxbPayBean.vendor);
        if (!StringUtils.isEmpty(sxbPayBean.coupon_id)) {
            hashMap.put("coupon_id", sxbPayBean.coupon_id);
        }
        SxbOrderApiBean sxbOrderApiBean = GHHttpHepler.getInstance().getHttpIServiceForLogin().createOrderForSxb(hashMap);
        // Only a successful response replaces orderForSxb; a null or failed one keeps the previous
        // order, or null if none was created.
        if (sxbOrderApiBean != null) {
            if (sxbOrderApiBean.success) {
                orderForSxb = sxbOrderApiBean;
            }
        }
    }

    @Override
    public void success() {

    }

    @Override
    public void cancle() {

    }

    @Override
    public abstract boolean pushCode(String confirm_key);

    public SxbOrderApiBean getSxbOrderApiBean() {
        return orderForSxb;
    }
}
