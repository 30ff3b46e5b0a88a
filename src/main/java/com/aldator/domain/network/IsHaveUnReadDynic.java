/*
 * Wraps a single public has_unread flag, which reads false until set.
 */
package com.aldator.domain.network;

public class IsHaveUnReadDynic {
    public boolean has_unread;

    public boolean isHas_unread() {
        return this.has_unread;
    }

    public void setHas_unread(boolean has_unread) {
        this.has_unread = has_unread;
    }
}
