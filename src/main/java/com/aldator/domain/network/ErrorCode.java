/*
 * Names numeric error codes and keeps each number in value, which getValue returns. The numbers
 * have gaps, so ordinal() never equals them: TOKEN_ERROR has ordinal 1 but value 998.
 */
package com.aldator.domain.network;

public enum ErrorCode {

    USERNAME_OR_PWD(994), TOKEN_ERROR(998), REQUEST_METHOD_ERROR(999), REQUEST_EXCEPTION(1000),
    URL_NOT_FIND(1001), PARAM_ERROR(1002), GOAL_NOT_FIND(1003), NEDD_AUTHOR(1004), SIZE_EXCEEDS_LIMIT(1010),
    UPLOAD_FAIL(1011), WRITE_FIELD_ERROR(1021), ACCOUNT_STATE_EXCEPTION(1030);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
