/*
 * Pairs a group with a selection flag, which defaults to false when it is not given.
 */
package app.model;

import com.aldator.domain.gen.GroupInfoExt;

public class GroupMembership {
    public GroupInfoExt group;
    public boolean selected;

    public GroupMembership(GroupInfoExt group) {
        this.group = group;
    }

    public GroupMembership(GroupInfoExt group, boolean selected) {
        this.group = group;
        this.selected = selected;
    }
}
