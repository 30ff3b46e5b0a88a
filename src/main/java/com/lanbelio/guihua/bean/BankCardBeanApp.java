package com.lanbelio.guihua.bean;

import com.lanbelio.guihua.webservice.apibean.BankBean;
import com.lanbelio.guihua.webservice.apibean.BankCardBean;

import java.io.Serializable;

public class BankCardBeanApp implements Serializable {
    public BankBean bank;
    public int bankCardLimit;
    public String bankCardNum;
    public String bankName;
    public String bankOrderLimit;
    public String bankcardId;
    public String bgColor;
    public long cityId;
    public String cityName;
    public boolean isDefault;
    public boolean isEdit;
    public boolean localShowDefault;
    public String logoUrl;
    public String mobile_phone;
    public long provinceId;
    public String provinceName;

    private BankCardBean bankCard;

    public BankCardBean getBankCard() {
        return bankCard;
    }

    public void setBankCard(BankCardBean bankCard) {
        this.bankCard = bankCard;
    }
}
