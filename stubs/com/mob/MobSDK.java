// Stand-in for the MobSDK core (not served here): nothing to start; sharing and sign-in report that they are not available.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context, String appKey, String appSecret) {
    }

    public static void submitPolicyGrantResult(boolean granted) {
    }
}
