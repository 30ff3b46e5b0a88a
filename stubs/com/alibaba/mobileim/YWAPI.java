// Stand-in for the Alibaba Baichuan IM SDK (not served here): no IM service is reachable, so no user is ever signed in.
package com.alibaba.mobileim;

public class YWAPI {

    private static String appKey;

    public static YWIMKit getIMKitInstance(String userId) {
        return new YWIMKit();
    }

    public static YWIMKit getIMKitInstance(String userId, String appKey) {
        YWAPI.appKey = appKey;
        return new YWIMKit();
    }

    public static String getAppKey() {
        return appKey;
    }

    /** The signed-in IM user: none. */
    public static String getCurrentUser() {
        return null;
    }
}
