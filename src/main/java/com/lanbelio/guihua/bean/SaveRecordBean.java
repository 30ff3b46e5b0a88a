/*
 * Display copy of one savings order for the record lists. setSavingOrderBean copies the order's
 * fields across and stores the month-header flag. The rows bind it and pass it whole to
 * OrderDetailsActivity through Bundle.putSerializable, so every field type has to stay
 * Serializable.
 */
package com.lanbelio.guihua.bean;

import com.lanbelio.guihua.webservice.apibean.SavingOrderBean;

import java.io.Serializable;

public class SaveRecordBean implements Serializable {
    public String activity_type;
    public String amount;
    public String asset_id;
    public String channel_tag;
    public String confirmation_time;
    public String created_at;
    public String display_coupon_benefit;
    public String display_redpacket_amount;
    public String estimated_earnings;
    public String expiration_date;
    /**
     * Integer, unlike the int fields, so a missing deduction stays null.
     */
    public Integer new_comer_deduction;
    public String new_comer_deduction_desc;
    public String partner;
    public String payment_card_name;
    public int payment_card_num;
    /**
     * TimeSpan is Serializable, which the Bundle transfer needs; a field of a non-serializable
     * type would fail when the bundle is written.
     */
    public BuyTimeLimit.TimeSpan periodShow;
    public String profit_annual_rate;
    public String status;
    public String status_text;
    public String transaction_number;
    public String uid;
    public String voucher_benefits;
    /** Set on the first record of a month, which carries the month header. */
    public boolean showMonth;

    /**
     * order must not be null. showMonth comes from the caller, which sees the whole list; a single
     * order cannot tell whether it starts a month.
     */
    public void setSavingOrderBean(SavingOrderBean order, boolean showMonth) {
        this.showMonth = showMonth;
        this.activity_type = order.activity_type;
        this.amount = order.amount;
        this.asset_id = order.asset_id;
        this.channel_tag = order.channel_tag;
        this.confirmation_time = order.confirmation_time;
        this.created_at = order.created_at;
        this.display_coupon_benefit = order.display_coupon_benefit;
        this.display_redpacket_amount = order.display_redpacket_amount;
        this.estimated_earnings = order.estimated_earnings;
        this.expiration_date = order.expiration_date;
        this.new_comer_deduction = order.new_comer_deduction;
        this.new_comer_deduction_desc = order.new_comer_deduction_desc;
        this.partner = order.partner;
        this.payment_card_name = order.payment_card_name;
        this.payment_card_num = order.payment_card_num;
        // The order's period is the one field stored under another name.
        this.periodShow = order.period;
        this.profit_annual_rate = order.profit_annual_rate;
        this.status = order.status;
        this.status_text = order.status_text;
        this.transaction_number = order.transaction_number;
        this.uid = order.uid;
        this.voucher_benefits = order.voucher_benefits;
    }
}
