/*
 * Static helpers for device and account state: a user-agent suffix built from the installed
 * version name, chat-style timestamps, connectivity and Wi-Fi checks, screen size, and a
 * push-alert switch. The network checks ask the platform connectivity service on each call and
 * keep no state of their own. isPushAlertEnabled and setPushAlertEnabled share one
 * shared-preferences key. The setter also sends the choice to the server and resumes or stops the
 * JPush client, so the stored flag and the push service change together.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;

import app.api.UserApi;
import app.network.TypedCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AppUtils {
    /**
     * Suffix the user-agent header with the installed version name, read through the application
     * context, so requests carry the app version.
     */
    public static String appendUserAgent(String headUserAgent) {
        if (headUserAgent == null){
            headUserAgent = "";
        }
        // Example: "Mozilla/5.0" gives "Mozilla/5.0 aldator/<versionName>". A null header gives a
        // leading space.
        return headUserAgent + " aldator/" + getAppVersionName(AldatorApplication.appContext);
    }

    /**
     * A new formatter is built on each call, so no formatter is shared between calls. It uses the
     * China locale and the device's default time zone.
     */
    public static String formatDate(java.util.Date date, String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern, Locale.CHINA);
        df.setTimeZone(TimeZone.getDefault());
        df.setLenient(false);
        return df.format(date);
    }

    /**
     * Picks one of three layouts by comparing the date with the current clock. Today gives "今日
     * HH:mm". An earlier day in the same year gives month and day, then two spaces and the time.
     * Another year gives year, month and day with no time. A null date gives null.
     */
    public static String formatChatTime(Date date) {
        if (date == null){
            return null;
        }
        // Date's month is zero-based and its year counts from 1900. The offsets make both numbers
        // comparable with the current date read the same way below.
        int day = date.getDate(), month = date.getMonth()+1, year = date.getYear() + 1900;
        Date today = new Date();
        int today_day = today.getDate(), today_month = today.getMonth() + 1, today_year = today.getYear() + 1900;
        String prefix_month;
        String prefix_date;
        // For values under 10 the single-letter patterns drop the leading zero. Example: month 3
        // and day 5 print as "3月5日", not "03月05日".
        if (month < 10){
            prefix_month = "M月";
        }else {
            prefix_month = "MM月";
        }
        if (day < 10){
            prefix_date = "d日";
        }else {
            prefix_date = "dd日";
        }
        // Example: an earlier day in the current year, month 11 and day 2 at 09:30, takes the
        // middle branch and gives "11月2日  09:30".
        if (year == today_year){
            if (month == today_month && day == today_day){
                return "今日 " + formatDate(date, "HH:mm");
            }else {
                return formatDate(date, prefix_month + prefix_date + "  HH:mm");
            }
        }else{
            return formatDate(date, "yyyy年" + prefix_month + prefix_date);
        }
    }

    /**
     * Returns "" when the package manager reports no version name or throws. In the throwing case
     * the message is logged and the initial empty value is returned.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            AppLogger.log(e.getLocalizedMessage());
        }
        return versionName;
    }

    /**
     * With no active network the result stays "MOBILE". Otherwise it is the platform's type name
     * for the active network.
     */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        String typeName = "MOBILE";
        if (info != null) {
            typeName = info.getTypeName();
        }
        return typeName;
    }

    /**
     * Index 0 holds the default display's width and index 1 its height, both in pixels.
     */
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return new int[] { wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight() };
    }

    public static boolean isNetworkConnected(Context context) {
        return hasConnectedNetwork(context, null);
    }

    /**
     * Uses the given manager, or fetches one from the context when it is null. If neither exists,
     * the result is false. Otherwise it returns true as soon as any known network reports
     * CONNECTED, not only the active one.
     */
    public static boolean hasConnectedNetwork(Context ctx, ConnectivityManager conn) {
        if (conn == null && ctx != null) {
            conn = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (conn == null) {
            return false;
        } else {
            NetworkInfo[] ifs = conn.getAllNetworkInfo();
            if (ifs != null) {
                for (int i = 0; i < ifs.length; ++i) {
                    if (ifs[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Whitespace-only strings count as blank, as do null and "".
     */
    public static boolean isBlank(String str) {
        return (str == null || "".equals(str.trim()));
    }

    public static boolean isPushAlertEnabled() {
        return AldatorApplication.getSharedPreferencesBoolean("push_alert_state");
    }

    /**
     * True only when the active network is connected and its type name equals "WIFI", ignoring
     * case.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connectivity.getActiveNetworkInfo();
        if (networkinfo != null && networkinfo.isConnected()) {
            return "WIFI".equalsIgnoreCase(networkinfo.getTypeName());
        }
        return false;
    }

    /**
     * The preference is written before the server call. isPushAlertEnabled therefore reflects the
     * new choice even if the update later fails.
     */
    public static void setPushAlertEnabled(boolean isAlertOp) {
        AldatorApplication.setSharedPreferences("push_alert_state", isAlertOp);

        UserApi.updatePushSetting(isAlertOp, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int status, UserBean user) {
                // The server reply is only logged. Failure and finish need no handling because the
                // local flag and push state are already set.
                if (user != null) {
                    AppLogger.log(user.toString());
                }
            }

            @Override
            public void onFailure(int status, ErrorInfo errorInfo) {

            }

            @Override
            public void onFinish() {

            }
        });
        // The push client is switched right after the request starts, without waiting for the
        // server reply, so it always follows the stored flag.
        if (isAlertOp) {
            JPushInterface.resumePush(AldatorApplication.appContext);
        } else {
            JPushInterface.stopPush(AldatorApplication.appContext);
        }
    }
}
