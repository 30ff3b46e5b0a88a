/*
 * Bus event carrying groups split into tabs; tabNames and groupLists are parallel lists with
 * matching order and length.
 */
package com.aldator.domain;

import com.aldator.domain.gen.GroupInfoExt;

import java.util.List;

/**
 * Group tabs: tabNames.get(i) labels the groups in groupLists.get(i).
 */
public class GroupTabEvent {
    public List<String> tabNames;
    public List<List<GroupInfoExt>> groupLists;
    /**
     * Not set by the constructor, so it is false unless the sender sets it.
     */
    public boolean loadFromNet;

    public GroupTabEvent(List<String> tabNames, List<List<GroupInfoExt>> groupLists) {
        this.tabNames = tabNames;
        this.groupLists = groupLists;
    }
}
