// Stand-in for the Alibaba Baichuan IM logger (not served here): writes to the Android log.
package com.alibaba.mobileim.channel.util;

import android.util.Log;

public class WxLog {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
