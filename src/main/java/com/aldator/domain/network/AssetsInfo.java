/*
 * Serializable holder for an asset summary: totals, balances, per-product amounts and profits,
 * links, and nested FundBean, InsuranceBean and WalletBean objects. Instances nest through the
 * data and asset fields, which are of this same type, so the figures a reader needs may sit one or
 * two levels down and must be reached through getData or getAsset. Every member stores or returns
 * its field as given, with no checks and no derived values; the one exception is
 * FundBean.getAmount, which rewrites its string. Numbers that were never set read as 0, and
 * strings and objects read as null.
 */
package com.aldator.domain.network;

import java.io.Serializable;

/**
 * 我的资产信息
 */
public class AssetsInfo implements Serializable{
    /**
     * Same type as this class, so an outer instance can hold a whole inner one here; it is null
     * until setData is called, and nothing copies its values up into the outer fields.
     */
    private AssetsInfo data;

    /**
     * A second self-typed slot, independent of data; both can be set at once and neither is
     * checked against the other.
     */
    private AssetsInfo asset;

    private double balance;

    /**
     * total_money is a double, total_amount an int and amount a String; the class keeps them apart
     * and never sums or converts between them.
     */
    private double total_money;

    private int total_amount;
    /**
     * Kept as the raw string; unlike FundBean.getAmount, the outer getAmount does no comma
     * stripping and has no "0.00" fallback.
     */
    private String amount;
    private String link;
    private String saving_money_link;

    private int smile_plan_amount;

    private String fund_link;
    private FundBean fund;
    /**
     * These profit and amount fields are int, so they hold whole numbers only, while total_profit,
     * yesterday_profits, hoard_profit and hoard_amount below are float.
     */
    private int smile_plan_yesterday_profit;
    private int hoard_yesterday_profit;
    private int hoard_daily_profit;

    private int super_fund_total_amount;

    /**
     * A float keeps about seven significant digits, so a value such as 123456.78 is stored as
     * 123456.78125.
     */
    private float total_profit;
    private float yesterday_profits;
    private float hoard_profit;
    private float hoard_amount;
    private int super_fund_yesterday_profit;
    /**
     * Stored as given; it is not summed from the per-product yesterday-profit fields.
     */
    private int total_yesterday_profit;
    private String value;
    /**
     * wallet_amount and wallet_yesterday_profit are int fields on the outer object, separate from
     * WalletBean's double total_money and yesterday_profits; nothing keeps the two sets in step.
     */
    private int wallet_amount;
    private int wallet_yesterday_profit;
    private String name;
    /**
     * Kept as a raw string and never parsed here.
     */
    private String color;
    private InsuranceBean insurance;
    private String withdraw_link;
    private WalletBean wallet;


    public String getAmount() {
        return amount;
    }

    public AssetsInfo getAsset() {
        return asset;
    }

    public double getBalance() {
        return balance;
    }

    public String getColor() {
        return color;
    }

    /**
     * May be null, so a chained call such as getData().getBalance() throws NullPointerException
     * when data was never set.
     */
    public AssetsInfo getData() {
        return data;
    }

    public FundBean getFund() {
        return fund;
    }

    public String getFund_link() {
        return fund_link;
    }

    public float getHoard_amount() {
        return hoard_amount;
    }

    public int getHoard_daily_profit() {
        return hoard_daily_profit;
    }

    public float getHoard_profit() {
        return hoard_profit;
    }

    public int getHoard_yesterday_profit() {
        return hoard_yesterday_profit;
    }

