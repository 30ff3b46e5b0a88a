/*
 * Maps the SYSTEM and USER notice levels to int codes 0 and 1, and back.
 */
package com.aldator.domain;

public enum NoticeLevel {
  SYSTEM(0),
  USER(1);

  private final int value;
  private NoticeLevel(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Any code other than 0 or 1 returns null, so callers must null-check.
   */
  public static NoticeLevel findByValue(int value) {
    switch (value) {
      case 0:
        return SYSTEM;
      case 1:
        return USER;
      default:
        return null;
    }
  }
}
