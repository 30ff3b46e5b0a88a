package app.core.config;

import android.os.Environment;

/**
 * Keys, paths and server settings shared across the app.
 */
public class PrefKeys {

    /** Folder for photos taken or cropped in the app (ends with a separator). */
    public static final String FILE_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/aldator/";

    /** The app's own file cache, cleared from the settings screen. */
    public static final String CACHE_PATH = FILE_DIR + "cache/";

    /** How many friends one user can invite. */
    public static final int INVITE_LIMIT = 10;

    /**
     * Posted on the EventBus (as a Long) when new chat messages were stored; the chat list and an
     * open chat reload from the local cache.
     */
    public static final long CHAT_MESSAGES_UPDATED = 1L;
    public static final long RELOAD_CHAT_THREADS = CHAT_MESSAGES_UPDATED;
    public static final long newMessage = CHAT_MESSAGES_UPDATED;

    /** Posted (as an Integer) once a private letter was read. */
    public static final int PRIVATE_LETTER_READ = 1;

    /** Screen density, set when the application starts. */
    public static float density;

    /** Picture a web page asked to share, as given in its share link. */
    public static String sharePic;

    /** Picture handed to the post editor as base64 text. */
    public static String base64Image;

    public static class ApiConfig {

        private static final String PRODUCTION = "https://www.finance-app.example";
        private static final String TEST = "https://test.finance-app.example";
        private static final String PRE = "https://pre.finance-app.example";

        /**
         * Root of every API and web page of the server; the preference "base_url" replaces it when
         * the app starts (LoadingPresenter.setBaseUrl).
         */
        public static String baseUrl = PRODUCTION;

        public static String appKey = "YOUR_CLIENT_ID";
        public static String appSecret = "YOUR_CLIENT_SECRET";

        /**
         * true selects the test server; false leaves the test server for production and keeps any
         * other server (such as one set through "base_url").
         */
        public static void setTestEnabled(boolean enabled) {
            select(TEST, enabled);
        }

        /** Same as setTestEnabled, for the pre-release server. */
        public static void setPreEnabled(boolean enabled) {
            select(PRE, enabled);
        }

        private static void select(String server, boolean enabled) {
            if (enabled) {
                baseUrl = server;
            } else if (server.equals(baseUrl)) {
                baseUrl = PRODUCTION;
            }
        }
    }

    public static class UserPrefKeys {
        /** Prefix of a per-user flag (followed by the user id), e.g. the new-user gift shown once. */
        public static final String prefix = "user_flag_";
    }
}
