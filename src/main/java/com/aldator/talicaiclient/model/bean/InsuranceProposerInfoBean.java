/*
 * Carries a proposer's nickname and birthday as two plain strings, with no parsing or checks; both
 * stay null until their setters run.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class InsuranceProposerInfoBean implements Serializable {
    /** The same fields the archive is posted with (insuranceArchivesPost). */
    private String nickname;
    /**
     * The birthday string is stored as given, so its format is whatever the caller puts in.
     */
    private String birthday;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
