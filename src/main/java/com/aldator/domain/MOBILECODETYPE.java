/*
 * Maps the three MOBILECODETYPE constants to int codes that start at 1, not 0, and back.
 */
package com.aldator.domain;

public enum MOBILECODETYPE {
  REGIST(1),
  RESET_PASSWD(2),
  BIND_MOBILE(3);

  private final int value;
  private MOBILECODETYPE(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Reverse of getValue; 0, negative codes and every code above 3 return null instead of throwing.
   */
  public static MOBILECODETYPE findByValue(int value) {
    switch (value) {
      case 1:
        return REGIST;
      case 2:
        return RESET_PASSWD;
      case 3:
        return BIND_MOBILE;
      default:
        return null;
    }
  }
}
