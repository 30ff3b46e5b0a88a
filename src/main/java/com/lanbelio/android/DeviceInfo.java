/*
 * Reads the network type, Android ID and IMEI through the Context that AndroidBaseLibrary keeps.
 * Each method dereferences that Context without a null check, so AndroidBaseLibrary.setContext or
 * initialize must have run before any call.
 */
package com.lanbelio.android;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lanbelio.AndroidBaseLibrary;

/**
 * 设备信息，取自基础库保存的应用 Context。
 */
public class DeviceInfo {

    /**
     * 当前网络类型（ConnectivityManager.TYPE_*），没有网络时为 -1。
     */
    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) AndroidBaseLibrary.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // manager is null when the service cannot be obtained, and info is null when there is no
        // active network; both lead to -1 below.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not connected also counts as none and gives -1.
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    public static String getAndroidId() {
        // Settings.Secure.getString returns null for an unset key, and that null is passed on
        // unchanged.
        return Settings.Secure.getString(AndroidBaseLibrary.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 没有读取电话状态的权限时为空串。
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        Context context = AndroidBaseLibrary.getContext();
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
