/*
 * Keeps a process-wide stack of activities behind a lazily created singleton: pushActivity adds
 * one, finishActivity finishes and removes one, and clearAll finishes them newest first. It also
 * stores a foreground flag set by callers, and offers static system queries for this app's
 * foreground state, for a package with a launcher activity, and a launcher for another app's
 * activity.
 */
package app.util2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.Objects;
import java.util.Stack;

public class ActivityStack {
    public static ActivityStack instance = null;
    public Stack<Activity> activities;
    public boolean foreground = false;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * The stack is created on the first push; getTopActivity must not be called before that or
     * while it is empty.
     */
    public void pushActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        activities.add(activity);
    }

    /**
     * Nothing happens, not even finish(), when the stack is missing or empty or the activity is
     * null; an activity not in the stack is still finished, and remove drops only its first
     * occurrence.
     */
    public void finishActivity(Activity activity) {
        if (activities != null && activities.size() > 0 && activity != null) {
            activity.finish();
            activities.remove(activity);
        }
    }

    public void clearAll() {
        if (activities != null) {
            while (activities.size() > 0) {
                Activity top = getTopActivity();
                // A null entry would never be removed by finishActivity, so stopping here keeps
                // the loop from spinning; any entries below it stay in the stack.
                if (top == null) {
                    return;
                }
                finishActivity(top);
            }
        }
    }

    public Activity getTopActivity() {
        return activities.lastElement();
    }

    /**
     * Returns only what setForeground was given; it is not linked to the system check in
     * isAppForeground.
     */
    public boolean getForeground() {
        return foreground;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = mActivityManager.getRunningAppProcesses();
        if (processInfoList == null) {
            return false;
        }
        // The first process named after the package decides; foreground and visible importance
        // both count as foreground.
        for (ActivityManager.RunningAppProcessInfo appProcess : processInfoList) {
            if (appProcess.processName.equals(context.getPackageName())) {
                boolean isForeground = appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                return isForeground;
            }
        }
        return false;
    }

    /**
     * Only packages that have a launcher activity count, compared without case; any exception
     * yields false.
     */
    public static boolean isAppInstalled(Context context, String packagename) {
        try {
            PackageManager pkgManager = context.getPackageManager();

            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction(Intent.ACTION_MAIN);

            List<ResolveInfo> resolveInfos = pkgManager.queryIntentActivities(intent, 0);
            for (ResolveInfo resolveInfo : resolveInfos) {
                String pn = resolveInfo.activityInfo.packageName;
                if (pn.equalsIgnoreCase(packagename)) {
                    return true;
                }
            }
        } catch (Exception exception) {

        }
        return false;
    }

    public static void launchApp(Context context, String packageName, String className) {
        Objects.requireNonNull(context, "context is null");
        Intent intent = new Intent();
        ComponentName name = new ComponentName(packageName, className);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK lets a non-activity context start the activity; startActivity throws if no such
        // component exists.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(name);
        context.startActivity(intent);
    }

}
