package com.aldator.domain;

/**
 * Bus event: the current user started or stopped following userId.
 */
public class FollowChangeEvent {
    public long userId;
    public boolean following;

    public FollowChangeEvent(long userId, boolean following) {
        this.userId = userId;
        this.following = following;
    }
}
