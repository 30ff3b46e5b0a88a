/*
 * Background IntentService that repeats part of the application's setup. start() sends it an
 * intent with a private action. For that action only, it resolves the channel from the
 * application, runs customer-service setup in the matching process, sets logging to NONE, turns
 * off analytics debug mode, and calls AppInitializer. Intents without that action do nothing.
 */
package com.aldator.app;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.orhanobut.logger.LogLevel;
import com.umeng.analytics.MobclickAgent;

import app.util2.FeedbackManager;
import com.orhanobut.logger.Logger;
import lib.sdk.setup.AppInitializer;

public class InitService extends IntentService {
    private static final String APP_CREATE_ACTION_INIT = "com.aldator.app.action.INIT";

    private String mMarket;

    public InitService() {
        super("InitService");
    }

    /**
     * Same pid lookup as in the application class; returns null when no running process matches.
     */
    private String getCurProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService
                (Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InitService.class);
        // onHandleIntent acts only on intents that carry this action.
        intent.setAction(APP_CREATE_ACTION_INIT);
        context.startService(intent);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent != null && APP_CREATE_ACTION_INIT.equals(intent.getAction())) {
            // Relies on AldatorApplication.onCreate having already set instance; the application's
            // onCreate runs before any of its services are created.
            mMarket = AldatorApplication.instance.getMarket();
            performInit();
        }
    }

    /**
     * Runs on the IntentService worker thread, which handles one intent at a time.
     */
    private void performInit() {
        initFeedback();
        initLogger();
        initUmeng(mMarket);
        AppInitializer.init(getApplicationContext());
    }

    private void initFeedback() {
        if ("com.aldator.talicaiclient".equals(getCurProcessName())) {
            FeedbackManager.getInstance().initCustService();
        }
    }

    private void initLogger() {
        Logger
                .init("TLC_LOG")
                .logLevel(LogLevel.NONE);
    }

    private void initUmeng(String market) {
        MobclickAgent.setDebugMode(false);
    }
}
