/*
 * Holds a raw colon-separated entry string plus the GroupInfoExt list under it; id and label are
 * parsed from the entry again on every call.
 */
package com.aldator.domain;

import com.aldator.domain.gen.GroupInfoExt;

import java.util.List;

public class GroupTagList {
    private String entry;
    /**
     * Parses the text before the first colon, so "12:Art" gives 12; a non-integer prefix throws
     * NumberFormatException, and calling this before setEntry throws NullPointerException.
     */
    public int getId(){
        return Integer.parseInt(entry.split(":")[0]);
    }
    /**
     * Returns the text between the first and second colon; an entry with nothing after a colon
     * throws ArrayIndexOutOfBoundsException.
     */
    public String getLabel(){
        return entry.split(":")[1];
    }
    public void setEntry(String entry) {
        this.entry = entry;
    }
    public List<GroupInfoExt> getGroups() {
        return groups;
    }
    public void setGroups(List<GroupInfoExt> groups) {
        this.groups = groups;
    }
    private List<GroupInfoExt> groups;
}
