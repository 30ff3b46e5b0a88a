/*
 * Tracks the app's live activities and records when certain tab screens go to the background. Each
 * created activity is added to, and each destroyed one removed from, the list kept by
 * AldatorApplication.instance, which getCurrentActivity reads back. Once the privacy policy is
 * accepted, stopping one of the three screens while the app is no longer in the foreground saves
 * the time in preTime and sets the "tag_open_hand_code" preference to true. A single static
 * listener, if set, is told of each created activity.
 */
package com.aldator.talicaiclient.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.service.PrivacyService;
import com.aldator.talicaiclient.ui.fund.activity.FundServiceActivity;
import com.aldator.talicaiclient.ui.main.activity.MyCenterActivity;
import com.aldator.talicaiclient.ui.main.activity.ServiceTabNewActivity;

import app.util2.ActivityStack;

/**
 * app生命周期总管理类
 */
public class TLCActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Wall-clock milliseconds of the last qualifying stop; 0 until one happens.
     */
    public static long preTime;
    public static ActivityLifecycleListener listener;

    //获取当前上下文的的activity
    public static Activity getCurrentActivity() {
        return AldatorApplication.instance.getCurrentActivity();
    }

    // 是否要开启手势密码
    private boolean needOpenGenstureLock(Activity activity) {
        return activity instanceof ServiceTabNewActivity
                || activity instanceof FundServiceActivity
                || activity instanceof MyCenterActivity; // 服务、基金、我的 进入后台，再进入的时候显示手势密码
    }

    /**
     * Replaces any listener set before; passing null stops the forwarding.
     */
    public static void setListener(ActivityLifecycleListener listener) {
        TLCActivityLifecycleCallbacks.listener = listener;
    }



    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Added before the listener is called, so the listener already finds the activity in the
        // list.
        AldatorApplication.instance.addActivity(activity);

        if (listener != null) {
            listener.onActivityCreated(activity, bundle);
        }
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
        if (PrivacyService.getInstance().isPolicyAccepted()) {
            if (needOpenGenstureLock(activity) && !ActivityStack.isAppForeground(activity)) {
                preTime = System.currentTimeMillis(); // 记录进入后台的时间
                AldatorApplication.setSharedPreferences("tag_open_hand_code", true); // 设置退出时候需要打开
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AldatorApplication.instance.removeActivity(activity);
    }

    public interface ActivityLifecycleListener {
        void onActivityCreated(Activity activity, Bundle bundle);
    }
}
