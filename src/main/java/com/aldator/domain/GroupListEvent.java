/*
 * Bus event carrying groups split into titled categories. titles and groupsByTitle are parallel
 * lists, so the two must keep the same order and length.
 */
package com.aldator.domain;

import com.aldator.domain.gen.GroupInfoExt;

import java.util.List;

/**
 * Group categories: titles.get(i) names the groups in groupsByTitle.get(i).
 */
public class GroupListEvent {
    public List<String> titles;
    public List<List<GroupInfoExt>> groupsByTitle;
    /**
     * Not set by the constructor, so it stays false until the sender assigns it.
     */
    public boolean replace;

    public GroupListEvent(List<String> titles, List<List<GroupInfoExt>> groupsByTitle) {
        this.titles = titles;
        this.groupsByTitle = groupsByTitle;
    }
}
