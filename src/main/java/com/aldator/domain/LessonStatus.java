/*
 * Maps the lesson states DRAFT, PUBLISHED and DELETED to int codes 0 to 2, and back.
 */
package com.aldator.domain;

public enum LessonStatus {
  DRAFT(0),
  PUBLISHED(1),
  DELETED(2);

  private final int value;
  private LessonStatus(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Reverse of getValue; any code other than 0, 1 or 2 returns null, so callers must null-check.
   */
  public static LessonStatus findByValue(int value) {
    switch (value) {
      case 0:
        return DRAFT;
      case 1:
        return PUBLISHED;
      case 2:
        return DELETED;
      default:
        return null;
    }
  }
}
