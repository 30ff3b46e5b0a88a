// Stand-in for the JCore SDK (not served here): the push core does not run, so there is nothing to wake.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {

    public static void setWakeEnable(Context context, boolean enable) {
    }
}
