/*
 * Holds one fund trade record on top of FundRecordBean. It covers serial numbers, the fund or
 * portfolio involved, "from" and "to" sides for transfers, applied and confirmed amounts and
 * shares, net values, fees, flags and the bank card used. It can hold a list of child records of
 * its own type and a DealHistoryBean. Five String getters turn null into "" and all the other
 * accessors pass values through unchanged.
 */
package com.aldator.talicaiclient.model.bean;

import java.util.List;

/**
 * 交易记录
 */

public class TradingRecordBean extends FundRecordBean{

    private String aip_serial;
    /**
     * The current and previous percentages are stored side by side; this class does no arithmetic
     * on them.
     */
    private float current_percent;
    private float prev_percent;
    private String cancel_deadline;//作废撤单用
    private String expect_days;//作废撤单用
    private String explain_info;//撤单原因

    private String apply_serial;//申请单号
    private String fof_code;
    private String fof_name;//组合名称
    private String product_code;
    private String trade_account;
    /**
     * Both times are longs and default to 0 when absent; their unit is set by whoever fills them.
     */
    private long apply_time;
    private long complete_time;
    private String fund_name;
    private String to_name;
    private String from_name;
    private String fund_code;
    private String to_code;
    private String from_code;

    /**
     * The raw code is kept as a String, so getTrade_type can return "" in place of null and be
     * compared against the TradeType constants without a null check.
     */
    private String trade_type;
    /**是否归集账户*/
    private int is_wallet;
    /**定义交易类型*/
    private String trade_type_temporary;
    /**
     * One flag with three accessors: isIs_aip and is_aip both return it, and setIs_aip writes it.
     */
    private boolean is_aip;

    /**查询卡的银行卡信息*/
    private String bank_card;
    private BankInfoBean bank_info;

    /**
     * A bank card description with limits, status and a discount. Its public bank_info field has
     * the same type, so entries can nest, and nothing here walks that chain.
     */
    public static class BankInfoBean extends  Entity{
        private String bank_card;
        private String serial;
        private String img;
        private String trade_account;
        private String conditions;
        private String name;
        /**
         * Daily and per-transaction limits are floats and read 0 when unset.
         */
        private float day_limit;
        private float single_limit;
        private String status;

        public String getBank_card() {
            return bank_card;
        }

        /**
         * This field is public as well as having a getter and setter, so it can be changed without
         * going through setBank_info.
         */
        public BankInfoBean bank_info;

        public BankInfoBean getBank_info() {
            return bank_info;
        }

        public String getConditions() {
            return conditions;
        }

        public float getDay_limit() {
            return day_limit;
        }

        /**
         * Reads the int discount field declared further down; it defaults to 0.
         */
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

        public float getSingle_limit() {
            return single_limit;
        }

        public String getStatus() {
            return status;
        }

        public String getTrade_account() {
            return trade_account;
        }

        private int discount;


        public void setBank_card(String bank_card) {
            this.bank_card = bank_card;
        }

        public void setBank_info(BankInfoBean bank_info) {
            this.bank_info = bank_info;
        }

        public void setConditions(String conditions) {
            this.conditions = conditions;
        }

