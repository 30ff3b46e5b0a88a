/*
 * Details of the product that money moves into or out of, as the sxb asset answer carries them.
 * min_amount is a Double and stays null when absent, max_amount arrives as a string, and the rest
 * amounts are doubles that read 0 when absent.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;

public class WalletProductBean extends ProductBaseBean {
    public double annual_rate;
    public ProductStateBean display_status;
    public String max_amount;
    public Double min_amount;
    public double rest_hold_amount;
    public double rest_redeem_amount;
    public String start_date;
    public String withdraw_rule;
    public String uid;
    public Vendor vendor;

    public static class Vendor implements Serializable {
        public String name;
    }
}
