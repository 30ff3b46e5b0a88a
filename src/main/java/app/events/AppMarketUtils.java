package app.events;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the app's page in an app store.
 */
public class AppMarketUtils {

    /**
     * @param market the store app to prefer (its package name); empty lets the user choose
     * @return false when no store app can show the page
     */
    public static boolean openInMarket(Context context, String packageName, String market) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(market) && market.contains(".")) {
            intent.setPackage(market);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            if (intent.getPackage() == null) {
                return false;
            }
            intent.setPackage(null);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException again) {
                return false;
            }
        }
    }
}
