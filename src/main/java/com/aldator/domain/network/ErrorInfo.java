/*
 * Error code plus message. message starts as a Chinese no-network text, so the no-arg constructor
 * yields that text with code 0, and the String-only constructor replaces the message but leaves
 * the code at 0.
 */
package com.aldator.domain.network;

public class ErrorInfo {

    public int errorCode;
    public String message = "不得了，没网了!";


    public ErrorInfo() {
    }

    public ErrorInfo(int error_code, String message) {
        this.errorCode = error_code;
        this.message = message;
    }

    public ErrorInfo(String message) {
        this.message = message;
    }

    public int getError_code() {
        return errorCode;
    }

    public void setError_code(int error_code) {
        this.errorCode = error_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
