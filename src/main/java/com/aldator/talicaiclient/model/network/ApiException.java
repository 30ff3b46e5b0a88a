package com.aldator.talicaiclient.model.network;

/**
 * A failed reply from the server: the envelope's error_code and message.
 */
public class ApiException extends RuntimeException {

    private final int error_code;

    public ApiException(int error_code, String message) {
        super(message);
        this.error_code = error_code;
    }

    public int getError_code() {
        return error_code;
    }
}
