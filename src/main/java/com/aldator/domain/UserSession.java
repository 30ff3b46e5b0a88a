/*
 * Mutable holder for the current UserBean, a token string and an int state, each read and replaced
 * independently through its getter and setter.
 */
package com.aldator.domain;

import com.aldator.domain.network.UserBean;

public class UserSession {

  private UserBean user;
  private String token;

  /**
   * Starts at 0 until setState is called.
   */
  private int state = 0;

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  public UserBean getUser() {
    return user;
  }

  public void setUser(UserBean user) {
    this.user = user;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
