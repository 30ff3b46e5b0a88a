/*
 * Gathers identity, bank, contact and rating data for one user and product pair, plus a maximum
 * amount and a channel flag. Getters and setters read and write the fields directly. All getters
 * come first and all setters after them. None checks, trims or converts a value, so unset strings
 * stay null and unset numbers stay zero.
 */
package com.aldator.talicaiclient.model.bean;

public class ProductRiskBean extends Entity{
    private String id_card_no;
    private String bank_account;
    /**
     * Stored as a plain int code; this class attaches no meaning to its values.
     */
    private int id_card_type;
    private String bank_code;
    private String username;
    private String mobile;
    private String app_uid;
    private String rating_type;
    /**
     * rating_level and user_rating are separate ints, and nothing here keeps them consistent with
     * each other or with rating_type.
     */
    private int rating_level;
    /**
     * A float, so the amount is held in single precision; any exact money arithmetic has to
     * convert it first.
     */
    private float risk_max_amount;
    private String remark;
    private String account_name;
    private int user_rating;
    private long product_id;
    /**
     * The leading underscore carries into the accessor names is_this_channel and set_this_channel,
     * so code that looks them up by name must use those exact spellings.
     */
    private boolean _this_channel;

    public String getAccount_name() {
        return account_name;
    }

    public String getApp_uid() {
        return app_uid;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getBank_code() {
        return bank_code;
    }

    public String getId_card_no() {
        return id_card_no;
    }

    public int getId_card_type() {
        return id_card_type;
    }

    public String getMobile() {
        return mobile;
    }

    public long getProduct_id() {
        return product_id;
    }

    public int getRating_level() {
        return rating_level;
    }

    public String getRating_type() {
        return rating_type;
    }

    public String getRemark() {
        return remark;
    }

    public float getRisk_max_amount() {
        return risk_max_amount;
    }

    public int getUser_rating() {
        return user_rating;
    }

    public String getUsername() {
        return username;
    }

    public boolean is_this_channel() {
        return _this_channel;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setApp_uid(String app_uid) {
        this.app_uid = app_uid;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public void setId_card_no(String id_card_no) {
        this.id_card_no = id_card_no;
    }

    public void setId_card_type(int id_card_type) {
        this.id_card_type = id_card_type;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public void setRating_level(int rating_level) {
        this.rating_level = rating_level;
    }

    public void setRating_type(String rating_type) {
        this.rating_type = rating_type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRisk_max_amount(float risk_max_amount) {
        this.risk_max_amount = risk_max_amount;
    }

    public void setUser_rating(int user_rating) {
        this.user_rating = user_rating;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void set_this_channel(boolean _this_channel) {
        this._this_channel = _this_channel;
    }
}
