/*
 * Models an order record that Realm can store and Java can serialize: amounts and rates, several
 * timestamps held as long, agreement links, bank and status texts, error fields and a linked
 * ReinvestConfigBean. Every public getter and setter delegates to a matching realmGet$ or
 * realmSet$ method, and only those touch the fields, so a Realm proxy subclass can override the
 * accessor pair while a plain instance just reads and writes memory. The class keeps no rules of
 * its own: no value is checked, defaulted or derived, and no field is a primary key.
 */
package com.aldator.domain.temporary;

import io.realm.com_aldator_domain_temporary_OrderBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import io.realm.RealmObject;

import java.io.Serializable;

public class OrderBean extends RealmObject implements Serializable, com_aldator_domain_temporary_OrderBeanRealmProxyInterface {
    /**
     * Primitive fields start at Java defaults (0, 0.0, false) and String and object fields at
     * null, so an order read before any setter shows zeros and nulls rather than missing values.
     */
    private int activity_id;
    /**
     * Held as a float, which keeps about seven significant digits; a value of 1234567.89 is stored
     * as 1234567.875.
     */
    private float amount;
    /**
     * The *_url fields are plain Strings; nothing here parses or validates them.
     */
    private String asset_contract_url;
    /**
     * Text fields such as back_method_text, bank_text, deduction_text and period_text are stored
     * as given and returned unchanged, with no trimming or null-to-empty conversion.
     */
    private String back_method_text;
    private String bank_text;
    /**
     * create_time, expect_due_date and start_date are plain long values; nothing here fixes their
     * unit or converts between them.
     */
    private long create_time;
    private String dc_service_agreement_url;
    private String deduction_text;
    private String e_sign_agreement_url;
    private long expect_due_date;
    /**
     * A separate float; the class never computes it from amount or yield_rate.
     */
    private float expected_profit;
    private String gf_code;
    private String gf_err_msg;
    /**
     * A String, not a number, so a value like "007" keeps its leading zeros.
     */
    private String gf_errno;
    private String gf_pwd_url;
    private String guihuaMobile;
    /**
     * Not annotated as a primary key, so Realm does not require it to be unique; order_id is a
     * separate String field and neither is derived from the other.
     */
    private int id_;
    private boolean isAuthenticated;
    private boolean isRelated;
    /**
     * Stored exactly as received; this class applies no masking of its own.
     */
    private String masked_bank_num;
    private String order_agreement_url;
    private String order_id;
    private String partner;
    private String period_text;
    /**
     * Holds a reference to another bean; on a plain instance the setter keeps the caller's object
     * and the getter hands that same object back, so changes on either side are shared.
     */
    private ReinvestConfigBean reinvest_info;
    private int round_no;
    private long start_date;
    /**
     * Free text with no check; it can hold an OrderStatus code such as "S", any other string, or
     * null.
     */
    private String status;
    private String status_color;
    private String status_text;
    /**
     * The only double field; both setYield_rate overloads end up here.
     */
    private double yield_rate;

    /**
     * Only a Realm proxy subclass passes the instanceof test and gets its context injected; for a
     * plain new OrderBean() the body does nothing.
     */
    public OrderBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Like every getter here, reads through realmGet$ rather than the field, so a proxy override
     * decides the returned value.
     */
    public int getActivity_id() {
        return realmGet$activity_id();
    }

    /**
     * Returns the stored float as is, with no rounding or formatting.
     */
    public float getAmount() {
        return realmGet$amount();
    }

    public String getAsset_contract_url() {
        return realmGet$asset_contract_url();
    }

    public String getBack_method_text() {
        return realmGet$back_method_text();
    }

    public String getBank_text() {
        return realmGet$bank_text();
    }

    public long getCreate_time() {
        return realmGet$create_time();
    }

    public String getDc_service_agreement_url() {
        return realmGet$dc_service_agreement_url();
    }

    public String getDeduction_text() {
        return realmGet$deduction_text();
    }

