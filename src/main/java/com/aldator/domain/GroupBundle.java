/*
 * Carries one page of GroupInfoExt results plus a hasMore flag, in one of two shapes: tag labels
 * with nested group lists, or a flat group list.
 */
package com.aldator.domain;

import com.aldator.domain.gen.GroupInfoExt;

import java.util.List;

public class GroupBundle {

  public boolean hasMore;
  public List<String> tags;
  public List<List<GroupInfoExt>> groupedGroups;
  public List<GroupInfoExt> groups;

  public GroupBundle() {}

  /**
   * Nested form: fills tags and groupedGroups only, so groups stays null.
   */
  public GroupBundle(List<String> tags, List<List<GroupInfoExt>> groupedGroups, boolean hasMore) {
    this.hasMore = hasMore;
    this.tags = tags;
    this.groupedGroups = groupedGroups;
  }

  /**
   * Flat form: tags and groupedGroups stay null.
   */
  public GroupBundle(List<GroupInfoExt> groups, boolean hasMore) {
    this.groups = groups;
    this.hasMore = hasMore;
  }
}
