/*
 * Base for a purchase flow's callbacks: subclasses must handle the created order and supply the
 * help URL and the product. They may override the display hooks, which default to no coupon, no
 * red item, no dialog, validation on and no extra views. It also keeps state for the flow: the
 * default coupon, wrapped from a network coupon by setDefalutCouponBean, and the buy amount, which
 * the caller sets and subclasses read through getBuyMoney.
 */
package com.lanbelio.guihua.impl;

import android.content.Context;
import android.view.View;

import com.lanbelio.guihua.bean.MyCouponBeanApp;
import com.lanbelio.guihua.webservice.apibean.HoarderProductBean;
import com.aldator.domain.network.MyCouponBean;
import com.lanbelio.guihua.webservice.apibean.XinMiOrderBean;

import java.util.ArrayList;

public abstract class PayNewImpl implements BaseImpl, ChooseCouponPayImpl {

    /**
     * Default coupon returned by getDefalutCouponBeanApp; it is null until set and after being
     * cleared.
     */
    private MyCouponBeanApp myCouponBeanApp;

    /**
     * 支付回调
     *
     * @return true消费掉(不往下走) false 不消费(继续往下走)
     */
    public abstract boolean payNewCallBack(Context activity, XinMiOrderBean xinMiOrderBean);

    public abstract String getHelpUrl();

    /**
     * Starts as an empty string, so getBuyMoney returns "" rather than null until setBuyMoney is
     * called.
     */
    private String buyMoney = "";

    public boolean isShowCoupon() {
        return false;
    }

    public boolean isBuyShowDialog() {
        return false;
    }

    public boolean isShowRed() {
        return false;
    }

    public void couponOrRedCome(ArrayList<MyCouponBeanApp> list) {

    }

    @Override
    public MyCouponBeanApp getDefalutCouponBeanApp() {
        return myCouponBeanApp;
    }

    @Override
    public void setDefalutCouponBean(MyCouponBean couponBean) {
        // Each non-null coupon gets a fresh wrapper that replaces any earlier one; a null argument
        // clears the default.
        if (couponBean != null) {
            MyCouponBeanApp defaultCouponBeanApp = new MyCouponBeanApp();
            defaultCouponBeanApp.setMyCouponBean(couponBean);
            myCouponBeanApp = defaultCouponBeanApp;
        } else {
            myCouponBeanApp = null;
        }
    }

    @Override
    public void lessCouponFulfillAmount() {

    }

    public void setBuyMoney(String buyMoney) {
        this.buyMoney = buyMoney;
    }

    protected String getBuyMoney() {
        return buyMoney;
    }

    public boolean isValidate() {
        return true;
    }

    public void openAccount(boolean isValidate) {

    }

    public abstract HoarderProductBean getHoarderProductBean();


    public boolean clickTitleRight(String helpUrl, String titleEnglish) {
        return false;
    }

    public ArrayList<View> getAddShowItem(Context context) {
        return null;
    }

    public ArrayList<View> getAddShowTitleItem(Context context) {
        return null;
    }
}
