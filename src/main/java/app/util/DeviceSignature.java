/*
 * Collects device and app identifiers and joins them into a pipe-separated user-agent string. The
 * MAC address and the user agent are each cached in a public static field, where an empty string
 * means not yet computed. Once a field is set, later calls return the stored value without reading
 * anything again.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lanbelio.android.DeviceInfo;
import com.lanbelio.trace.Track;
import com.aldator.app.AldatorApplication;

import com.orhanobut.logger.Logger;
import app.util2.AppUtils;
import app.util2.FileUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

/**
 * @description 设备标识获取
 */

public class DeviceSignature {

    public static String getAppVersion() {
        // Returns an empty string when versionName is null or empty, and also when the package
        // lookup throws, after logging the error.
        String version = "";
        try {
            PackageInfo info = AldatorApplication.instance.getPackageManager().getPackageInfo(AldatorApplication.instance.getPackageName(), 0);
            version = info.versionName;
            if (version != null && version.length() > 0) {
                return version;
            } else {
                return "";
            }
        } catch (Exception e) {
            Logger.d(e.getLocalizedMessage());
        }
        return version;
    }

    public static String macAddress = "";

    public static String getTrackRefId() {
        return Track.getRefId();
    }

    public static String getMacAddress(Context context) {

        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }

        Process pp = null;
        LineNumberReader input = null;
        try {
            // The MAC is the first line of the wlan0 sysfs file, read through a cat process. If
            // the file gives no line, macAddress stays empty and the next call tries again. An
            // IOException stores the Android ID instead.
            pp = Runtime.getRuntime().exec(new String[]{"cat", "/sys/class/net/wlan0/address"});
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);
            String line = "";

            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    macAddress = line.trim();
                    break;
                }
            }
            //返回获取到的MAC地址信息

        } catch (IOException e) {
            macAddress = DeviceInfo.getAndroidId();
        } finally {
            // The reader is closed and the process destroyed whether or not reading succeeded.
            FileUtils.closeQuietly(input);
            if (pp != null) {
                pp.destroy();
            }
        }
        return macAddress;
    }

    public static String getPushRegistrationId(Context context) {
        String id = JPushInterface.getRegistrationID(context);
        // A null id becomes an empty string, so the user agent never contains the text null.
        if (id == null) {
            id = "";
        }
        return id;
    }

    public static String userAgent = "";

    public static String buildUserAgent(Context context, String productName) {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }

        StringBuffer buffer = new StringBuffer();
        // Field order is product name, platform, app version, the literal v1, track ref id,
        // manufacturer-model, OS release, network type name, MAC, track ref id again, then push
        // registration id. Because the result is cached, the productName and network type from the
        // first call are kept for the rest of the process.
        buffer.append(productName).append("|").append(getPlatform()).append("|")
                .append(getAppVersion()).append("|").append("v1").append("|")
                .append(getTrackRefId()).append("|").append(android.os.Build.MANUFACTURER)
                .append("-").append(android.os.Build.MODEL).append("|")
                .append(android.os.Build.VERSION.RELEASE).append("|")
                .append(AppUtils.getNetworkTypeName(AldatorApplication.instance)).append("|").append(getMacAddress(AldatorApplication.instance))
                .append("|").append(getTrackRefId()).append("|")
                .append(getPushRegistrationId(context));

        userAgent = buffer.toString();
        return userAgent;
    }

    public static String getPlatform() {
        return "Android";
    }
}
