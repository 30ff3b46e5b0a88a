// Stand-in for the JPush SDK's notification builder (not served here): holds the settings; no push arrives to build from.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;

    public BasicPushNotificationBuilder(Context context) {
    }
}
