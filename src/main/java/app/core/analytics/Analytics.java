package app.core.analytics;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event tracking through Sensors Analytics. Properties are passed as alternating names and
 * values: track("FollowClick", "source", source, "target_id", id).
 */
public class Analytics {

    private static final String TAG = "Analytics";

    public static void track(String event, Object... keyValues) {
        SensorsDataAPI.sharedInstance().track(event, toProperties(keyValues));
    }

    public static void setUserProfile(Object... keyValues) {
        SensorsDataAPI.sharedInstance().profileSet(toProperties(keyValues));
    }

    public static void login(long userId) {
        SensorsDataAPI.sharedInstance().login(String.valueOf(userId));
    }

    /**
     * Lets the web page's own Sensors code report through the app (system or X5 web view).
     */
    public static void trackWebView(View webView, boolean isSupportJellyBean, boolean enableVerify) {
        if (webView instanceof WebView) {
            SensorsDataAPI.sharedInstance().showUpWebView((WebView) webView, isSupportJellyBean, enableVerify);
        } else {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, enableVerify);
        }
    }

    /**
     * Reads name/value pairs; a single String[] or Object[] argument is read the same way. A name
     * without a value and null names are dropped.
     */
    static JSONObject toProperties(Object... keyValues) {
        if (keyValues != null && keyValues.length == 1 && keyValues[0] instanceof Object[]) {
            keyValues = (Object[]) keyValues[0];
        }
        JSONObject properties = new JSONObject();
        if (keyValues == null) {
            return properties;
        }
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i] == null) {
                continue;
            }
            try {
                properties.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
            } catch (JSONException e) {
                Log.w(TAG, "property dropped: " + keyValues[i], e);
            }
        }
        return properties;
    }
}
