/*
 * Pairs an EventType with a long timestamp in two public mutable fields; the no-arg constructor
 * leaves type null and timestamp 0.
 */
package com.aldator.domain;

public class EventRecord {

  public com.aldator.domain.EventType type;
  public long timestamp;

  public EventRecord() {
  }

  public EventRecord(com.aldator.domain.EventType type, long timestamp) {
    this.type = type;
    this.timestamp = timestamp;
  }
}
