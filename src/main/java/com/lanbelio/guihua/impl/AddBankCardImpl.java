/*
 * Base for callers of the add-bank-card flow: subclasses must receive the added card through
 * AddBankCardCallBack, while getBankCard and getPartner return null unless overridden.
 */
package com.lanbelio.guihua.impl;

import com.lanbelio.guihua.bean.BankCardBeanApp;

/**
 * 描述: 添加银行卡的回调
 */
public abstract class AddBankCardImpl implements BaseImpl {

    /**
     * 添加银行卡后的回调
     *
     * @param bankCardBeanApp 添加的银行卡
     */
    public abstract void AddBankCardCallBack(BankCardBeanApp bankCardBeanApp);

    public BankCardBeanApp getBankCard() {
        return null;
    }

    public String getPartner() {
        return null;
    }
}
