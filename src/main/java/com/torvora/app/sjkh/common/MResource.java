package com.torvora.app.sjkh.common;

import android.content.Context;

import com.crh.lib.core.CRHAppCore;

/**
 * Looks up the module's resource ids by type and name, since its screens name their resources as
 * strings.
 */
public class MResource {

    private static Context context;

    public static void setContext(Context context) {
        MResource.context = context.getApplicationContext();
    }

    /** The id of the resource of this type ("layout", "id", "style", ...) and name; 0 when there is none. */
    public static int getIdByName(String type, String name) {
        Context appContext = context != null ? context : CRHAppCore.get();
        return appContext.getResources().getIdentifier(name, type, appContext.getPackageName());
    }
}
