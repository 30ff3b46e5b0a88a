package com.aldator.domain;

/**
 * Bus event: type says what happened to the object with the given id; source names the sender.
 */
public class EventMessage {
    public EventType type;
    public EventType source;
    public long id;

    public EventMessage(EventType type, long id) {
        this.type = type;
        this.id = id;
    }
}
