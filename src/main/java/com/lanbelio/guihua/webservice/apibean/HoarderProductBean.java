/*
 * A product's details as parsed from the server: rate, amount limits and step, period, start date,
 * vendor, and the nested deduction, points and annotation values. min_amount is a Double, so Gson
 * leaves it null when the answer lacks it, while the primitive max_amount and step fall back to 0.
 */
package com.lanbelio.guihua.webservice.apibean;

import com.lanbelio.guihua.bean.BuyTimeLimit;

import java.io.Serializable;

public class HoarderProductBean extends ProductBaseBean {
    public String agreement_url;
    public Annotations annotations;
    public double annual_rate;
    public Deduction deduction;
    public double max_amount;
    public Double min_amount;
    public BuyTimeLimit.TimeSpan period;
    public Points points;
    public String start_date;
    public double step;
    public String uid;
    public WalletProductBean.Vendor vendor;

    public static class Annotations implements Serializable {
        public boolean is_points_obtained;
    }

    public static class Deduction implements Serializable {
        public double amount;
        public double threshold;
    }

    public static class Points implements Serializable {
        public double amount;
        public int points;
    }
}
