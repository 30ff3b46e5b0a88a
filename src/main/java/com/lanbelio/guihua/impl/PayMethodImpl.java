/*
 * Base for callers of the payment-method picker: subclasses receive the chosen card and flag in
 * PayMethodCallBack and must supply the card list, while the card range, partner and agreement
 * hooks return null unless overridden.
 */
package com.lanbelio.guihua.impl;

import com.lanbelio.guihua.bean.AgreementBean;
import com.lanbelio.guihua.bean.BankCardBeanApp;

import java.util.ArrayList;

/**
 * 描述: 选择付款方式
 */
public abstract class PayMethodImpl implements BaseImpl {

    /**
     * @param bankCardBeanApp 选择的银行卡返回
     * @param isAddPayBow2    选择结果
     */
    public abstract void PayMethodCallBack(final BankCardBeanApp bankCardBeanApp, final boolean isAddPayBow2);


    /**
     * @return 使用哪个银行卡范围的银行卡
     */
    public BankCardBeanApp getBankCard() {
        return null;
    }

    /**
     * @return 支付类型
     */
    public String getPartner() {
        return null;
    }

    public AgreementBean getAgreement() {
        return null;
    }

    public abstract ArrayList<BankCardBeanApp> getBankList();
}
