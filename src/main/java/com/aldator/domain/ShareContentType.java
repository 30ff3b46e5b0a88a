/*
 * Assigns int codes 8 to 11 to four share kinds; there is no reverse lookup from code to constant.
 */
package com.aldator.domain;

public enum ShareContentType {
  SHARE_POST(8),
  SHARE_COURSE(9),
  SHARE_COURSE_LESSON(10),
  SHARE_AUDIO_COURSE(11);

  private final int value;
  private ShareContentType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

}
