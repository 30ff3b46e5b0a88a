/*
 * Holds a user list and a list of invited ids; the id accessors are named getInvited_ids and
 * setInvited_ids although the field is invitedIds.
 */
package com.aldator.domain.network;

import java.util.List;

public class InviteApiBean {
    public List<Long> invitedIds;
    public List<UserBean> users;

    public List<Long> getInvited_ids() {
        return this.invitedIds;
    }

    public List<UserBean> getUsers() {
        return this.users;
    }

    public void setInvited_ids(List<Long> invitedIds) {
        this.invitedIds = invitedIds;
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }
}
