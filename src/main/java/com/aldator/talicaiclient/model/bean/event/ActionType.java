/*
 * Event carrying a list position and a followed flag, with the bus event name passed up to the
 * Entity constructor.
 */
package com.aldator.talicaiclient.model.bean.event;

import com.aldator.talicaiclient.model.bean.Entity;

public class ActionType extends Entity {

    public int position;
    public boolean isFollowed;

    public ActionType(String busEvent, int position, boolean isFollowed) {
        super(busEvent);
        this.position = position;
        this.isFollowed = isFollowed;
    }

}
