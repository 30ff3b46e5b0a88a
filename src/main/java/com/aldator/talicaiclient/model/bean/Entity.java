/*
 * Abstract base of these beans: it makes every subclass Serializable and gives it a busEvent
 * string, which stays null when the no-argument constructor is used.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public abstract class Entity implements Serializable {
    public String busEvent;

    public String getBusEvent() {
        return busEvent;
    }

    public void setBusEvent(String busEvent) {
        this.busEvent = busEvent;
    }

    public Entity(String busEvent) {
        this.busEvent = busEvent;
    }

    public Entity() {
    }
}
