/*
 * Groups the string codes used to identify product kinds, sale states, order and plan states, risk
 * grades and time ranges. It holds only constants, so its members are compared against received
 * strings and never changed. String.equals is case-sensitive, so each code must match exactly as
 * written here.
 */
package com.aldator.domain.network;

public class ProductType {
    /**
     * Its value is uppercase "REDEEM", while REDEEM below holds lowercase "redeem"; the two codes
     * never compare equal.
     */
    public final static String SMFREDEEM = "REDEEM";
    public final static String SXB = "sxb";
    public final static String FLOW = "flow";
    public final static String ZW = "zw";
    public final static String MS = "ms";
    public final static String ZS = "zs";
    public final static String YRD = "yrd";
    public final static String XM = "xm";
    //组合派的子商品
    public final static String SMFUND = "smfund";
    public final static String REDEEM = "redeem";

    public final static String SAVE = "save";
    public final static String COUPON = "coupon";
    public final static String WALLET = "wallet";

    /**
     * Risk grades run R1 through R5, with bare "R" and "P" listed separately.
     */
    public final static String R1 = "R1";
    public final static String R2 = "R2";
    public final static String R3 = "R3";
    public final static String R4 = "R4";
    public final static String R5 = "R5";
    public final static String R = "R";
    public final static String P = "P";
    public final static String HIKES = "S";
    public final static String HIKED = "D";
    //风险分级

    public final static String day = "day";
    public final static String month = "month";
    public final static String INSURANCE= "insurance";
    public final static String SAVINGS= "savings";
    /**
     * Unlike the lowercase sale-state codes next to it, this value is uppercase.
     */
    public  final static  String  ALL = "ALL";
    public  final static  String  ONSALE = "onsale";
    public  final static  String  PRESALE = "presale";
    public  final static  String  OFFSALE = "offsale";
    public  final static  String  SOLSOUT = "soldout";

    //订单状态
    public  final static  String  EXAMINING= "EXAMINING";
    public  final static  String  REALTIME= "REALTIME";
    public  final static  String  CANCELLING= "CANCELLING";
    public  final static  String  CANCELLED= "CANCELLED";
    public  final static  String  PAYING= "PAYING";
    public  final static  String  PAY_FAILED= "PAY_FAILED";
    public  final static  String  FAILED= "FAILED";
    public  final static  String  SUCCESSFUL= "SUCCESSFUL";

    //定投
    public final static String PARTIAL = "PARTIAL";
    public final static String PURCHASE = "PURCHASE";
    public final static String TRADE = "TRADE";
    public final static String SYSTEM = "SYSTEM";
    //定投计划状态
    public final static String UNPROCESSED = "UNPROCESSED";
    public  final static  String  REINVEST = "REINVEST";
    public final static String CNY = "CNY";
    public final static String DURING_WEEK = "DURING_WEEK";
    public final static String DURING_MONTH = "DURING_MONTH";
    public final static String DURING_3_MONTH = "DURING_3_MONTH";
    public final static String DURING_YEAR = "DURING_YEAR";

    public  final static  String  ACTIVITY= "ACTIVITY";
    /**
     * Holds uppercase "COUPON", while COUPON above holds lowercase "coupon".
     */
    public  final static  String  COUPONS= "COUPON";
    public  final static  String  CASH= "CASH";

}
