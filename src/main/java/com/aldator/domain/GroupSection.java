/*
 * Plain bean pairing a category name with its groups; the setters store the values exactly as
 * passed.
 */
package com.aldator.domain;

import com.aldator.domain.gen.GroupInfoExt;

import java.util.List;

/**
 * One named category of groups.
 */
public class GroupSection {
    private String name;
    /**
     * Holds whatever list was set, or null if setGroups was never called.
     */
    private List<GroupInfoExt> groups;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GroupInfoExt> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupInfoExt> groups) {
        this.groups = groups;
    }
}
