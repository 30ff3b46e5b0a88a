/*
 * String codes for order payment states; each is one letter except UNKNOW, whose value is its own
 * name.
 */
package com.aldator.domain.temporary;

public class OrderStatus {
    public static final String WAITPAY = "I";//待付款
    public static final String PAYING = "P";//付款中
    public static final String ORDERED = "H";//基金在途中
    public static final String SUCCESS = "S";//付款成功
    public static final String FAILURE = "F";//付款失败
    public static final String ORDERFAIL = "G";//下单失败
    public static final String UNKNOW = "UNKNOW";
}
