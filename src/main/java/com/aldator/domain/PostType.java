package com.aldator.domain;

/**
 * Which of the user's own post lists a cached post belongs to.
 */
public enum PostType {
  PUBLISH(1),
  REPLY(2),
  COLLECTION(3);

  private final int value;
  private PostType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
