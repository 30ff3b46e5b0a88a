/*
 * Holds module-wide state in statics: the host Application, a GHScreenHelper registered for its
 * activity lifecycle callbacks, the thread pools and a main-thread executor. with() must run
 * before intentTo can fall back to the application context.
 */
package com.lanbelio.guihua.base.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lanbelio.guihua.base.common.log.L;
import com.lanbelio.guihua.base.modules.screen.GHScreenHelper;
import com.lanbelio.guihua.base.modules.threadpool.GHThreadPoolHelper;

import java.util.concurrent.Executor;

/**
 * The module's entry: the host application hands itself in through with(), which also starts
 * keeping the activity stack. getInstance() is that application.
 */
public class GHHelper {

    private static Application application;

    private static final GHScreenHelper screenHelper = new GHScreenHelper();

    private static final GHThreadPoolHelper threadPoolHelper = new GHThreadPoolHelper();

    /**
     * Posts each task to a Handler on the main looper, so the task runs later even when execute is
     * called from the main thread.
     */
    private static final Executor mainLooper = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static void with(Application app) {
        with(app, false);
    }

    public static synchronized void with(Application app, boolean isDebugMode) {
        L.setDebug(isDebugMode);
        // Calling again with the same app only updates the debug flag. A different app moves the
        // callbacks, so screenHelper is registered with one application at a time.
        if (application != app) {
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(screenHelper);
            }
            application = app;
            app.registerActivityLifecycleCallbacks(screenHelper);
        }
    }

    public static Application getInstance() {
        return application;
    }

    public static GHScreenHelper getScreenHelper() {
        return screenHelper;
    }

    public static GHThreadPoolHelper getThreadPoolHelper() {
        return threadPoolHelper;
    }

    /**
     * Runs each task on the main thread.
     */
    public static Executor getMainLooper() {
        return mainLooper;
    }

    public static void intentTo(Class<? extends Activity> clazz, Bundle bundle) {
        Activity current = screenHelper.currentActivity();
        Intent intent = new Intent(current != null ? current : application, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Without a current activity, the application context starts it, which needs
        // FLAG_ACTIVITY_NEW_TASK and a prior call to with().
        if (current == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } else {
            current.startActivity(intent);
        }
    }

    /**
     * Starts clazz for a result from the current activity.
     */
    public static void intentTo(Class<? extends Activity> clazz, Bundle bundle, int requestCode) {
        Activity current = screenHelper.currentActivity();
        if (current == null) {
            // With no activity to receive a result, it falls back to a plain start and requestCode
            // is dropped.
            intentTo(clazz, bundle);
            return;
        }
        Intent intent = new Intent(current, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        current.startActivityForResult(intent, requestCode);
    }
}
