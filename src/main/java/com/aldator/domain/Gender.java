package com.aldator.domain;

/**
 * Gender codes of a user profile, as stored in the "gender" preference.
 */
public enum Gender {
  MALE(1),
  FEMALE(2);

  private final int value;
  private Gender(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
