package app.config;

import android.os.Environment;

/**
 * Build switches and storage locations shared by the network layer and the screens.
 */
public class AppPaths {

    /** Release build: no request logging, ARouter debug or SDK debug output. */
    public static boolean isDebug = false;

    /**
     * Set from the server's status at start-up (MainTabActivity); while true the service tab
     * shows its cached layout.
     */
    public static boolean isCacheEnabled = false;

    /** Disk cache of the HTTP client. */
    public static String cacheDir =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/aldator/http_cache";
}
