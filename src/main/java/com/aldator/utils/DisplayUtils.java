/*
 * Screen and input helpers: dp and sp to pixel conversion, and screen size from the application
 * context's default display. They also show or hide the soft keyboard and open the system
 * notification settings for this app. The keyboard methods do nothing when the context is not an
 * Activity.
 */
package com.aldator.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.aldator.app.AldatorApplication;

public class DisplayUtils {

	public static int dpToPx(Context context, float dp) {
		if (context == null) {
			return 0;
		}
		// Adding 0.5 before truncating rounds to the nearest pixel: 110dp at density 2.75 is
		// 302.5, plus 0.5 gives 303. A null context gives 0.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	public static int spToPx(Context context, float sp) {
		
		if (context == null) {
			return 0;
		}
		
		// scaledDensity includes the user's font size setting, so sp values grow with it while dp
		// values do not.
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * scale + 0.5f);
	}

	public static int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) AldatorApplication.appContext.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public static int getScreenHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) AldatorApplication.appContext.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	public static void hideKeyboard(Context context) {
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity != null) {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Needs a focused view, because its window token is what the keyboard is hidden
				// from.
				if (imm.isActive() && activity.getCurrentFocus() != null) {
					imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
				}
			}
		}
	}

	/**
	 * 显示软键盘
	 */
	public static void showKeyboard(Context context) {
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity != null) {
				try {
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					// SHOW_FORCED keeps the keyboard open until it is hidden explicitly. Any
					// exception is printed and ignored.
					imm.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_FORCED);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


	/** 
     * 跳转到通知栏设置界面
     */  
    public static void openNotificationSettings(Activity activity) {  
        if(activity == null || !(activity instanceof Activity)){  
            return;  
        } 
        
        // From Lollipop, the app-notification settings screen opens with the package name and uid
        // as extras. On 4.4 the app details screen opens instead, and below 4.4 nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  // android 5.0
            Intent intent = new Intent();  
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");   
            intent.putExtra("app_package",activity.getPackageName());  
            intent.putExtra("app_uid",activity.getApplicationInfo().uid);  
            activity.startActivity(intent);  
        }else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT){ // android 4.4
        	Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        }  
    }  
}
