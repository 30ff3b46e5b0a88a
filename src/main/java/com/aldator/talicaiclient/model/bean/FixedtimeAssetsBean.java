/*
 * Holds a summary of fixed-time assets: balance, total money, profits, yesterday's profits, counts
 * of reinvestable orders and coupons, a withdraw link and a list of FixedActivity entries. Each
 * FixedActivity may hold one FixedAsset with its own total, profits and yesterday's profits. Every
 * member is a plain stored field with a getter and setter. No figure is derived from the list, so
 * the top-level sums and the per-activity figures match only if the incoming data already makes
 * them match.
 */
package com.aldator.talicaiclient.model.bean;

import java.util.List;

public class FixedtimeAssetsBean extends Entity {

    private double balance;
    private int reinvestable_orders;
    private int total_coupons;
    private double total_money;
    private double profits;
    private String withdraw_link;
    /**
     * yesterday_profits is float while the other money fields are double, so it keeps fewer
     * digits; FixedAsset has the same split.
     */
    private float yesterday_profits;
    /**
     * null until set, so callers iterating it must handle a missing list.
     */
    private List<FixedActivity> asset_list;

    public List<FixedActivity> getAsset_list() {
        return asset_list;
    }

    public double getBalance() {
        return balance;
    }

    public double getProfits() {
        return profits;
    }

    public int getReinvestable_orders() {
        return reinvestable_orders;
    }

    public int getTotal_coupons() {
        return total_coupons;
    }

    public double getTotal_money() {
        return total_money;
    }

    public String getWithdraw_link() {
        return withdraw_link;
    }

    public float getYesterday_profits() {
        return yesterday_profits;
    }

    public void setAsset_list(List<FixedActivity> asset_list) {
        this.asset_list = asset_list;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setProfits(double profits) {
        this.profits = profits;
    }

    public void setReinvestable_orders(int reinvestable_orders) {
        this.reinvestable_orders = reinvestable_orders;
    }

    public void setTotal_coupons(int total_coupons) {
        this.total_coupons = total_coupons;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    public void setWithdraw_link(String withdraw_link) {
        this.withdraw_link = withdraw_link;
    }

    public void setYesterday_profits(float yesterday_profits) {
        this.yesterday_profits = yesterday_profits;
    }

    /**
     * Non-static inner class: creating one needs an enclosing FixedtimeAssetsBean, as in outer.new
     * FixedActivity(), and each one keeps a hidden reference to that outer object.
     */
    public class FixedActivity extends Entity {

        private String activity_id;
        private String activity_name;
        private String activity_color;
        /**
         * has_tj_asset is stored independently of asset; nothing here keeps the flag and a
         * non-null asset in step.
         */
        private boolean has_tj_asset;
        private FixedAsset asset;
        /**
         * tjfae_total_money is a separate stored value; it is not read from or written to
         * asset.total_money.
         */
        private double tjfae_total_money;
        private String redirect_url;

        public String getActivity_color() {
            return activity_color;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public FixedAsset getAsset() {
            return asset;
        }

        public String getRedirect_url() {
            return redirect_url;
        }

        public double getTjfae_total_money() {
            return tjfae_total_money;
        }

        public boolean isHas_tj_asset() {
            return has_tj_asset;
        }

        public void setActivity_color(String activity_color) {
            this.activity_color = activity_color;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public void setAsset(FixedAsset asset) {
            this.asset = asset;
        }

        public void setHas_tj_asset(boolean has_tj_asset) {
            this.has_tj_asset = has_tj_asset;
        }

        public void setRedirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
        }

        public void setTjfae_total_money(double tjfae_total_money) {
            this.tjfae_total_money = tjfae_total_money;
        }
    }

    /**
     * Also a non-static inner class needing an outer FixedtimeAssetsBean; it repeats the top-level
     * total_money, profits and yesterday_profits fields per activity.
     */
    public class FixedAsset extends Entity {

        private double total_money;
        private double profits;
        private float yesterday_profits;

        public double getProfits() {
            return profits;
        }

        public double getTotal_money() {
            return total_money;
        }

        public float getYesterday_profits() {
            return yesterday_profits;
        }

        public void setProfits(double profits) {
            this.profits = profits;
        }

        public void setTotal_money(double total_money) {
            this.total_money = total_money;
        }

        public void setYesterday_profits(float yesterday_profits) {
            this.yesterday_profits = yesterday_profits;
        }
    }
}
