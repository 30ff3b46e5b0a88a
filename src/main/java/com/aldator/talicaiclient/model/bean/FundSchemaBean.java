/*
 * Holds one scheduled investment plan: amounts, counts, ids, a bank card and bank details, a
 * frequency, a schedule day, a next time and a status. The status is a raw string that three query
 * methods compare against and three setters write, using exactly NORMAL, PAUSE and STOP.
 * getGapText turns frequency and schedule_day into a display label and calls formateDateNumber for
 * the weekly cases.
 */
package com.aldator.talicaiclient.model.bean;

public class FundSchemaBean extends Entity {

    private double acc_amount;
    private int acc_times;
    private String aip_id;
    private double aip_start_amount;
    private double amount;
    private String bank_card;
    private FundBankBean bank_info;
    private String edit_url;
    private String frequency;
    private String fund_code;
    private int is_wallet;
    /**
     * Stored as a long; this class never converts it to a date.
     */
    private long next_time;
    private String product_name;
    private String status;
    private double poundage;
    /**
     * getGapText prints this directly as the day number for MONTHLY. For WEEKLY and BIWEEKLY it
     * passes the value to formateDateNumber, which maps only 1 to 5.
     */
    private int schedule_day;

    public double getAcc_amount() {
        return acc_amount;
    }

    public int getAcc_times() {
        return acc_times;
    }

    public String getAip_id() {
        return aip_id;
    }

    public double getAip_start_amount() {
        return aip_start_amount;
    }

    public double getAmount() {
        return amount;
    }

    public String getBank_card() {
        return bank_card;
    }

    public FundBankBean getBank_info() {
        return bank_info;
    }

    public String getEdit_url() {
        return edit_url;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getFund_code() {
        return fund_code;
    }

    public int getIs_wallet() {
        return is_wallet;
    }

    public long getNext_time() {
        return next_time;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getStatus() {
        return status;
    }

    public double getPoundage() {
        return poundage;
    }

    public void setPoundage(double poundage) {
        this.poundage = poundage;
    }

    public boolean isNormal() {
        // Calls equals on status, so a null status throws NullPointerException. Any value other
        // than the three known strings makes isNormal, isPause and isStop all return false.
        return status.equals("NORMAL");
    }

    public boolean isPause() {
        return status.equals("PAUSE");
    }

    public boolean isStop() {
        return status.equals("STOP");
    }

    public int getSchedule_day() {
        return schedule_day;
    }

    public void setAcc_amount(double acc_amount) {
        this.acc_amount = acc_amount;
    }

    public void setAcc_times(int acc_times) {
        this.acc_times = acc_times;
    }

    public void setAip_id(String aip_id) {
        this.aip_id = aip_id;
    }

    public void setAip_start_amount(double aip_start_amount) {
        this.aip_start_amount = aip_start_amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public void setBank_info(FundBankBean bank_info) {
        this.bank_info = bank_info;
    }

    public void setEdit_url(String edit_url) {
        this.edit_url = edit_url;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public void setIs_wallet(int is_wallet) {
        this.is_wallet = is_wallet;
    }

    public void setNext_time(long next_time) {
        this.next_time = next_time;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setNormal() {
        // Writes the same literal that isNormal compares against, so the setter and the check stay
        // in step; setPause and setStop work the same way.
        this.status = "NORMAL";
    }

    public void setPause() {
        this.status = "PAUSE";
    }

    public void setStop() {
        this.status = "STOP";
    }

    public void setSchedule_day(int schedule_day) {
        this.schedule_day = schedule_day;
    }

    public String getGapText() {
        // frequency must be non-null, because equals is called on it. For example, MONTHLY with
        // schedule_day 15 gives "每月 15日" and WEEKLY with 3 gives "每周 周三". Any other frequency
        // gives an empty string.
        if (frequency.equals("BIWEEKLY")) {
            return "每两周 周" + formateDateNumber(schedule_day);
        } else if (frequency.equals("MONTHLY")) {
            return "每月 " + schedule_day + "日";
        } else if (frequency.equals("WEEKLY")) {
            return "每周 周" + formateDateNumber(schedule_day);
        }
        return "";
    }

    private String formateDateNumber(int day) {
        // Only 1 to 5 map to a character. Any other value, such as 6, returns an empty string, so
        // the weekly label then ends right after its prefix.
        if (day == 1) {
            return "一";
        } else if (day == 2) {
            return "二";
        } else if (day == 3) {
            return "三";
        } else if (day == 4) {
            return "四";
        } else if (day == 5) {
            return "五";
        }
        return "";
    }
}
