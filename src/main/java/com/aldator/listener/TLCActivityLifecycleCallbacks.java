/*
 * Keeps a static list of live activities in creation order and applies the gesture lock.
 * getCurrentActivity returns the newest one still alive. When an activity stops while the app is
 * no longer in the foreground, "unclock" is set to true. On resume, if the gesture lock and
 * "unclock" are both on, GestureVerifyServerActivity is started. BaseActivity screens take this
 * path only when their own isOpenGenstureLock is true. GHABActivity screens that are not
 * BaseActivity, MainTabActivity or PayNewActivity also need at least three minutes since they went
 * to the background.
 */
package com.aldator.listener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanbelio.guihua.activity.PayNewActivity;
import com.lanbelio.guihua.base.mvp.GHABActivity;
import com.aldator.app.AldatorApplication;
import com.aldator.client.BaseActivity;
import com.aldator.client.GestureVerifyServerActivity;
import com.aldator.talicaiclient.ui.main.activity.MainTabActivity;
import com.aldator.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TLCActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Every access locks on the list itself, since lifecycle callbacks and getCurrentActivity can
     * run from different callers.
     */
    protected static List<Activity> mActivities = new LinkedList<>();
    /**
     * Set when a GHABActivity goes to the background. At 0 the elapsed-time check on resume always
     * passes.
     */
    private static long preTime = 0L;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (mActivities) {
            mActivities.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            //开启了手势锁且需要解锁时，展示手势密码
            if (baseActivity.isOpenGenstureLock() && AldatorApplication.getSharedPreferencesBoolean("gensture_lock")
                    && AldatorApplication.getSharedPreferencesBoolean("unclock")){
                ActivityUtils.startActivityWithTransition(activity, GestureVerifyServerActivity.class);
            }
        } else if(!(activity instanceof MainTabActivity) && !(activity instanceof PayNewActivity)) {
            if (activity instanceof GHABActivity) {
                if(AldatorApplication.getSharedPreferencesBoolean("gensture_lock")
                        && AldatorApplication.getSharedPreferencesBoolean("unclock")
                        && (System.currentTimeMillis() - preTime) >= 3 * 60 * 1000) {
                    ActivityUtils.startActivityWithTransition(activity, GestureVerifyServerActivity.class);
                }
            }
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            //APP退到后台时，标记为需要解锁
            if (baseActivity.isOpenGenstureLock() && !ActivityUtils.isAppInForeground(activity)) {
                AldatorApplication.setSharedPreferences("unclock", true);
            }
        } else if(!(activity instanceof MainTabActivity) && !(activity instanceof PayNewActivity)) {
            if (activity instanceof GHABActivity) {
                if(!ActivityUtils.isAppInForeground(activity)) {
                    AldatorApplication.setSharedPreferences("unclock", true);
                    preTime = System.currentTimeMillis();
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (mActivities) {
            mActivities.remove(activity);
        }
    }

    public static Activity getCurrentActivity() {
        synchronized (mActivities) {
            // Copies under the lock and returns the most recently created live activity, or null
            // when none are alive.
            List<Activity> activities = new ArrayList<>(mActivities);
            return activities.size() > 0 ? activities.get(activities.size() - 1) : null;
        }
    }
}
