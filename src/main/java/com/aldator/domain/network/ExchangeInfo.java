/*
 * Holds four values for one exchanged item, three strings and a long trade id. Each value is read
 * and written only through its getter and setter pair, and the whole object is serializable.
 */
package com.aldator.domain.network;

import java.io.Serializable;

public class ExchangeInfo implements Serializable {
    public String getItem_cid() {
        return item_cid;
    }

    public void setItem_cid(String item_cid) {
        this.item_cid = item_cid;
    }

    public String getItemcode() {
        return itemcode;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public String getItemlink() {
        return itemlink;
    }

    public void setItemlink(String itemlink) {
        this.itemlink = itemlink;
    }

    public long getTb_trade_id() {
        return tb_trade_id;
    }

    public void setTb_trade_id(long tb_trade_id) {
        this.tb_trade_id = tb_trade_id;
    }

    private String item_cid;
    private String itemcode;
    private String itemlink;
    /**
     * This is a primitive long, so it reads 0 rather than null when it was never set.
     */
    private long tb_trade_id;
}