        public void setDay_limit(float day_limit) {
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

        public void setSingle_limit(float single_limit) {
            this.single_limit = single_limit;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTrade_account(String trade_account) {
            this.trade_account = trade_account;
        }
    }

    /**
     * The to_ fields mirror the plain amount, share, net value and fee fields for the receiving
     * side of a transfer or redemption, while the from_ fields cover the sending side.
     */
    private double to_apply_amount;//赎回用得到
    private double to_apply_shares;//赎回用得到
    private double to_confirm_amount;//赎回赎回用得到
    private double to_confirm_shares;//赎回赎回用得到
    private String from_prompt;
    private String to_prompt;
    private String to_confirm_flag;//赎回是否确定
    private String from_confirm_flag;//赎回是否确定
    /**
     * to_nav and nav are separate values for the receiving side and the record itself; neither is
     * derived from the other.
     */
    private float to_nav;//当前净值
    private float nav;//当前净值
    private float to_poundage;//赎回金额的费率
    private float poundage;//金额的费率
    private boolean is_trans;//是否调仓
    /**
     * Applied and confirmed amounts and shares are doubles, while net values and fees are floats;
     * this class does no conversion between them.
     */
    private double apply_amount;
    private String share_type;//份额标识 A标识持有满6个月 B标识持有未满6个月
    private double apply_shares;
    private double confirm_amount;//确切的成交金额
    private double confirm_shares;//赎回状态修改用得到
    private String confirm_flag;
    private String fund_cate;//类型
    private String org_apply_serial;//原始订单号
    /**
     * The list element type is this same class, so one record can carry nested records; each child
     * may hold its own records list in turn.
     */
    private List<TradingRecordBean> records;//交易记录列表
    private DealHistoryBean dealHistoryBeen;//处理过的交易记录实体类

    public DealHistoryBean getDealHistoryBeen() {
        return dealHistoryBeen;
    }

    public void setDealHistoryBeen(DealHistoryBean dealHistoryBeen) {
        this.dealHistoryBeen = dealHistoryBeen;
    }

    public List<TradingRecordBean> getRecords() {
        return records;
    }

    public void setRecords(List<TradingRecordBean> records) {
        this.records = records;
    }

    public String getOrg_apply_serial() {
        return org_apply_serial;
    }

    public void setOrg_apply_serial(String org_apply_serial) {
        this.org_apply_serial = org_apply_serial;
    }

    public String getFund_cate() {
        return fund_cate;
    }

    public void setFund_cate(String fund_cate) {
        this.fund_cate = fund_cate;
    }

    public String getShare_type() {
        return share_type;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public String getAip_serial() {
        return aip_serial;
    }

    public void setAip_serial(String aip_serial) {
        this.aip_serial = aip_serial;
    }

    /**
     * Like getTo_confirm_flag, getConfirm_flag, getExplain_info and getTrade_type, this returns ""
     * for null; every other String getter returns null as stored.
     */
    public String getFrom_confirm_flag() {
        return from_confirm_flag == null? "" : from_confirm_flag;
    }

    public void setFrom_confirm_flag(String from_confirm_flag) {
        this.from_confirm_flag = from_confirm_flag;
    }

    public String getFrom_name() {
        return from_name;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public String getTo_name() {
        return to_name;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }

    public float getCurrent_percent() {
        return current_percent;
    }

    public void setCurrent_percent(float current_percent) {
        this.current_percent = current_percent;
    }

    public float getPrev_percent() {
        return prev_percent;
    }

    public void setPrev_percent(float prev_percent) {
        this.prev_percent = prev_percent;
    }

    public String getCancel_deadline() {
        return cancel_deadline;
    }

    public void setCancel_deadline(String cancel_deadline) {
        this.cancel_deadline = cancel_deadline;
    }

    public String getExpect_days() {
        return expect_days;
    }

    public void setExpect_days(String expect_days) {
        this.expect_days = expect_days;
    }

    public String getExplain_info() {
        return explain_info == null?"":explain_info;
    }

    public void setExplain_info(String explain_info) {
        this.explain_info = explain_info;
    }

    public String getFof_code() {
        return fof_code;
    }

    public void setFof_code(String fof_code) {
        this.fof_code = fof_code;
    }

    public String getFof_name() {
        return fof_name;
    }

    public void setFof_name(String fof_name) {
        this.fof_name = fof_name;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getTrade_account() {
        return trade_account;
    }

    public void setTrade_account(String trade_account) {
        this.trade_account = trade_account;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    /**
     * Returns the nested card object, or null when no card info was set.
     */
    public BankInfoBean getBank_info() {
        return bank_info;
    }

    public void setBank_info(BankInfoBean bank_info) {
        this.bank_info = bank_info;
    }

    public String getFrom_code() {
        return from_code;
    }

    public void setFrom_code(String from_code) {
        this.from_code = from_code;
    }

    public String getTo_code() {
        return to_code;
    }

    public void setTo_code(String to_code) {
        this.to_code = to_code;
    }

    public double getApply_amount() {
        return apply_amount;
    }

    public void setApply_amount(double apply_amount) {
        this.apply_amount = apply_amount;
    }

    public double getTo_apply_shares() {
        return to_apply_shares;
    }

    public void setTo_apply_shares(double to_apply_shares) {
        this.to_apply_shares = to_apply_shares;
    }

    public double getTo_confirm_amount() {
        return to_confirm_amount;
    }

    public void setTo_confirm_amount(double to_confirm_amount) {
        this.to_confirm_amount = to_confirm_amount;
    }

    public double getTo_confirm_shares() {
        return to_confirm_shares;
    }

    public void setTo_confirm_shares(double to_confirm_shares) {
        this.to_confirm_shares = to_confirm_shares;
    }

    public float getTo_nav() {
        return to_nav;
    }

    public void setTo_nav(float to_nav) {
        this.to_nav = to_nav;
    }

    public float getTo_poundage() {
        return to_poundage;
    }

    public void setTo_poundage(float to_poundage) {
        this.to_poundage = to_poundage;
    }


    public boolean isIs_aip() {
        return is_aip;
    }

    public void setIs_aip(boolean is_aip) {
        this.is_aip = is_aip;
    }

    /**
     * Same value as isIs_aip, under a second name.
     */
    public boolean is_aip() {
        return is_aip;
    }

    public String getFrom_prompt() {
        return from_prompt;
    }

    public void setFrom_prompt(String from_prompt) {
        this.from_prompt = from_prompt;
    }

    public String getTo_prompt() {
        return to_prompt;
    }

    public void setTo_prompt(String to_prompt) {
        this.to_prompt = to_prompt;
    }

    public String getTo_confirm_flag() {
        return to_confirm_flag == null?"":to_confirm_flag;
    }

    public void setTo_confirm_flag(String to_confirm_flag) {
        this.to_confirm_flag = to_confirm_flag;
    }

    public boolean isIs_trans() {
        return is_trans;
    }

    public void setIs_trans(boolean is_trans) {
        this.is_trans = is_trans;
    }

    /**
     * Kept as an int rather than a boolean; the meaning of each value is not set here.
     */
    public int getIs_wallet() {
        return is_wallet;
    }

    public void setIs_wallet(int is_wallet) {
        this.is_wallet = is_wallet;
    }

    public String getTrade_type_temporary() {
        return trade_type_temporary;
    }

    public void setTrade_type_temporary(String trade_type_temporary) {
        this.trade_type_temporary = trade_type_temporary;
    }

    public float getNav() {
        return nav;
    }

    public void setNav(float nav) {
        this.nav = nav;
    }

    public float getPoundage() {
        return poundage;
    }

    public void setPoundage(float poundage) {
        this.poundage = poundage;
    }

    public String getConfirm_flag() {
        return confirm_flag == null?"":confirm_flag;
    }

    public void setConfirm_flag(String confirm_flag) {
        this.confirm_flag = confirm_flag;
    }


    public double getConfirm_shares() {
        return confirm_shares;
    }

    public void setConfirm_shares(double confirm_shares) {
        this.confirm_shares = confirm_shares;
    }

    public double getApply_shares() {
        return apply_shares;
    }

    public void setApply_shares(double apply_shares) {
        this.apply_shares = apply_shares;
    }

    public double getConfirm_amount() {
        return confirm_amount;
    }

    public void setConfirm_amount(double confirm_amount) {
        this.confirm_amount = confirm_amount;
    }



    /**
     * A record with no trade type yields "", which matches no TradeType key, so TradeType.getValue
     * on it returns null.
     */
    public String getTrade_type() {
        return trade_type == null?"":trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public double getTo_apply_amount() {
        return to_apply_amount;
    }

    public void setTo_apply_amount(double to_apply_amount) {
        this.to_apply_amount = to_apply_amount;
    }

    public String getApply_serial() {
        return apply_serial;
    }

    public void setApply_serial(String apply_serial) {
        this.apply_serial = apply_serial;
    }

    public long getApply_time() {
        return apply_time;
    }

    public void setApply_time(long apply_time) {
        this.apply_time = apply_time;
    }

    public long getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(long complete_time) {
        this.complete_time = complete_time;
    }

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public String getFund_name() {
        return fund_name;
    }

    public void setFund_name(String fund_name) {
        this.fund_name = fund_name;
    }
}
