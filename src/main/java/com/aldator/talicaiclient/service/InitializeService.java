/*
 * Runs start-up work on the IntentService worker thread: start stores the market in a static field
 * and sends the init action, and onHandleIntent sets up logging and, when allowed, crash
 * reporting. The market must be set before the intent is handled, because the static field is its
 * only carrier.
 */
package com.aldator.talicaiclient.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;

import com.orhanobut.logger.Logger;
import app.config.AppPaths;
import app.crash.CrashReportHelper;
import app.util.DeviceSignature;

public class InitializeService extends IntentService {

    private static final String ACTION_INIT = "initApplication";
    private static String mMarket;

    public InitializeService() {
        super("InitializeService");
    }

    private void initApplication() {
        String appName = this.getPackageName();

        Logger.init(appName).hideThreadInfo();

        boolean debug = AppPaths.isDebug;
        // Crash reporting starts only in non-debug builds and only after the privacy policy is
        // accepted, so the debug flag passed in is always false.
        if (!debug && PrivacyService.getInstance().isPolicyAccepted()) {
            CrashReportHelper.initCrashReport(this, "", debug, mMarket, DeviceSignature.getAppVersion());
        }
    }

    /**
     * Logging and debug mode are turned on only in debug builds, and always before ARouter.init on
     * the application instance.
     */
    private void initArouter() {
        if (AppPaths.isDebug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(AldatorApplication.instance);
    }

    public static void start(Context context, String market) {
        // This is a static field, so a second start before the first intent is handled replaces
        // the market for both.
        mMarket = market;
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT);
        context.startService(intent);
    }


    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent or any other action is ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_INIT.equals(action)) {
                initApplication();
            }
        }
    }
}
