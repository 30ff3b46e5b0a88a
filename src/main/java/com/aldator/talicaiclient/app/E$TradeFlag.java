package com.aldator.talicaiclient.app;

/**
 * - -- 基金交易状态位标识
 */

public interface E$TradeFlag {
    /*** 未处理*/
    String UNPROCESSED = "UNPROCESSED";
    /*** 处理中*/
    String PARTIAL = "PARTIAL";
    /*** 成功*/
    String SUCCESSFUL = "SUCCESSFUL";
    /*** 失败*/
    String FAILED = "FAILED";
    /*** 取消中   */
    String CANCELLING = "CANCELLING";
    /*** 已撤销   */
    String CANCELLED = "CANCELLED";
    /*** 即时撤单中 */
    String REALTIME = "REALTIME";
    /*** 审核中 */
    String EXAMINING = "EXAMINING";
    /*** 支付中*/
    String PAYING = "PAYING";

    /**
     * Each flag must match the trade status text exactly, including upper case. Otherwise it will
     * not compare equal.
     */
    String PAY_FAILED = "PAY_FAILED";
}
