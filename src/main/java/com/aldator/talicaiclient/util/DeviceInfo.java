/*
 * Builds the pipe-separated device fingerprint string and supplies each of its parts. These come
 * from the app package, the build constants, the push SDK, the tracking library and a MAC helper.
 * The network type and MAC address are read through the global TLCApp instance, not through the
 * context passed in, so that instance must already exist.
 */
package com.aldator.talicaiclient.util;

import app.util2.AppUtils;
import app.util2.ClipboardHelper;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.lanbelio.trace.Track;
import com.aldator.talicaiclient.app.TLCApp;


public class DeviceInfo {

    /**
     * There are eleven fields in fixed order: uuid, platform, version, v1, ref id,
     * manufacturer-model, release, network, MAC, ref id again, push id. The ref id appears twice,
     * so a consumer that splits on | depends on these positions.
     */
    public static String buildDeviceInfo(Context context, String uuid) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(uuid)
                .append("|").append(getPlatform())
                .append("|").append(getAppVersion())
                .append("|").append("v1")
                .append("|").append(getTrackingRefId())
                .append("|").append(Build.MANUFACTURER)
                .append("-").append(Build.MODEL)
                .append("|").append(Build.VERSION.RELEASE)
                .append("|").append(AppUtils.getNetworkTypeName(TLCApp.instance))  /*联网类型*/
                .append("|").append(getWifiMacAddress(TLCApp.instance))
                .append("|").append(getTrackingRefId())
                .append("|").append(getPushRegistrationId(context));
        return stringBuffer.toString();
    }

    public static String getPushRegistrationId(Context context) {
        // A missing registration id becomes an empty string, so the fingerprint never holds the
        // text null.
        String id = JPushInterface.getRegistrationID(context);
        if (null == id) id = "";
        return id;
    }

    /**
     * This returns an empty string when versionName is null or empty, and also when the package
     * lookup throws, because version still holds its initial value then. The exception is only
     * logged.
     */
    public static String getAppVersion() {
        String version = "";
        try {
            PackageManager pm = TLCApp.instance.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(TLCApp.instance.getPackageName(), 0);
            version = packageInfo.versionName;
            if (version == null || version.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.i(e.getLocalizedMessage());
        }
        return version;
    }

    private static String getWifiMacAddress(Context context) {
        return ClipboardHelper.getMacAddress(context);
    }

    public static String getTrackingRefId() {
        return Track.getRefId();
    }

    public static String getPlatform() {
        return "Android";
    }

}
