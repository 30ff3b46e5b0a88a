/*
 * Answer of POST sxb/redeem: the amount, redeemed and remaining amounts, service fee, card
 * description and status text, each kept as the server's string.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;

public class MoveSxbApiBean extends BaseApiBean {
    public MoveRedeemBean data;

    public static class MoveRedeemBean implements Serializable {
        public String amount;
        public String bankcard_desc;
        public String redeem_amount;
        public String remaining_amount;
        public String service_fee;
        public String status_text;
    }
}
