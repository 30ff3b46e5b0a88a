/*
 * Pairs an event type with a timestamp; the no-arg form leaves type null and timestamp 0.
 */
package app.model;

import com.aldator.domain.EventType;

public class EventRecord {
    public EventType type;
    public long timestamp;

    public EventRecord() {}

    public EventRecord(EventType type, long timestamp) {
        this.type = type;
        this.timestamp = timestamp;
    }
}
