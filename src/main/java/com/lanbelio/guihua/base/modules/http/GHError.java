package com.lanbelio.guihua.base.modules.http;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Response;

/**
 * A failed request of the module's HTTP layer: the network could not be reached (NETWORK), the
 * server answered with a status outside 2xx (HTTP), or anything else went wrong (UNEXPECTED).
 */
public class GHError extends RuntimeException {

    public enum Kind {
        NETWORK, HTTP, UNEXPECTED
    }

    private final Response response;
    private final String body;
    private final Kind kind;

    private GHError(String message, Response response, String body, Kind kind, Throwable cause) {
        super(message, cause);
        this.response = response;
        this.body = body;
        this.kind = kind;
    }

    public static GHError networkError(IOException exception) {
        return new GHError(exception.getMessage(), null, null, Kind.NETWORK, exception);
    }

    public static GHError httpError(Response response, String body) {
        return new GHError(response.code() + " " + response.message(), response, body, Kind.HTTP, null);
    }

    public static GHError unexpectedError(Throwable exception) {
        return new GHError(exception.getMessage(), null, null, Kind.UNEXPECTED, exception);
    }

    /**
     * The server's answer; null unless the kind is HTTP.
     */
    public Response getResponse() {
        return response;
    }

    public Kind getKind() {
        return kind;
    }

    /**
     * The body of the server's answer read as type; null without a body. A body that is not
     * JSON of that shape throws a RuntimeException.
     */
    public <T> T getBodyAs(Class<T> type) {
        if (body == null || body.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(body, type);
    }
}
