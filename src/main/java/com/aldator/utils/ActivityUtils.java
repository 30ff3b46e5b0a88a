/*
 * Two Activity helpers. The first opens a screen with a right-to-left slide. The second asks
 * ActivityManager whether this app's own process is in the foreground or visible.
 */
package com.aldator.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;

import com.aldator.client.R;

import java.util.List;

public class ActivityUtils {
    /**
     * The context must be an Activity, or the cast throws. The request code is fixed at 0, so any
     * result comes back with code 0.
     */
    public static void startActivityWithTransition(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        ((Activity) context).startActivityForResult(intent, 0);
        ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    
    public static boolean isAppInForeground(Context context){
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);  
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();  
        boolean isActivityFound = false; 
        // Stops at the first process named like the package. Only that entry's importance decides
        // the result, and no match gives false.
        for (RunningAppProcessInfo appProcess : appProcesses) {  
           if(appProcess.processName.equals(context.getPackageName())){
               if( appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND 
                       || appProcess.importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE){
                   isActivityFound = true;  
               }
              break;  
           }  
        }   
        return isActivityFound;
    }
}
