/*
 * Event with no payload; its class alone identifies the signal.
 */
package com.aldator.talicaiclient.model.bean.event;

/**
 * event bus，finish所有Activity
 */
public class FinishActivityType {
    public FinishActivityType() {
    }
}
