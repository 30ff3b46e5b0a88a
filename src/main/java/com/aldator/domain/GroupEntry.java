/*
 * Pairs a GroupInfoExt with a joined flag; the one-argument constructor leaves joined false.
 */
package com.aldator.domain;

import com.aldator.domain.gen.GroupInfoExt;

public class GroupEntry {

  public GroupInfoExt group;
  public boolean joined;

  public GroupEntry(GroupInfoExt group) {
    this.group = group;
  }

  public GroupEntry(GroupInfoExt group, boolean joined) {
    this.group = group;
    this.joined = joined;
  }
}
