package com.lanbelio.guihua.base.modules.screen;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of live activities, kept by the lifecycle callbacks that GHHelper.with registers.
 * The first activity in the stack is the main one.
 */
public class GHScreenHelper implements Application.ActivityLifecycleCallbacks {

    private final List<Activity> activities = new ArrayList<>();

    /**
     * The top FragmentActivity that is still alive, or null.
     */
    public synchronized FragmentActivity currentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity instanceof FragmentActivity && !activity.isFinishing()) {
                return (FragmentActivity) activity;
            }
        }
        return null;
    }

    /**
     * Finishes every activity except those of the class main; with main null, every activity
     * above the first one in the stack.
     */
    public synchronized void popAllActiviryExceptMain(Class<?> main) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            boolean keep = main == null ? i == 0 : main.isInstance(activity);
            if (!keep && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