    public InsuranceBean getInsurance() {
        return insurance;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getSaving_money_link() {
        return saving_money_link;
    }

    public int getSmile_plan_amount() {
        return smile_plan_amount;
    }

    public int getSmile_plan_yesterday_profit() {
        return smile_plan_yesterday_profit;
    }

    public int getSuper_fund_total_amount() {
        return super_fund_total_amount;
    }

    public int getSuper_fund_yesterday_profit() {
        return super_fund_yesterday_profit;
    }

    public int getTotal_amount() {
        return total_amount;
    }

    public double getTotal_money() {
        return total_money;
    }

    public float getTotal_profit() {
        return total_profit;
    }

    public int getTotal_yesterday_profit() {
        return total_yesterday_profit;
    }

    public String getValue() {
        return value;
    }

    public WalletBean getWallet() {
        return wallet;
    }

    public int getWallet_amount() {
        return wallet_amount;
    }

    public int getWallet_yesterday_profit() {
        return wallet_yesterday_profit;
    }

    public String getWithdraw_link() {
        return withdraw_link;
    }

    public float getYesterday_profits() {
        return yesterday_profits;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAsset(AssetsInfo asset) {
        this.asset = asset;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Stores the given reference itself, so later changes to that object show through getData.
     */
    public void setData(AssetsInfo data) {
        this.data = data;
    }

    public void setFund(FundBean fund) {
        this.fund = fund;
    }

    public void setFund_link(String fund_link) {
        this.fund_link = fund_link;
    }

    public void setHoard_amount(float hoard_amount) {
        this.hoard_amount = hoard_amount;
    }

    public void setHoard_daily_profit(int hoard_daily_profit) {
        this.hoard_daily_profit = hoard_daily_profit;
    }

    public void setHoard_profit(float hoard_profit) {
        this.hoard_profit = hoard_profit;
    }

    public void setHoard_yesterday_profit(int hoard_yesterday_profit) {
        this.hoard_yesterday_profit = hoard_yesterday_profit;
    }

    public void setInsurance(InsuranceBean insurance) {
        this.insurance = insurance;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSaving_money_link(String saving_money_link) {
        this.saving_money_link = saving_money_link;
    }

    public void setSmile_plan_amount(int smile_plan_amount) {
        this.smile_plan_amount = smile_plan_amount;
    }

    public void setSmile_plan_yesterday_profit(int smile_plan_yesterday_profit) {
        this.smile_plan_yesterday_profit = smile_plan_yesterday_profit;
    }

    public void setSuper_fund_total_amount(int super_fund_total_amount) {
        this.super_fund_total_amount = super_fund_total_amount;
    }

    public void setSuper_fund_yesterday_profit(int super_fund_yesterday_profit) {
        this.super_fund_yesterday_profit = super_fund_yesterday_profit;
    }

    public void setTotal_amount(int total_amount) {
        this.total_amount = total_amount;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    public void setTotal_profit(float total_profit) {
        this.total_profit = total_profit;
    }

    public void setTotal_yesterday_profit(int total_yesterday_profit) {
        this.total_yesterday_profit = total_yesterday_profit;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setWallet(WalletBean wallet) {
        this.wallet = wallet;
    }

    public void setWallet_amount(int wallet_amount) {
        this.wallet_amount = wallet_amount;
    }

    public void setWallet_yesterday_profit(int wallet_yesterday_profit) {
        this.wallet_yesterday_profit = wallet_yesterday_profit;
    }

    public void setWithdraw_link(String withdraw_link) {
        this.withdraw_link = withdraw_link;
    }

    public void setYesterday_profits(float yesterday_profits) {
        this.yesterday_profits = yesterday_profits;
    }

    /**
     * Every value here is a String, including the amount and profits, unlike the numeric fields of
     * the outer class.
     */
    public static class FundBean implements Serializable {

        private String day_desc;
        private String amount;
        private String link;
        private String profits;
        private String title;


        /**
         * Removes every comma and returns "0.00" when amount is null: "1,234.50" becomes
         * "1234.50", while an empty string stays empty. The comma has no special meaning as a
         * regular expression, so replaceAll matches it literally.
         */
        public String getAmount() {
            return amount != null ? amount.replaceAll(",", "") : "0.00";
        }

        /**
         * Returns the raw stored value, which may be null or still contain commas.
         */
        public String getAmountStr() {
            return amount;
        }

        public String getDay_desc() {
            return day_desc;
        }

        public String getLink() {
            return link;
        }

        public String getProfits() {
            return profits;
        }

        public String getTitle() {
            return title;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDay_desc(String day_desc) {
            this.day_desc = day_desc;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setProfits(String profits) {
            this.profits = profits;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * price is a float paired with a separate price_unit string; the class never combines them.
     */
    public static class InsuranceBean implements Serializable {

        private boolean hide;
        private String link;
        private float price;
        private String price_unit;
        private String title;
        private int total_orders;


        public String getLink() {
            return link;
        }

        public float getPrice() {
            return price;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public String getTitle() {
            return title;
        }

        public int getTotal_orders() {
            return total_orders;
        }

        /**
         * false until setHide(true) is called.
         */
        public boolean isHide() {
            return hide;
        }

        public void setHide(boolean hide) {
            this.hide = hide;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setPrice_unit(String price_unit) {
            this.price_unit = price_unit;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal_orders(int total_orders) {
            this.total_orders = total_orders;
        }
    }

    /**
     * Both money values are doubles here, while the outer class keeps its own wallet figures as
     * int.
     */
    public static class WalletBean implements Serializable {

        private double yesterday_profits;
        private double total_money;
        private boolean hide;

        public double getTotal_money() {
            return total_money;
        }

        public double getYesterday_profits() {
            return yesterday_profits;
        }

        /**
         * false unless setHide(true) was called.
         */
        public boolean isHide() {
            return hide;
        }

        public void setHide(boolean hide) {
            this.hide = hide;
        }

        public void setTotal_money(double total_money) {
            this.total_money = total_money;
        }

        public void setYesterday_profits(double yesterday_profits) {
            this.yesterday_profits = yesterday_profits;
        }
    }
}
