package com.aldator.domain;

/**
 * Status codes of a post: published, deleted, waiting for review, or rejected by review.
 */
public enum PostStatus {
  PUBLISHED(1),
  DELETED(2),
  NEED_VERIFY(3),
  UNAPPROVE(4);

  private final int value;
  private PostStatus(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
