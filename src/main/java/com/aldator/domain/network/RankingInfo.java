/*
 * Serializable wrapper that holds a list of Ranking rows plus a separate userInfo; both stay null
 * until set.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class RankingInfo implements Serializable {

    private List<Ranking> ranks;
    private UserBean userInfo;

    public List<Ranking> getRanks() {
        return ranks;
    }

    public void setRanks(List<Ranking> ranks) {
        this.ranks = ranks;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }
}
