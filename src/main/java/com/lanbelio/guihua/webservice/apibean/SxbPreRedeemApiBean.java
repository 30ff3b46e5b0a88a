/*
 * Answer of GET sxb/{uid}/redeem: the terms of a redemption, namely the card, the amount still
 * redeemable today, the minimum, a fee given as a rate plus a fixed part with its description, the
 * redemptions left, and the rules page link.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;

public class SxbPreRedeemApiBean extends BaseApiBean {
    public SxbPreRedeem data;

    public static class SxbPreRedeem implements Serializable {
        public String uid;
        public String bankcard_id;
        public String bankcard_desc;
        public double remaining_amount_today;
        public double min_redeem_amount;
        public double service_fee_rate;
        public String service_fee_desc;
        public double fixed_service_fee;
        public int residual_redemption_times;
        public String redeem_rule_url;
    }
}
