// Stand-in for the Alibaba Baichuan IM channel (not served here): the SDK is never initialised, so it holds no application.
package com.alibaba.mobileim.channel;

import android.app.Application;

public class IMChannel {

    public static Application getApplication() {
        return null;
    }
}
