/*
 * Pairs a user with a point value kept as a string; its public fields are also reachable through
 * the getters and setters.
 */
package com.aldator.domain.network;

public class Ranking {
    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public UserBean user;
    public String point;
}
