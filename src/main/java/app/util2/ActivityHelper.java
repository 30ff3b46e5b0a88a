/*
 * Two static helpers: one starts an activity with a right-to-left slide transition, the other
 * reports whether this app's process is foreground or visible.
 */
package app.util2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.aldator.client.R;

import java.util.Iterator;
import java.util.List;

public class ActivityHelper {
    public ActivityHelper() {
    }

    /**
     * context must be an Activity, since it is cast to one; results come back to it with request
     * code 0, and the transition override applies to the start made just before it.
     */
    public static void startActivityWithSlide(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        ((Activity) context).startActivityForResult(intent, 0);
        ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        Iterator it = infos.iterator();

        ActivityManager.RunningAppProcessInfo info;
        // Walks the running processes until one's process name equals this app's package name; if
        // the list runs out first, the answer is false.
        do {
            if (!it.hasNext()) {
                return false;
            }

            info = (ActivityManager.RunningAppProcessInfo) it.next();
        } while (!info.processName.equals(context.getPackageName()));

        boolean isForeground = info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;

        return isForeground;
    }
}
