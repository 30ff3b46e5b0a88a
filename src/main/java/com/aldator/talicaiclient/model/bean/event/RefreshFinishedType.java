/*
 * Event with no payload; receiving an instance is the whole message.
 */
package com.aldator.talicaiclient.model.bean.event;

public class RefreshFinishedType {
    public RefreshFinishedType() {
    }
}
