/*
 * Display fields of one row in the card manager list; BankManagerFragment fills them from a
 * BankCardBeanApp.
 */
package com.lanbelio.guihua.bean;

import java.io.Serializable;

public class BankManagerItemBean implements Serializable {
    public BankCardBeanApp bankCardBeanApp;
    public String bankName;
    public String bankNumber;
    public int bankOnedayLimit;
    public String bankSingleLimit;
    public int cardColor;
    public boolean isShowDefault;
    public boolean isShowEdit;
    public String logoUrl;
}
