package com.lanbelio.guihua.base.modules.http;

/**
 * Adds data to each request of the module's HTTP layer before it is sent.
 */
public interface GHRequestInterceptor {

    void intercept(RequestFacade request);

    /**
     * The request being built.
     */
    interface RequestFacade {

        void addHeader(String name, String value);
    }
}
