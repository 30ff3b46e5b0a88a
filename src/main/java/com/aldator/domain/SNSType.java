/*
 * Maps WEIBO_SINA and QQ to int codes 1 and 2, and back.
 */
package com.aldator.domain;

public enum SNSType {
  WEIBO_SINA(1),
  QQ(2);

  private final int value;
  private SNSType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * 0 and every code other than 1 or 2 return null.
   */
  public static SNSType findByValue(int value) {
    switch (value) {
      case 1:
        return WEIBO_SINA;
      case 2:
        return QQ;
      default:
        return null;
    }
  }
}
