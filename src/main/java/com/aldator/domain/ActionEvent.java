package com.aldator.domain;

/**
 * Bus event for an action on a target (a group): what happened and to which id.
 */
public class ActionEvent {
    public EventType type;
    public EventType eventType;
    public long targetId;
}
