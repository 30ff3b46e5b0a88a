package com.lanbelio.guihua.webservice.constants;

/**
 * Build switches of the saving-service client.
 */
public class GHHttpContantsConfig {
    /** Debug builds rethrow coding errors instead of only reporting them. */
    public static boolean isDebug = false;
}
