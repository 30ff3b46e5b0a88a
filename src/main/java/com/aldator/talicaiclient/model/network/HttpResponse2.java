package com.aldator.talicaiclient.model.network;

/**
 * The same envelope as HttpResponse, read by FastJson (FastJsonResponseConverter) for the
 * parameterized return types that are not HttpResponse. FastJson reads it through the accessors,
 * so the payload key "data" maps to setData.
 */
public class HttpResponse2<T> {

    private int error_code;
    private String message;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getResults() {
        return data;
    }
}
