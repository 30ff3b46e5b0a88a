package com.aldator.domain.network;

/**
 * HTTP status codes the clients compare response codes with.
 */
public enum StatusCode {

    OK(200), CREATED(201), NO_ENTITY(204), BAD_REQUEST(400), UNAUTHORIZED(401), FORBIDDEN(403);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
