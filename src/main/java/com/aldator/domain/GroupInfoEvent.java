package com.aldator.domain;

import com.aldator.domain.gen.GroupInfoExt;

/**
 * Bus event carrying a group to show.
 */
public class GroupInfoEvent {
    public GroupInfoExt groupInfo;

    public GroupInfoEvent(GroupInfoExt groupInfo) {
        this.groupInfo = groupInfo;
    }
}
