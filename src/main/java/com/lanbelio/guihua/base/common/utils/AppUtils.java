/*
 * Each method reaches the Application through GHHelper.getInstance and uses it without a null
 * check, so that must be set before any call. getModel and getOSVersion return the Build fields as
 * they are. The other methods turn null results and the exceptions they catch into the empty
 * string.
 */
package com.lanbelio.guihua.base.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lanbelio.guihua.base.mvp.presenter.GHHelper;

/**
 * Facts about the device and the host application, for the request headers. A fact that cannot
 * be read is an empty string.
 */
public class AppUtils {

    /**
     * A meta-data value of the application's manifest entry.
     */
    public static String getAppMetaData(String key) {
        Application app = GHHelper.getInstance();
        try {
            // Without the GET_META_DATA flag, metaData would come back null; a missing meta-data
            // section or key also gives the empty string.
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // String.valueOf turns meta-data of any type into text; for example, an integer 3
            // gives "3".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The application's version name.
     */
    public static String getVersion() {
        Application app = GHHelper.getInstance();
        try {
            // Flag 0 fetches only the basic package info, which is enough for versionName.
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAndroidId() {
        String id = Settings.Secure.getString(GHHelper.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString returns null when the value is unset, and that null becomes
        // the empty string.
        return id == null ? "" : id;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * "WIFI", "MOBILE" or another type name of the active network; empty without one.
     */
    public static String getNetType() {
        ConnectivityManager manager = (ConnectivityManager) GHHelper.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Unlike DeviceInfo, which returns a type number, this returns the type's name; a network
        // that exists but is not connected counts as none.
        return info == null || !info.isConnected() ? "" : info.getTypeName();
    }

    /**
     * Empty without the permission to read the phone state.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        Application app = GHHelper.getInstance();
        // Without READ_PHONE_STATE, getDeviceId is not reached at all.
        if (app.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
