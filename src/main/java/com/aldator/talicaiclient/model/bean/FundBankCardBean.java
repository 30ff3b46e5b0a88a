/*
 * Holds one bank card record with nested data: card number, province, city, mobile, a FundBankBean
 * with bank details, a status and a trade account, plus flags, a RedeemLimit, a pay type and lists
 * of related items. The lists products and funds hold FundBankCardBean instances, so one object
 * can nest others of its own type, while list holds FundShares. The camelCase fields near the end
 * are not filled by the constructor and keep their Java defaults until their setters run.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FundBankCardBean extends Entity {

    public static final int SOURCE_ADD = 1;
    public static final int SOURCE_SELECT = 2;

    private String bank_card;
    private String province;
    private String city;
    private String mobile;
    private FundBankBean bank_info;
    private String status;
    private String trade_account;
    private boolean is_default;
    private boolean is_support_wallet;

    /**
     * Null until setRedeem_limit is called, because the constructor does not set it.
     */
    private RedeemLimit redeem_limit;
    private int pay_type;
    /**
     * Lists of this same type, so a card can carry child card objects. Both start null, so callers
     * must check before iterating.
     */
    private ArrayList<FundBankCardBean> products;
    private ArrayList<FundBankCardBean> funds;
    private ArrayList<FundShares> list;

    /**
     * With only the constructor run, these four fields are false, 0, false and 0.0f.
     */
    private boolean isSelect;
    private int rxBusPostSource;
    private boolean isNeedVerify;
    private float currentRedeemableShares;

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public FundBankBean getBank_info() {
        return bank_info;
    }

    public void setBank_info(FundBankBean bank_info) {
        this.bank_info = bank_info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTrade_account() {
        return trade_account;
    }

    public void setTrade_account(String trade_account) {
        this.trade_account = trade_account;
    }

    public boolean is_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public boolean is_support_wallet() {
        return is_support_wallet;
    }

    public void setIs_support_wallet(boolean is_support_wallet) {
        this.is_support_wallet = is_support_wallet;
    }

    public RedeemLimit getRedeem_limit() {
        return redeem_limit;
    }

    public void setRedeem_limit(RedeemLimit redeem_limit) {
        this.redeem_limit = redeem_limit;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public ArrayList<FundBankCardBean> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<FundBankCardBean> products) {
        this.products = products;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getRxBusPostSource() {
        return rxBusPostSource;
    }

    public void setRxBusPostSource(int rxBusPostSource) {
        this.rxBusPostSource = rxBusPostSource;
    }

    public ArrayList<FundBankCardBean> getFunds() {
        return funds;
    }

    public void setFunds(ArrayList<FundBankCardBean> funds) {
        this.funds = funds;
    }

    public boolean isNeedVerify() {
        return isNeedVerify;
    }

    public void setNeedVerify(boolean needVerify) {
        isNeedVerify = needVerify;
    }

    public float getCurrentRedeemableShares() {
        return currentRedeemableShares;
    }

    public void setCurrentRedeemableShares(float currentRedeemableShares) {
        this.currentRedeemableShares = currentRedeemableShares;
    }

    public ArrayList<FundShares> getList() {
        return list;
    }

    public void setList(ArrayList<FundShares> list) {
        this.list = list;
    }

    /**
     * The only constructor declared, so Java supplies no no-arg one and every instance must be
     * built from these five values. All other fields start at their defaults: null, false or 0.
     */
    public FundBankCardBean(FundBankBean bank_info, String bank_card, String province, String city, String mobile) {
        this.bank_info = bank_info;
        this.bank_card = bank_card;
        this.province = province;
        this.city = city;
        this.mobile = mobile;
    }

    /**
     * A non-static inner class, so a RedeemLimit can only be created through an existing
     * FundBankCardBean. max is a long and min is a float, so the minimum can hold fractions but
     * the maximum holds whole numbers only.
     */
    public class RedeemLimit implements Serializable {

        public long max;
        public float min;
        public int min_snd;

    }
}
