package com.aldator.talicaiclient.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Implements MultiItemEntity with a settable itemType, so the adapter's layout is chosen by
 * whatever value was last set. position and busEvent are carried as an int and a string.
 */
public class FundRecordBean implements Serializable, MultiItemEntity {
    private String busEvent;
    private int itemType;
    private int position;

    public String getBusEvent() {
        return busEvent;
    }

    public void setBusEvent(String busEvent) {
        this.busEvent = busEvent;
    }

    /**
     * Unlike DratarenFallsBean, this reads its own itemType field, which is 0 until setItemType is
     * called.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
