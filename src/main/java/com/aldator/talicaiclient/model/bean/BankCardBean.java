/*
 * Serializable bank-card data holder used as a multi-type list entry. getItemType returns 2 when
 * is_guangfa_account is set and 1 otherwise, so a list adapter can pick a layout for each card.
 * Apart from fields with getters and setters, it keeps isSelect for the on-screen selection state,
 * a partners list, and bind_list, a list of nested BindBean records with public fields.
 */
package com.aldator.talicaiclient.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 广发 北向的银行卡实体类
 */
public class BankCardBean implements MultiItemEntity, Serializable {

    /**
     * amount_limit and order_limit are primitive doubles, so they stay 0.0 when never set, which
     * cannot be told apart from a real zero limit.
     */
    private double amount_limit;
    private BankBean bank;
    private String city_id;
    private String city_name;
    private String color;
    private String mobile_phone;
    private String province_id;
    private String province_name;
    /**
     * Primitive flag, so it is false until set.
     */
    private boolean is_bound_in_wallet;//是否是钱包默认卡
    /**
     * is_default is a boxed Boolean, unlike the other flags, so it stays null when never set.
     */
    private Boolean is_default;	        //是否默认卡
    private String local_bank_name;	    //区域性银行名称
    private String uid;//talicai用户广发卡编号
    private String card_number;        //银行卡号，脱敏显示
    private double order_limit;
    private boolean editable;
    private boolean is_guangfa_account; // 是否广发账户
    private String guangfa_logo;
    private String guangfa_name;
    private String tlc_bank_id; //广发银行id（tlc_bank_id）
    /**
     * isEdit, isSupport and isSelect are not transient, so Java serialization of a card writes
     * them along with the data fields.
     */
    private boolean isEdit;
    private boolean isSupport;

    private boolean isSelect;//用来保存点击后是否选中
    /**
     * partners is declared as ArrayList rather than List. getPartners returns this same list
     * object, so changes made through it change the bean.
     */
    ArrayList<String> partners;

    private List<BindBean> bind_list;

    /**
     * BindBean has public fields and no accessors. It is a static nested class, so it holds no
     * reference to the card that contains it.
     */
    public static class BindBean extends Entity {

        public String busines_code;
        public String tag;
        public String name;
        public String mobile;
        public String icon_url;
        /**
         * This flag belongs to each binding and is separate from the card-level is_guangfa_account
         * that drives getItemType.
         */
        public boolean is_guangfa_account;
    }

    public boolean isIs_guangfa_account() {
        return is_guangfa_account;
    }

    public void setIs_guangfa_account(boolean is_guangfa_account) {
        this.is_guangfa_account = is_guangfa_account;
    }

    public String getGuangfa_logo() {
        return guangfa_logo;
    }

    public void setGuangfa_logo(String guangfa_logo) {
        this.guangfa_logo = guangfa_logo;
    }

    public String getGuangfa_name() {
        return guangfa_name;
    }

    public void setGuangfa_name(String guangfa_name) {
        this.guangfa_name = guangfa_name;
    }

    public String getTlc_bank_id() {
        return tlc_bank_id;
    }

    public void setTlc_bank_id(String tlc_bank_id) {
        this.tlc_bank_id = tlc_bank_id;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isSupport() {
        return isSupport;
    }

    public void setSupport(boolean support) {
        isSupport = support;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public ArrayList<String> getPartners() {
        return partners;
    }

    public void setPartners(ArrayList<String> partners) {
        this.partners = partners;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    /**
     * This may return null; unboxing the result into a boolean then throws NullPointerException.
     */
    public Boolean getIs_default() {
        return is_default;
    }

    public void setIs_default(Boolean is_default) {
        this.is_default = is_default;
    }

    public String getLocal_bank_name() {
        return local_bank_name;
    }

    public void setLocal_bank_name(String local_bank_name) {
        this.local_bank_name = local_bank_name;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public BankBean getBank() {
        return bank;
    }

    public void setBank(BankBean bank) {
        this.bank = bank;
    }

    public double getAmount_limit() {
        return amount_limit;
    }

    public void setAmount_limit(double amount_limit) {
        this.amount_limit = amount_limit;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public double getOrder_limit() {
        return order_limit;
    }

    public void setOrder_limit(double order_limit) {
        this.order_limit = order_limit;
    }

    /**
     * This getter repeats the field name instead of following the isX form of the other boolean
     * getters, so tools that match property accessors by convention may not pair it with
     * setIs_bound_in_wallet.
     */
    public boolean is_bound_in_wallet() {
        return is_bound_in_wallet;
    }

    public void setIs_bound_in_wallet(boolean is_bound_in_wallet) {
        this.is_bound_in_wallet = is_bound_in_wallet;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public List<BindBean> getBind_list() {
        return bind_list;
    }

    public void setBind_list(List<BindBean> bind_list) {
        this.bind_list = bind_list;
    }


    @Override
    public int getItemType() {
        // For example, a card with is_guangfa_account true gets type 2, and a card where the flag
        // was never set keeps false and gets type 1.
        return is_guangfa_account ? 2 : 1;
    }
}
