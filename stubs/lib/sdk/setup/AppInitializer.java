// Stand-in for the SDK bootstrap that the app calls as lib.sdk.setup.AppInitializer (its SDK is not in this program): init records the application context only.
package lib.sdk.setup;

import android.content.Context;

public class AppInitializer {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
