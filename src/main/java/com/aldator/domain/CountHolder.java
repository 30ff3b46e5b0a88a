/*
 * Holds one mutable int count, read and written directly through its public field.
 */
package com.aldator.domain;

public class CountHolder {
  public int count;

  public CountHolder(int count) {
    this.count = count;
  }

}
