// Stand-in for the Alibaba Baichuan IM device-info helper (not served here): the device model and Android version.
package com.alibaba.mobileim.channel.util;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoHelper {

    public static Map<String, String> getLoginDeviceInfo(Context context) {
        Map<String, String> info = new HashMap<>();
        info.put("model", Build.MODEL);
        info.put("os", "android " + Build.VERSION.RELEASE);
        return info;
    }
}
