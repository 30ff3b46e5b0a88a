package com.lanbelio.guihua.webservice.constants;

import com.lanbelio.guihua.webservice.impl.GHHttpConfigureImpl;

/**
 * Holds the saving-service client's configuration (server address and credentials) for the whole
 * process once the host app has set it.
 */
public class GHHttpGlobalVariable {

    private static GHHttpGlobalVariable instance;

    private GHHttpConfigureImpl httpConfigure;

    public static synchronized GHHttpGlobalVariable getInstance() {
        if (instance == null) {
            instance = new GHHttpGlobalVariable();
        }
        return instance;
    }

    public GHHttpConfigureImpl getHttpConfigure() {
        return httpConfigure;
    }

    public void setHttpConfigure(GHHttpConfigureImpl httpConfigure) {
        this.httpConfigure = httpConfigure;
    }
}
