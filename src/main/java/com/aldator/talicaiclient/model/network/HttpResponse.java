package com.aldator.talicaiclient.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * The server's reply envelope: {"error_code": n, "message": "...", "data": ...}. The response
 * converters wrap a body that has no "data" into {"data": body}, so a bare object arrives here as
 * the results of a passing reply. An error_code of 0 (or none) means success.
 */
public class HttpResponse<T> {

    private int error_code;
    private String message;
    @SerializedName("data")
    private T results;

    public boolean isSuccess() {
        return error_code == 0;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResults() {
        return results;
    }

    public void setResults(T results) {
        this.results = results;
    }

    public T getData() {
        return results;
    }
}
