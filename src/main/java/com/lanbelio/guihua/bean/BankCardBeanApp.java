/*
 * Screen-side copy of a server bank card. setBankCard keeps the original, reachable through
 * getBankCard, and copies its fields into the public ones that lists and forms read. The copy
 * happens once per call, so later changes to the server bean do not reach these fields.
 */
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
    public String cityId;
    public String cityName;
    public boolean isDefault;
    public boolean isEdit;
    /**
     * Not touched by setBankCard, so its value survives a second call.
     */
    public boolean localShowDefault;
    public String logoUrl;
    public String mobile_phone;
    public String provinceId;
    public String provinceName;

    private BankCardBean bankCard;

    public BankCardBean getBankCard() {
        return bankCard;
    }

    /**
     * Takes the card the server listed; the screens read the copied fields.
     */
    public void setBankCard(BankCardBean bankCard) {
        this.bankCard = bankCard;
        // bankCard must not be null; a null card throws NullPointerException here.
        bank = bankCard.bank;
        // A card without a bank leaves both bank and bankName null.
        bankName = bankCard.bank == null ? null : bankCard.bank.name;
        bankcardId = bankCard.uid;
        bankCardNum = bankCard.card_number;
        bankCardLimit = bankCard.amount_limit;
        bankOrderLimit = bankCard.order_limit;
        bgColor = bankCard.color;
        provinceId = bankCard.province_id;
        provinceName = bankCard.province_name;
        cityId = bankCard.city_id;
        cityName = bankCard.city_name;
        mobile_phone = bankCard.mobile_phone;
        isDefault = bankCard.is_default;
        isEdit = bankCard.editable;
    }
}
