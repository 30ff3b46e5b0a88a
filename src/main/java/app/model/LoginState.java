/*
 * Holds the result of a login: a status code that defaults to 0, a token, and the user record.
 */
package app.model;

import com.aldator.domain.network.UserBean;

public class LoginState {
	public int status=0;
	public String token;
	public UserBean user;
	public int getStatus() {
		return status;
	}
	public String getToken() {
		return token;
	}
	public UserBean getUser() {
		return user;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUser(UserBean user) {
		this.user = user;
	}
	

}
