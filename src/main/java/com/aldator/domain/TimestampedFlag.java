/*
 * Immutable pair of a boolean flag and a long timestamp, set once by the constructor, whose
 * parameters come timestamp first, then flag.
 */
package com.aldator.domain;

public class TimestampedFlag {
  private boolean flag;
  private long timestamp;

  public TimestampedFlag(long timestamp, boolean checked) {
    this.flag = checked;
    this.timestamp = timestamp;
  }

  public boolean getFlag() {
    return flag;
  }

  public long getTimestamp() {
    return timestamp;
  }
}
