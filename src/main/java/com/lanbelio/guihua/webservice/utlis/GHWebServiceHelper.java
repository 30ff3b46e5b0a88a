/*
 * Static facade that forwards app setup to shared singletons. Initialisation passes the
 * Application, with an optional debug flag, to GHHelper. The HTTP configuration is stored in
 * GHHttpGlobalVariable, where GHHttpUtils reads extra headers, the channel name and the
 * token-failure callback. The theme goes to GHBaseGlobalVariable, and getConnectHelper returns the
 * GHHttpHepler singleton.
 */
package com.lanbelio.guihua.webservice.utlis;

import android.app.Application;
import android.support.annotation.StyleRes;

import com.lanbelio.guihua.base.constants.GHBaseGlobalVariable;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.webservice.constants.GHHttpGlobalVariable;
import com.lanbelio.guihua.webservice.http.GHHttpHepler;
import com.lanbelio.guihua.webservice.impl.GHHttpConfigureImpl;

public class GHWebServiceHelper {
    public static void with(Application application) {
        GHHelper.with(application);
    }

    public static void with(Application application, boolean isDebugMode) {
        GHHelper.with(application, isDebugMode);
    }

    /**
     * Set this before requests are built, because header building skips the configuration while it
     * is null.
     */
    public static void setHttpConfigure(GHHttpConfigureImpl conf) {
        GHHttpGlobalVariable.getInstance().setHttpConfigure(conf);
    }

    public static GHHttpConfigureImpl getHttpConfigure() {
        return GHHttpGlobalVariable.getInstance().getHttpConfigure();
    }

    public static GHHttpHepler getConnectHelper() {
        return GHHttpHepler.getInstance();
    }

    public static void setTheme(@StyleRes int styleRes) {
        GHBaseGlobalVariable.getInstance().setTheme(styleRes);
    }
}
