/*
 * Carries groups for a list, either as one flat list or as names with parallel per-name lists,
 * plus an expanded flag. Whichever shape is not used stays null.
 */
package app.model;

import com.aldator.domain.gen.GroupInfoExt;

import java.util.List;

public class GroupListBundle {
    public List<GroupInfoExt> groups;
    public boolean expanded;
    public List<String> names;
    public List<List<GroupInfoExt>> groupedGroups;

    public GroupListBundle(List<String> names,  List<List<GroupInfoExt>> groupedGroups, boolean expanded) {
        this.expanded = expanded;
        this.names = names;
        this.groupedGroups = groupedGroups;
    }

    public GroupListBundle(List<GroupInfoExt> groups,  boolean expanded) {
        this.groups = groups;
        this.expanded = expanded;
    }

}
