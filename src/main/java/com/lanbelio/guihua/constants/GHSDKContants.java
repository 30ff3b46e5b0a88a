/*
 * String keys and patterns shared across the SDK: registry keys for exit and safety-tip texts, a
 * digit-prefix regex, and a loan-notice path.
 */
package com.lanbelio.guihua.constants;

public class GHSDKContants {


    public static final String BANKSAFETYTIPST = "BankSafetyTipst";
    public static final String STRZQEXIT = "zqexit";
    public static final String STRBUYSXBEXIT = "buysxbexit";
    public static final String STRMOVESXBEXIT = "movesxbexit";

    /**
     * Matches any string whose first character is a digit; the rest may be anything, including
     * nothing.
     */
    public static String NUMBER = "^[0-9].*";
    /**
     * Relative path; GHSDKGlobalVariable.getNoticeLoanStr prefixes it with the configured base URL
     * when one is set.
     */
    public static String NOTICELOAN = "/hybrid/savings/hoarder/loans-digest/";
}
