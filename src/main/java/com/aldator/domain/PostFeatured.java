/*
 * Maps NORMAL and FEATURED to int codes 0 and 1, and back.
 */
package com.aldator.domain;

public enum PostFeatured {
  NORMAL(0),
  FEATURED(1);

  private final int value;
  private PostFeatured(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Any code other than 0 or 1 returns null, so callers must null-check.
   */
  public static PostFeatured findByValue(int value) {
    switch (value) {
      case 0:
        return NORMAL;
      case 1:
        return FEATURED;
      default:
        return null;
    }
  }
}
