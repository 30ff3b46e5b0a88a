/*
 * Base for the transfer-in and redeem flows: subclasses must supply the help URL, the wallet
 * product and whether the flow is a buy, and may override the other hooks. By default the order
 * and redeem callbacks return true, redeemDispose returns false and validation is on. The coupon,
 * extra views, right-side text and dialog callback are off or null until overridden. The buy
 * amount is kept here for subclasses through setBuyMoney and getBuyMoney.
 */
package com.lanbelio.guihua.impl;

import android.content.Context;
import android.view.View;

import com.lanbelio.guihua.base.mvp.adapter.GHAdapterItem;
import com.lanbelio.guihua.bean.MyCouponBeanApp;
import com.lanbelio.guihua.other.PaySxbDialogBaseCallBack;
import com.lanbelio.guihua.webservice.apibean.MoveSxbApiBean;
import com.lanbelio.guihua.webservice.apibean.SxbOrderBean;
import com.lanbelio.guihua.webservice.apibean.WalletProductBean;

import java.util.ArrayList;

/**
 * 描述: 转入或赎回
 */
public abstract class PayOrRedeemSxbImpl implements ChooseCouponImpl, ChooseCouponItemImpl {

    private MyCouponBeanApp myCouponBeanApp;

    public boolean paySxbCallBack(Context activity, SxbOrderBean sxbOrderBean) {
        return true;
    }

    public boolean redeemSxbCallBack(Context activity, MoveSxbApiBean.MoveRedeemBean moveSxbApiBean) {
        return true;
    }

    public boolean redeemDispose(Context activity, String vendor, String productId, String amount) {
        return false;
    }

    public abstract String getHelpUrl();

    public abstract WalletProductBean getWalletProductBean();

    /**
     * Chooses the branch taken in PayOrRedeemSxbUtils.getSxbToPayOrRedeem: true checks the
     * product's sale status, and false checks the redeemable amount.
     */
    public abstract boolean isBuy();

    public boolean isValidate() {
        return true;
    }

    public String getRightText() {
        return null;
    }

    public void rightClickListener(View view) {

    }


    public ArrayList<View> getAddShowTitleItem(Context context) {
        return null;
    }

    public ArrayList<View> getAddShowItem(Context context) {
        return null;
    }

    public void openAccount(boolean isValidate) {

    }

    public PaySxbDialogBaseCallBack getPaySxbDialogBaseCallBack() {
        return null;
    }

    public boolean isShowCoupon() {
        return false;
    }

    @Override
    public GHAdapterItem<MyCouponBeanApp> showCouponItemForAdapterItem() {
        return null;
    }

    /**
     * Empty string until setBuyMoney is called, so getBuyMoney never returns null unless null is
     * set.
     */
    private String buyMoney = "";

    public void setBuyMoney(String buyMoney) {
        this.buyMoney = buyMoney;
    }

    protected String getBuyMoney() {
        return buyMoney;
    }

    @Override
    public View getSelectCoupon(Context context) {
        return null;
    }

    @Override
    public void setSelectCouponStr(MyCouponBeanApp myCouponBeanApp, String couponTv, boolean isChooseCoupon) {

    }
}
