/*
 * Holds one dividend record as a mutable bean extending FundRecordBean: fund code and name, the
 * dividend, shares, nav, poundage, pay day, amount, accounts, a dividend type and a nested
 * BankInfo. Each member is a private field with a plain getter and setter, and nothing is
 * computed, checked or defaulted. Unset strings and objects therefore read back as null, and unset
 * numbers as 0.
 */
package com.aldator.talicaiclient.model.bean;

public class DividendRecordBean extends FundRecordBean {

    private String fund_code;
    private String fund_name;
    /**
     * dividend is kept as a String, unlike the float figures around it, so it is returned exactly
     * as given and never parsed here.
     */
    private String dividend;
    /**
     * float keeps about seven significant digits, so shares, nav, poundage and amount round on
     * large values; e.g. 123456.78f reads back as 123456.78125.
     */
    private float shares;
    private float nav;
    private float poundage;
    /**
     * pay_day is a String; no date parsing or format check happens here.
     */
    private String pay_day;
    private float amount;
    private String trade_account;
    private String bank_card;
    /**
     * Of the inner BankInfo type, so creating a value needs an enclosing DividendRecordBean.
     */
    private BankInfo bank_info;
    /**
     * Any string is accepted; nothing here checks it against the DividendType keys.
     */
    private String dividend_type;

    public float getAmount() {
        return amount;
    }

    public String getBank_card() {
        return bank_card;
    }

    public BankInfo getBank_info() {
        return bank_info;
    }

    public String getDividend() {
        return dividend;
    }

    public String getDividend_type() {
        return dividend_type;
    }

    public String getFund_code() {
        return fund_code;
    }

    public String getFund_name() {
        return fund_name;
    }

    public float getNav() {
        return nav;
    }

    public String getPay_day() {
        return pay_day;
    }

    public float getPoundage() {
        return poundage;
    }

    public float getShares() {
        return shares;
    }

    public String getTrade_account() {
        return trade_account;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public void setBank_info(BankInfo bank_info) {
        this.bank_info = bank_info;
    }

    public void setDividend(String dividend) {
        this.dividend = dividend;
    }

    public void setDividend_type(String dividend_type) {
        this.dividend_type = dividend_type;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public void setFund_name(String fund_name) {
        this.fund_name = fund_name;
    }

    public void setNav(float nav) {
        this.nav = nav;
    }

    public void setPay_day(String pay_day) {
        this.pay_day = pay_day;
    }

    public void setPoundage(float poundage) {
        this.poundage = poundage;
    }

    public void setShares(float shares) {
        this.shares = shares;
    }

    public void setTrade_account(String trade_account) {
        this.trade_account = trade_account;
    }

    /**
     * Non-static inner class: creating one needs an outer instance, as in record.new BankInfo().
     * Each one keeps a hidden reference to that outer record, and Java serialization writes the
     * record along with it.
     */
    public class BankInfo extends Entity {

        private String img;
        /**
         * day_limit, single_limit and discount are int, so values above 2147483647 cannot be held.
         */
        private int day_limit;
        private String serial;
        private int single_limit;
        private int discount;
        private String name;
        private String conditions;

        public String getConditions() {
            return conditions;
        }

        public int getDay_limit() {
            return day_limit;
        }

        public int getDiscount() {
            return discount;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getSerial() {
            return serial;
        }

        public int getSingle_limit() {
            return single_limit;
        }

        public void setConditions(String conditions) {
            this.conditions = conditions;
        }

        public void setDay_limit(int day_limit) {
            this.day_limit = day_limit;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public void setSingle_limit(int single_limit) {
            this.single_limit = single_limit;
        }
    }
}
