/*
 * Holds the state of a 52-week plan trade view: the PlanBean with its amounts and times, an int
 * status with its label, flags for starting anew or redeeming, link strings, prompt, totals, dates
 * and a list of HistoryBean payment entries. Only getPlan departs from plain storage, since it
 * never returns null. HistoryBean and PlanBean are static nested classes, so they can be built
 * without an enclosing Fund52TradeBean.
 */
package com.aldator.talicaiclient.model.bean;

import java.util.List;

public class Fund52TradeBean extends Entity {

    /**
     * May be null; read it through getPlan.
     */
    private PlanBean plan;
    private String intro_url;
    private String help_url;
    /**
     * An int, while PlanBean.status is a String; the two are separate fields and nothing converts
     * between them.
     */
    private int status;
    /**
     * null until set; no empty list is supplied by default.
     */
    private List<HistoryBean> history;

    private boolean can_start_new;
    private boolean can_redeem;
    private String status_label;
    private String prompt;
    private int succeed_weeks;
    private float yield_rate;
    /**
     * invest_amount and total_profit are float while total_money is double, so the float values
     * keep fewer significant digits.
     */
    private float invest_amount;
    private float total_profit;
    private double total_money;

    /**
     * start_date and stop_date are long values stored as given; no unit or time zone is applied
     * here.
     */
    private long start_date;
    private long stop_date;

    public boolean isCan_redeem() {
        return can_redeem;
    }

    public boolean isCan_start_new() {
        return can_start_new;
    }

    public String getHelp_url() {
        return help_url;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    public String getIntro_url() {
        return intro_url;
    }

    public float getInvest_amount() {
        return invest_amount;
    }

    public PlanBean getPlan() {
        // A null plan yields a new PlanBean on each call that is not stored, so setters called on
        // it are lost and two calls return different objects. Its numbers are 0 and its strings
        // are null.
        return plan == null ? new PlanBean() : plan;
    }
    public String getStatus_label() {
        return status_label;
    }


    public String getPrompt() {
        return prompt;
    }

    public long getStart_date() {
        return start_date;
    }

    public int getStatus() {
        return status;
    }
    public int getSucceed_weeks() {
        return succeed_weeks;
    }

    public long getStop_date() {
        return stop_date;
    }

    public double getTotal_money() {
        return total_money;
    }

    public float getTotal_profit() {
        return total_profit;
    }

    public float getYield_rate() {
        return yield_rate;
    }

    public void setCan_redeem(boolean can_redeem) {
        this.can_redeem = can_redeem;
    }

    public void setCan_start_new(boolean can_start_new) {
        this.can_start_new = can_start_new;
    }

    public void setHelp_url(String help_url) {
        this.help_url = help_url;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    public void setIntro_url(String intro_url) {
        this.intro_url = intro_url;
    }

    public void setInvest_amount(float invest_amount) {
        this.invest_amount = invest_amount;
    }

    public void setPlan(PlanBean plan) {
        this.plan = plan;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }


    public void setStart_date(long start_date) {
        this.start_date = start_date;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_label(String status_label) {
        this.status_label = status_label;
    }

    public void setStop_date(long stop_date) {
        this.stop_date = stop_date;
    }

    public void setSucceed_weeks(int succeed_weeks) {
        this.succeed_weeks = succeed_weeks;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    public void setTotal_profit(float total_profit) {
        this.total_profit = total_profit;
    }

    public void setYield_rate(float yield_rate) {
        this.yield_rate = yield_rate;
    }

    public static class HistoryBean extends Entity{

        /**
         * week and pay_status are int and pay_datetime is long; each is stored as given with no
         * range check.
         */
        private int week;
        private int pay_status;
        private float amount;
        private long pay_datetime;
        private int icon_status;
        private String pay_message;
        private String err_message;
        /**
         * Starts with a preset string, which stays unless setError_color replaces it; the other
         * fields start at 0 or null.
         */
        private String error_color = "#A8A8B7";

        public float getAmount() {
            return amount;
        }

        public String getErr_message() {
            return err_message;
        }

        public String getError_color() {
            return error_color;
        }

        public int getIcon_status() {
            return icon_status;
        }

        public long getPay_datetime() {
            return pay_datetime;
        }

        public String getPay_message() {
            return pay_message;
        }

        public int getPay_status() {
            return pay_status;
        }

        public int getWeek() {
            return week;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setErr_message(String err_message) {
            this.err_message = err_message;
        }

        public void setError_color(String error_color) {
            this.error_color = error_color;
        }

        public void setIcon_status(int icon_status) {
            this.icon_status = icon_status;
        }

        public void setPay_datetime(long pay_datetime) {
            this.pay_datetime = pay_datetime;
        }

        public void setPay_message(String pay_message) {
            this.pay_message = pay_message;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public void setWeek(int week) {
            this.week = week;
        }
    }

    /**
     * Plain stored plan figures: no relation among start_amount, delta_amount and total_amount is
     * computed here, unlike Fund52PlanLocalInfo, which derives its sums.
     */
    public static class PlanBean extends Entity {

        private int id;
        private String trade_account;
        private int model;
        /**
         * float here, while Fund52PlanLocalInfo keeps start_amount as int; copying across needs a
         * cast that drops any fraction, e.g. 99.5f becomes 99.
         */
        private float start_amount;
        private float delta_amount;
        private double total_amount;
        private long create_time;
        private long stop_time;
        /**
         * A String, unlike the outer bean's int status.
         */
        private String status;

        public long getCreate_time() {
            return create_time;
        }

        public float getDelta_amount() {
            return delta_amount;
        }

        public int getId() {
            return id;
        }

        public int getModel() {
            return model;
        }

        public float getStart_amount() {
            return start_amount;
        }

        public String getStatus() {
            return status;
        }

        public long getStop_time() {
            return stop_time;
        }

        public double getTotal_amount() {
            return total_amount;
        }

        public String getTrade_account() {
            return trade_account;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setDelta_amount(float delta_amount) {
            this.delta_amount = delta_amount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public void setStart_amount(float start_amount) {
            this.start_amount = start_amount;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStop_time(long stop_time) {
            this.stop_time = stop_time;
        }

        public void setTotal_amount(double total_amount) {
            this.total_amount = total_amount;
        }

        public void setTrade_account(String trade_account) {
            this.trade_account = trade_account;
        }
    }
}
