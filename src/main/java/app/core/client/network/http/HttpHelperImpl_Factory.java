package app.core.client.network.http;

import app.network.http.HttpHelperImpl;

/**
 * Builds the network helper for the member injectors that run without the component.
 */
public final class HttpHelperImpl_Factory {

    public static HttpHelperImpl newHttpHelperImpl() {
        return new HttpHelperImpl();
    }
}
