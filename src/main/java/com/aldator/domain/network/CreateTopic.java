/*
 * Carries the outcome of a topic-creation request: the lists of succeeded and failed entries, a
 * message, and whether creation is allowed.
 */
package com.aldator.domain.network;

import java.util.List;

public class CreateTopic {
	private List<String> failure;
	private boolean canCreate;
	private List<String> success;
	private String message;

	public List<String> getFailure() {
		return failure;
	}
	public void setFailure(List<String> failure) {
		this.failure = failure;
	}
	public boolean isCanCreate() {
		return canCreate;
	}
	/**
	 * canCreate is written only through this setResult method, not a setter named after the field;
	 * isCanCreate reads it back.
	 */
	public void setResult(boolean success) {
		this.canCreate = success;
	}
	public List<String> getSuccess() {
		return success;
	}
	public void setSuccess(List<String> success) {
		this.success = success;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
