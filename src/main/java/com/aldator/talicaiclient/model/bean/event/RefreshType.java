/*
 * Refresh event with four optional fields. Each constructor fills a different subset, and the
 * fields it skips stay null or 0.
 */
package com.aldator.talicaiclient.model.bean.event;

import com.aldator.talicaiclient.model.bean.Entity;

public class RefreshType  extends Entity{
    public String source;
    public String item_id;
    public String category_id;
    public int type;


    public RefreshType() {
    }

    public RefreshType(String source, String item_id, String category_id) {
        this.source = source;
        this.item_id = item_id;
        this.category_id = category_id;
    }

    /**
     * A single String argument goes to item_id, not to source, which is the first parameter of the
     * three-argument form.
     */
    public RefreshType(String item_id) {
        this.item_id = item_id;
    }
    public RefreshType(int type){
        this.type =type;

    }

}
