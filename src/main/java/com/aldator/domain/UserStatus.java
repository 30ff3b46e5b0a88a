package com.aldator.domain;

/**
 * Account status codes, as stored in the "status" preference.
 */
public enum UserStatus {
  NORMAL(0),
  NEED_VERIFY(1),
  GAG(2);

  private final int value;
  private UserStatus(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
