package com.lanbelio.guihua.bean;

import java.io.Serializable;

public class BankManagerItemBean implements Serializable {
    public BankCardBeanApp bankCardBeanApp;
    public String bankName;
    public String bankNumber;
    public String bankOnedayLimit;
    public String bankSingleLimit;
    public String cardColor;
    public String isShowDefault;
    public boolean isShowEdit;
    public String logoUrl;
}
