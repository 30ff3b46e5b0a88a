/*
 * A checked IOException subtype that carries only a message.
 */
package com.aldator.talicaiclient.model.network;

import java.io.IOException;

public class UnLoginException extends IOException {
    public UnLoginException(String message) {
        super(message);
    }
}
