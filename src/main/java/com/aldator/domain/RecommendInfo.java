/*
 * Serializable holder of a String-to-String map in which a null map means unset; copying, equality
 * and hashing all treat an unset map and an empty map as different states.
 */
package com.aldator.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendInfo implements Serializable {
  public Map<String, String> data;

  public RecommendInfo(){}

  /**
   * Copies the entries into a new HashMap, so later puts on the copy leave the source map
   * unchanged; other must not be null.
   */
  public RecommendInfo(
          RecommendInfo other) {
    if (other.isSetData()) {
      Map<String, String> __this__data = new HashMap<String, String>(other.data);
      this.data = __this__data;
    }
  }

  public RecommendInfo deepCopy() {
    return new RecommendInfo(this);
  }

  /**
   * Returns 0 for an unset map as well as an empty one, so size alone cannot tell them apart.
   */
  public int getDataSize() {
    return (this.data == null) ? 0 : this.data.size();
  }

  /**
   * Creates the map on the first put, which turns an unset instance into a set one.
   */
  public void putToData(String key, String val) {
    if (this.data == null) {
      this.data = new HashMap<String, String>();
    }
    this.data.put(key, val);
  }

  public Map<String, String> getData() {
    return this.data;
  }

  /**
   * Stores the given map reference as is, without copying, and returns this so calls can be
   * chained.
   */
  public RecommendInfo setData(Map<String, String> data) {
    this.data = data;
    return this;
  }

  public void unsetData() {
    this.data = null;
  }

  /** Returns true if field data is set (has been assigned a value) and false otherwise */
  public boolean isSetData() {
    return this.data != null;
  }

  /**
   * Passing false clears the map; passing true does nothing, because presence is judged only by a
   * non-null map.
   */
  public void setDataIsSet(boolean value) {
    if (!value) {
      this.data = null;
    }
  }

  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof RecommendInfo)
      return this.equals((RecommendInfo)that);
    return false;
  }

  /**
   * Equal when both maps are unset, or both are set and hold equal entries; one unset and one
   * empty counts as unequal.
   */
  public boolean equals(RecommendInfo that) {
    if (that == null)
      return false;

    boolean this_present_data = true && this.isSetData();
    boolean that_present_data = true && that.isSetData();
    if (this_present_data || that_present_data) {
      if (!(this_present_data && that_present_data))
        return false;
      if (!this.data.equals(that.data))
        return false;
    }

    return true;
  }

  /**
   * Hashes a list of the presence flag followed by the map when set, so instances that equals
   * accepts build equal lists and equal hashes.
   */
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_data = true && (isSetData());
    list.add(present_data);
    if (present_data)
      list.add(data);

    return list.hashCode();
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("RecommendInfo(");

    // An unset map prints as RecommendInfo() with no data entry.
    if (isSetData()) {
      sb.append("data:");
      if (this.data == null) {
        sb.append("null");
      } else {
        sb.append(this.data);
      }
    }
    sb.append(")");
    return sb.toString();
  }
}
