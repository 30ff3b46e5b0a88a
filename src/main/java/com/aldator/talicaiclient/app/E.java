/*
 * Shared string constants: names under which events are posted and matched on the app's message
 * bus, and the status flags a fund trade can carry. Keeping them in one place lets the sender and
 * the receiver use the same text.
 */
package com.aldator.talicaiclient.app;

public interface E {
    /**
     * - -- 广播消息发送/接收 的ID
     */
    interface BusEvent {
        /**
         * Events are matched by these string values, so changing a value cuts off any receiver
         * still listening for the old one.
         */
        String BACK_PRESSED = "back_pressed";//返回键按下

        String FUND_REDEEM_SUCCESS = "fund_redeem_success";//赎回成功
        String FUND_SERVICE_REQUEST_SUCCESS = "fund_service_request_success";//撤销申请成功
        String CANCEL_FUND_TRADE_SUCCESS = "cancel_fund_trade_success";

        String IMAGE_OWN_CLICK = "image_own_click";//图片点击发送事件

        String FINISH_PAGE_BEFORE_TRADE_RESULT = "finish_page_before_trade_result";//finish具体确定交易信息的页面
        String MONEY_SKILL_RECOM_REQUEST = "money_skill_recom_request";//理财技能推荐

        String REFRESH_MYFUND_WALLET = "refresh_myfund_wallet";//刷新tab我的-我的基金-钱包
        String REFRESH_COUPON_CENTER = "refresh_coupon_center";//刷新优惠券中心
        String FUND_SCHEMA_RESUME_SUCCESS = "fund_redeem_success";//boss兑付确认成功 刷新页面
    }

    /**
     * - -- 基金交易状态位标识
     */

    interface TradeFlag {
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
         * Flags are plain strings, so a status matches only when spelling and case are identical.
         */
        String PAY_FAILED = "PAY_FAILED";
    }
}
