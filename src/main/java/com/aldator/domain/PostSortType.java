/*
 * Maps five post sort orders to int codes; the codes run 0 to 3 and then jump to 10 for HOTPOST.
 */
package com.aldator.domain;

public enum PostSortType {
  EXTRA_LATEST(0),
  LATEST(1),
  FEATURED(2),
  STICKY(3),
  HOTPOST(10);

  private final int value;
  private PostSortType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Only 0, 1, 2, 3 and 10 resolve; 4 through 9 and every other code return null.
   */
  public static PostSortType findByValue(int value) {
    switch (value) {
      case 0:
        return EXTRA_LATEST;
      case 1:
        return LATEST;
      case 2:
        return FEATURED;
      case 3:
        return STICKY;
      case 10:
        return HOTPOST;
      default:
        return null;
    }
  }
}
