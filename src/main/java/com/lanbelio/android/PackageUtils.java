package com.lanbelio.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanbelio.AndroidBaseLibrary;

/**
 * The app's own name and version, read from the package manager through the context the base
 * library keeps.
 */
public class PackageUtils {

    /** versionName of the installed app, or "" when it cannot be read. */
    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The app's label, or "" when it cannot be read. */
    public static String getAppName() {
        Context context = AndroidBaseLibrary.getContext();
        if (context == null) {
            return "";
        }
        ApplicationInfo app = context.getApplicationInfo();
        CharSequence label = app == null ? null : context.getPackageManager().getApplicationLabel(app);
        return label == null ? "" : label.toString();
    }

    private static PackageInfo packageInfo() {
        Context context = AndroidBaseLibrary.getContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