    public String getE_sign_agreement_url() {
        return realmGet$e_sign_agreement_url();
    }

    public long getExpect_due_date() {
        return realmGet$expect_due_date();
    }

    public float getExpected_profit() {
        return realmGet$expected_profit();
    }

    public String getGf_code() {
        return realmGet$gf_code();
    }

    public String getGf_err_msg() {
        return realmGet$gf_err_msg();
    }

    public String getGf_errno() {
        return realmGet$gf_errno();
    }

    public String getGf_pwd_url() {
        return realmGet$gf_pwd_url();
    }

    public String getGuihuaMobile() {
        return realmGet$guihuaMobile();
    }

    public int getId_() {
        return realmGet$id_();
    }

    public String getMasked_bank_num() {
        return realmGet$masked_bank_num();
    }

    public String getOrder_agreement_url() {
        return realmGet$order_agreement_url();
    }

    public String getOrder_id() {
        return realmGet$order_id();
    }

    public String getPartner() {
        return realmGet$partner();
    }

    public String getPeriod_text() {
        return realmGet$period_text();
    }

    public ReinvestConfigBean getReinvest_info() {
        return realmGet$reinvest_info();
    }

    public int getRound_no() {
        return realmGet$round_no();
    }

    public long getStart_date() {
        return realmGet$start_date();
    }

    /**
     * May return null when never set; compare it with equals, since == compares String references.
     */
    public String getStatus() {
        return realmGet$status();
    }

    public String getStatus_color() {
        return realmGet$status_color();
    }

    public String getStatus_text() {
        return realmGet$status_text();
    }

    public double getYield_rate() {
        return realmGet$yield_rate();
    }

    public boolean isAuthenticated() {
        return realmGet$isAuthenticated();
    }

    public boolean isRelated() {
        return realmGet$isRelated();
    }

    /**
     * Setters write through realmSet$ so a managed proxy can persist the change; on a managed
     * object Realm accepts such writes only inside a write transaction.
     */
    public void setActivity_id(int activity_id) {
        realmSet$activity_id(activity_id);
    }

    public void setAmount(float amount) {
        realmSet$amount(amount);
    }

    public void setAsset_contract_url(String asset_contract_url) {
        realmSet$asset_contract_url(asset_contract_url);
    }

    public void setAuthenticated(boolean authenticated) {
        realmSet$isAuthenticated(authenticated);
    }

    public void setBack_method_text(String back_method_text) {
        realmSet$back_method_text(back_method_text);
    }

    public void setBank_text(String bank_text) {
        realmSet$bank_text(bank_text);
    }

    public void setCreate_time(long create_time) {
        realmSet$create_time(create_time);
    }

    public void setDc_service_agreement_url(String dc_service_agreement_url) {
        realmSet$dc_service_agreement_url(dc_service_agreement_url);
    }

    public void setDeduction_text(String deduction_text) {
        realmSet$deduction_text(deduction_text);
    }

    public void setE_sign_agreement_url(String e_sign_agreement_url) {
        realmSet$e_sign_agreement_url(e_sign_agreement_url);
    }

    public void setExpect_due_date(long expect_due_date) {
        realmSet$expect_due_date(expect_due_date);
    }

    public void setExpected_profit(float expected_profit) {
        realmSet$expected_profit(expected_profit);
    }

    public void setGf_code(String gf_code) {
        realmSet$gf_code(gf_code);
    }

    public void setGf_err_msg(String gf_err_msg) {
        realmSet$gf_err_msg(gf_err_msg);
    }

    public void setGf_errno(String gf_errno) {
        realmSet$gf_errno(gf_errno);
    }

    public void setGf_pwd_url(String gf_pwd_url) {
        realmSet$gf_pwd_url(gf_pwd_url);
    }

    public void setGuihuaMobile(String guihuaMobile) {
        realmSet$guihuaMobile(guihuaMobile);
    }

    public void setId_(int id_) {
        realmSet$id_(id_);
    }

