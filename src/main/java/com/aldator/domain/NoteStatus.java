package com.aldator.domain;

/**
 * Review status codes of a note.
 */
public enum NoteStatus {
  PUBLISHED(1),
  DELETED(2),
  NEED_VERIFY(3),
  UNAPPROVE(4);

  private final int value;
  private NoteStatus(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
