/*
 * Reports whether a given activity class is the root activity of one of the most recent running
 * tasks.
 */
package app.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class ActivityStackUtils {
    /**
     * Resolves the class to a component first and returns false without querying tasks if nothing
     * resolves. It checks only the base activity of the three newest tasks, so an activity sitting
     * higher in a task's stack is not found.
     */
    public static boolean  isActivityRunning(Context context, Class<?> activity){
        boolean flag = false;
        Intent father = new Intent(context, activity);
        ComponentName cp = father.resolveActivity(context.getPackageManager());
        if (cp != null){
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(3);    //获取最近3个运行中的任务
            // A null task list is read as not running.
            if (runningTaskInfos==null){
                return false;
            }
            for (ActivityManager.RunningTaskInfo info : runningTaskInfos) {
                if (info.baseActivity.equals(cp)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }
}
