/*
 * Static helpers used across the app: Chinese-style date text, app version lookup, network checks
 * through ConnectivityManager, blank-string tests, push on/off, a WebView User-Agent suffix and
 * screen size. setPushEnabled writes the "push_alert_state" preference and isPushEnabled reads it.
 * formatSmartDate picks a date pattern and formatDate applies it.
 */
package com.aldator.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.UserService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CommonUtils {
    /**
     * Picks a pattern by how close the date is to now. The same calendar day gives the today
     * prefix plus HH:mm, the same year gives month, day and time, and other years give year, month
     * and day. Months and days below 10 use single-letter fields, so month 3 prints as 3 rather
     * than 03. Null gives null.
     */
    public static String formatSmartDate(Date date) {
		if (date == null)
			return null;
		// Date's getYear counts from 1900 and getMonth from 0, hence the +1900 and +1.
		int d = date.getDate();
		int m = date.getMonth() + 1;
		int y = date.getYear() + 1900;

		Date now = new Date();
		int cd = now.getDate();
		int cm = now.getMonth() + 1;
		int cy = now.getYear() + 1900;

		String t1 = "MM月", t2 = "dd日";

		if (m < 10) {
			t1 = "M月";
		}
		if (d < 10) {
			t2 = "d日";
		}

		if (y == cy) {
			if (m == cm && d == cd) {
				return "今日 " + formatDate(date, "HH:mm");
			}

			return formatDate(date, t1 + t2 + "  HH:mm");
		}

		return formatDate(date, "yyyy年"  + t1 + t2);
	}

	/**
	 * A new SimpleDateFormat is made on each call, so no instance of this non-thread-safe class is
	 * shared. It formats in the device's default time zone.
	 */
	public static String formatDate(Date date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
		sdf.setTimeZone(TimeZone.getDefault());
		sdf.setLenient(false);
		return sdf.format(date);
	}

	/**
	 * Returns "" when the version name is null or empty. It also returns "" when the package
	 * lookup throws, since the initial value is then kept.
	 */
	public static String getAppVersion(Context context) {
		String versionName = "";
        try {
	        versionName = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
	        if (versionName == null || versionName.length() <= 0) {
				return "";
			}
        } catch (Exception e) {
        	AppLogger.log(e.getLocalizedMessage());
        }

        return versionName;
    }

	public static boolean isNetworkAvailable(Context context) {
		return isNetworkAvailable(context, null);
	}

	/**
	 * Uses the given manager or, if it is null, fetches one from the context; with neither it
	 * returns false. The result is true when any network reports CONNECTED, not only the active
	 * one.
	 */
	public static boolean isNetworkAvailable(Context context, ConnectivityManager connManager){
		if(connManager==null && context!=null){
			connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		boolean networkAvailable = false;
		if(connManager == null){
			return networkAvailable;
		}
		NetworkInfo[] networkInfo = connManager.getAllNetworkInfo();

		if (networkInfo != null) {
			for (int i=0; i < networkInfo.length; i++) {
				if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
					networkAvailable = true;
					break;
				}
			}
		}
		return networkAvailable;
	}

	/**
	 * With no active network the result stays "MOBILE".
	 */
	public static String getNetworkTypeName(Context context){
		ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connManager.getActiveNetworkInfo();
		String typeName = "MOBILE";
		if(netInfo!=null){
			typeName = netInfo.getTypeName();
		}
		return typeName;
	}

	public static boolean isWifiConnected(Context context){
		boolean isWifiConnected = false;
		ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connManager.getActiveNetworkInfo();
		if(netInfo!=null && netInfo.isConnected()){
			// Only a connected network whose type name equals WIFI, ignoring case, counts.
			isWifiConnected = "WIFI".equalsIgnoreCase(netInfo.getTypeName())?true:false;
		}
		return isWifiConnected;
	}

	public static boolean isBlankString(String str) {
		// Whitespace-only strings count as blank.
		return str == null || "".equals(str.trim());
	}

	/**
	 * The preference is written before the server call. The push service is resumed or stopped
	 * without waiting for the reply, so a failed update still leaves local state changed and is
	 * not reported.
	 */
	public static void setPushEnabled(final boolean enabled){
		AldatorApplication.setSharedPreferences("push_alert_state", enabled);
		UserService.updatePushSetting(enabled, new ResponseCallback<UserBean>(){
			@Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
            }
			@Override
            public void onSuccess(int statusCode, UserBean userBean) {
				if(userBean != null){
					AppLogger.log(userBean.toString());
				}
            }
			@Override
            public void onComplete() {
            }
		});
		if(enabled){
			JPushInterface.resumePush(AldatorApplication.appContext);
		}else{
			JPushInterface.stopPush(AldatorApplication.appContext);
		}
	}

	public static boolean isPushEnabled(){
		return AldatorApplication.getSharedPreferencesBoolean("push_alert_state");
	}

	/**
	 * webView User-Agent添加talicai/版本号后缀
	 * @param ua  User-Agent
	 * @return 添加了 aldator/x.y.z 后缀的User-Agent
	 */
	public static String appendUserAgent(String ua) {
		// With a null input, the result starts with a space, e.g. " aldator/x.y.z". If the version
		// lookup fails, the suffix is just "aldator/".
		if (ua == null) {
			ua = "";
		}
		ua = ua + " aldator/" + getAppVersion(AldatorApplication.appContext);
		return ua;
	}

	/**
	 * 获取屏幕宽、高
	 * @param context
	 * @return 0-width，1-height
	 */
	public static int[] getScreenSize(Context context){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		return new int[]{width, height};
	}
}
