/*
 * Maps the three CourseLevel constants to int codes 0, 1 and 2, and back.
 */
package com.aldator.domain;

public enum CourseLevel {
  EASY(0),
  NORMAL(1),
  HARD(2);

  private final int value;
  private CourseLevel(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Reverse of getValue; any code outside 0 to 2 returns null rather than throwing, so callers
   * must null-check.
   */
  public static CourseLevel findByValue(int value) {
    switch (value) {
      case 0:
        return EASY;
      case 1:
        return NORMAL;
      case 2:
        return HARD;
      default:
        return null;
    }
  }
}
