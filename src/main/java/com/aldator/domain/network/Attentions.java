/*
 * Serializable holder for a PostStatus, an int action code and a list of AttentionUser entries;
 * each is a plain field with a getter and setter, null or 0 until set.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class Attentions implements Serializable{

	public PostStatus getStatus() {
		return status;
	}

	public void setStatus(PostStatus status) {
		this.status = status;
	}

	private PostStatus status;

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public List<AttentionUser> getUsers() {
		return users;
	}

	public void setUsers(List<AttentionUser> users) {
		this.users = users;
	}

	private int action;
	private List<AttentionUser> users;
	
}