    public void setMasked_bank_num(String masked_bank_num) {
        realmSet$masked_bank_num(masked_bank_num);
    }

    public void setOrder_agreement_url(String order_agreement_url) {
        realmSet$order_agreement_url(order_agreement_url);
    }

    public void setOrder_id(String order_id) {
        realmSet$order_id(order_id);
    }

    public void setPartner(String partner) {
        realmSet$partner(partner);
    }

    public void setPeriod_text(String period_text) {
        realmSet$period_text(period_text);
    }

    public void setReinvest_info(ReinvestConfigBean reinvest_info) {
        realmSet$reinvest_info(reinvest_info);
    }

    public void setRelated(boolean related) {
        realmSet$isRelated(related);
    }

    public void setRound_no(int round_no) {
        realmSet$round_no(round_no);
    }

    public void setStart_date(long start_date) {
        realmSet$start_date(start_date);
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public void setStatus_color(String status_color) {
        realmSet$status_color(status_color);
    }

    public void setStatus_text(String status_text) {
        realmSet$status_text(status_text);
    }

    /**
     * Overload for whole numbers: the int widens to double, so setYield_rate(5) stores 5.0. A call
     * with an int argument picks this overload and one with a double picks the next.
     */
    public void setYield_rate(int yield_rate) {
        realmSet$yield_rate(yield_rate);
    }

    /**
     * Stores the double as given, with no range or sign check.
     */
    public void setYield_rate(double yield_rate) {
        realmSet$yield_rate(yield_rate);
    }

    /**
     * In this class each realmGet$ method only returns its field, and a proxy subclass can
     * override it to read stored data instead.
     */
    @Override
    public int realmGet$activity_id() {
        return activity_id;
    }

    @Override
    public float realmGet$amount() {
        return amount;
    }

    @Override
    public String realmGet$asset_contract_url() {
        return asset_contract_url;
    }

    @Override
    public String realmGet$back_method_text() {
        return back_method_text;
    }

    @Override
    public String realmGet$bank_text() {
        return bank_text;
    }

    @Override
    public long realmGet$create_time() {
        return create_time;
    }

    @Override
    public String realmGet$dc_service_agreement_url() {
        return dc_service_agreement_url;
    }

    @Override
    public String realmGet$deduction_text() {
        return deduction_text;
    }

    @Override
    public String realmGet$e_sign_agreement_url() {
        return e_sign_agreement_url;
    }

    @Override
    public long realmGet$expect_due_date() {
        return expect_due_date;
    }

    @Override
    public float realmGet$expected_profit() {
        return expected_profit;
    }

    @Override
    public String realmGet$gf_code() {
        return gf_code;
    }

    @Override
    public String realmGet$gf_err_msg() {
        return gf_err_msg;
    }

    @Override
    public String realmGet$gf_errno() {
        return gf_errno;
    }

    @Override
    public String realmGet$gf_pwd_url() {
        return gf_pwd_url;
    }

    @Override
    public String realmGet$guihuaMobile() {
        return guihuaMobile;
    }

    @Override
    public int realmGet$id_() {
        return id_;
    }

    @Override
    public boolean realmGet$isAuthenticated() {
        return isAuthenticated;
    }

    @Override
    public boolean realmGet$isRelated() {
        return isRelated;
    }

    @Override
    public String realmGet$masked_bank_num() {
        return masked_bank_num;
    }

    @Override
    public String realmGet$order_agreement_url() {
        return order_agreement_url;
    }

    @Override
    public String realmGet$order_id() {
        return order_id;
    }

    @Override
    public String realmGet$partner() {
        return partner;
    }

    @Override
    public String realmGet$period_text() {
        return period_text;
    }

    @Override
    public ReinvestConfigBean realmGet$reinvest_info() {
        return reinvest_info;
    }

    @Override
    public int realmGet$round_no() {
        return round_no;
    }

    @Override
    public long realmGet$start_date() {
        return start_date;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$status_color() {
        return status_color;
    }

    @Override
    public String realmGet$status_text() {
        return status_text;
    }

    @Override
    public double realmGet$yield_rate() {
        return yield_rate;
    }

    /**
     * Each realmSet$ method is the only place its field is assigned, and the public setters add
     * nothing on top, so on a plain instance both have the same effect.
     */
    @Override
    public void realmSet$activity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    @Override
    public void realmSet$amount(float amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$asset_contract_url(String asset_contract_url) {
        this.asset_contract_url = asset_contract_url;
    }

    @Override
    public void realmSet$back_method_text(String back_method_text) {
        this.back_method_text = back_method_text;
    }

    @Override
    public void realmSet$bank_text(String bank_text) {
        this.bank_text = bank_text;
    }

    @Override
    public void realmSet$create_time(long create_time) {
        this.create_time = create_time;
    }

    @Override
    public void realmSet$dc_service_agreement_url(String dc_service_agreement_url) {
        this.dc_service_agreement_url = dc_service_agreement_url;
    }

    @Override
    public void realmSet$deduction_text(String deduction_text) {
        this.deduction_text = deduction_text;
    }

    @Override
    public void realmSet$e_sign_agreement_url(String e_sign_agreement_url) {
        this.e_sign_agreement_url = e_sign_agreement_url;
    }

    @Override
    public void realmSet$expect_due_date(long expect_due_date) {
        this.expect_due_date = expect_due_date;
    }

    @Override
    public void realmSet$expected_profit(float expected_profit) {
        this.expected_profit = expected_profit;
    }

    @Override
    public void realmSet$gf_code(String gf_code) {
        this.gf_code = gf_code;
    }

    @Override
    public void realmSet$gf_err_msg(String gf_err_msg) {
        this.gf_err_msg = gf_err_msg;
    }

    @Override
    public void realmSet$gf_errno(String gf_errno) {
        this.gf_errno = gf_errno;
    }

    @Override
    public void realmSet$gf_pwd_url(String gf_pwd_url) {
        this.gf_pwd_url = gf_pwd_url;
    }

    @Override
    public void realmSet$guihuaMobile(String guihuaMobile) {
        this.guihuaMobile = guihuaMobile;
    }

    @Override
    public void realmSet$id_(int id_) {
        this.id_ = id_;
    }

    @Override
    public void realmSet$isAuthenticated(boolean isAuthenticated) {
        this.isAuthenticated = isAuthenticated;
    }

    @Override
    public void realmSet$isRelated(boolean isRelated) {
        this.isRelated = isRelated;
    }

    @Override
    public void realmSet$masked_bank_num(String masked_bank_num) {
        this.masked_bank_num = masked_bank_num;
    }

    @Override
    public void realmSet$order_agreement_url(String order_agreement_url) {
        this.order_agreement_url = order_agreement_url;
    }

    @Override
    public void realmSet$order_id(String order_id) {
        this.order_id = order_id;
    }

    @Override
    public void realmSet$partner(String partner) {
        this.partner = partner;
    }

    @Override
    public void realmSet$period_text(String period_text) {
        this.period_text = period_text;
    }

    /**
     * Stores the reference itself; the linked bean is neither copied nor checked.
     */
    @Override
    public void realmSet$reinvest_info(ReinvestConfigBean reinvest_info) {
        this.reinvest_info = reinvest_info;
    }

    @Override
    public void realmSet$round_no(int round_no) {
        this.round_no = round_no;
    }

    @Override
    public void realmSet$start_date(long start_date) {
        this.start_date = start_date;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$status_color(String status_color) {
        this.status_color = status_color;
    }

    @Override
    public void realmSet$status_text(String status_text) {
        this.status_text = status_text;
    }

    /**
     * Only a double version exists, which is why setYield_rate(int) widens its argument before
     * calling it.
     */
    @Override
    public void realmSet$yield_rate(double yield_rate) {
        this.yield_rate = yield_rate;
    }
}
