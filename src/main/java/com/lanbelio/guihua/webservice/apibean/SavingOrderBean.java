/*
 * Each entry of the data list of GET savings/orders. Most values stay as the server's strings;
 * new_comer_deduction is an Integer, so it stays null when absent, while payment_card_num is an
 * int that reads 0 when absent, and period reuses BuyTimeLimit.TimeSpan.
 */
package com.lanbelio.guihua.webservice.apibean;

import com.lanbelio.guihua.bean.BuyTimeLimit;

import java.io.Serializable;

/** A saving order as the server lists it. */
public class SavingOrderBean implements Serializable {
    public String uid;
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
    public Integer new_comer_deduction;
    public String new_comer_deduction_desc;
    public String partner;
    public String payment_card_name;
    public int payment_card_num;
    public BuyTimeLimit.TimeSpan period;
    public String profit_annual_rate;
    public String status;
    public String status_text;
    public String transaction_number;
    public String voucher_benefits;
}
