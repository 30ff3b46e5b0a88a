/*
 * Pairs an int audioShown value with a list of member users; both pass through plain getters and
 * setters with no checks.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class AudioMemberInfo implements Serializable {
    /**
     * No range enforced; 0 until set.
     */
    private int audioShown;
    private List<UserBean> members;

    public int getAudioShown() {
        return audioShown;
    }

    public void setAudioShown(int audioShown) {
        this.audioShown = audioShown;
    }

    public List<UserBean> getMembers() {
        return members;
    }

    public void setMembers(List<UserBean> members) {
        this.members = members;
    }
}
