// Stand-in for the JPush SDK's custom-layout notification builder (not served here): holds the settings; no push arrives to build from.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder extends BasicPushNotificationBuilder {

    public int layoutIconDrawable;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId, int titleViewId, int textViewId, int timeViewId) {
        super(context);
    }
}
