/*
 * Event with a DELETE or PUBLISH type and a post id that stays 0 when the one-argument constructor
 * is used.
 */
package com.aldator.talicaiclient.model.bean.event;

public class DratarenEvent {

    public static final int DELETE = 1;
    public static final int PUBLISH = 2;
    public int type;
    public long postId;

    public DratarenEvent(int type) {
        this.type = type;
    }
    public DratarenEvent(long id,int type) {
        this.postId = id;
        this.type = type;
    }
}
