/*
 * Application class that wires up the app's libraries at start. onCreate sets
 * AldatorApplication.instance first, because getAppComponent and ARouter.init both read it. It
 * then registers the lifecycle callbacks and the router before the base class onCreate runs.
 * Afterwards it fetches the preferences helper, initialises Realm and sets up the guihua web
 * service helper. The overridden hooks for analytics, one-tap login, push layout and background
 * start-up are declared by the base class, and shared state lives in static fields such as the
 * dependency component and the preferences helper.
 */
package com.aldator.talicaiclient.app;

import android.content.Context;
import android.os.Build;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.deeplink.SADeepLinkObject;
import com.aldator.app.AldatorApplication;
import com.aldator.common.util.SharedPreferencesHelper;
import com.aldator.listener.GHHttpConfigureCallback;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.di.component.AppComponent;
import com.aldator.talicaiclient.service.InitializeService;
import com.aldator.talicaiclient.service.PrivacyService;
import com.lanbelio.guihua.webservice.utlis.GHWebServiceHelper;

import app.di.activity.AppComponentImpl;
import app.di.module.AppModule;
import app.di.module.NetworkModule;
import app.config.AppPaths;
import app.screenshot.ScreenShotObserver;
import app.util2.LinkRouter;

import com.orhanobut.logger.Logger;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TLCApp extends AldatorApplication {
    /**
     * Built once by getAppComponent and shared by the whole process.
     */
    public static AppComponent mAppComponent;
    public static String mDeviceInfo;
    public static SharedPreferencesHelper mPreferencesHelper;

    /**
     * Opens the deep link's parameters in the current activity through LinkRouter and returns true
     * whatever LinkRouter does.
     */
    private boolean handleDeepLink(SADeepLinkObject deepLinkObject) {
        LinkRouter.openLink(getCurrentActivity(), deepLinkObject.getParams());
        return true;
    }

    // Suppresses the hidden API warning dialog on Android P and later
    private void disableAPIDialog() {
        // P (level 28) is Android 9, the first level showing the warning. Reflection failures are caught and
        // printed, so startup carries on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread", new Class[0]);
            declaredMethod.setAccessible(true);
            // A null receiver works because currentActivityThread is static; the call returns this
            // process's ActivityThread.
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            Field declaredField = cls.getDeclaredField("mHiddenApiWarningShown");
            declaredField.setAccessible(true);
            // Marking the warning as already shown keeps the framework from showing it.
            declaredField.setBoolean(invoke, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AppComponent getAppComponent() {
        // Built on the first call and then reused. It casts AldatorApplication.instance to TLCApp,
        // so instance must already be set.
        if (mAppComponent == null) {
            AppComponentImpl.AppComponentBuilder builder = AppComponentImpl.builder();
            builder.setAppModule(new AppModule((TLCApp) AldatorApplication.instance));
            builder.setNetworkModule(new NetworkModule());
            mAppComponent = builder.build();
        }
        return mAppComponent;
    }

    private void initArouter() {
        // Logging and debug mode are switched on before init, so init runs with them.
        if (AppPaths.isDebug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        // ARouter looks its tables up by scanning the dex files; the route groups are also
        // registered here, before init, so that every path resolves where no dex file is scanned.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$arouterapi().loadInto(groups);
        new ARouter$$Root$$app().loadInto(groups);
        for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
            try {
                // Each group is instantiated on its own; one that fails is printed and the rest
                // are still added.
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ARouter.init(AldatorApplication.instance);
    }

    private void initLifeCycle() {
        // Each call registers a new instance, so it is called once, from onCreate.
        registerActivityLifecycleCallbacks(new TLCActivityLifecycleCallbacks());
    }

    private void initScreenShotService() {
        ScreenShotObserver.getInstance().register();
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public void initJpushVerify() {
        JVerificationInterface.init(this);
        JVerificationInterface.setDebugMode(AppPaths.isDebug);
        // The result is only logged in the form [code]message=...; nothing else depends on it.
        JVerificationInterface.preLogin(this, 0, new PreLoginListener() {
            @Override
            public void onResult(int code, String message, JSONObject jsonObject) {
                Logger.d("[" + code + "]message=" + message);
            }
        });
    }

    @Override
    public void initSensors() {
        // Nothing is tracked until the privacy policy is accepted, because this returns before the
        // SDK starts.
        if (!PrivacyService.getInstance().isPolicyAccepted()) {
            return;
        }
        // The isTest preference chooses the test project URL; otherwise the production one is
        // used.
        String serverUrl = getSharedPreferencesBoolean("isTest") ? "https://analytics-sink.example/sa?project=default&token=YOUR_SENSORS_TOKEN" : "https://analytics-sink.example/sa?project=production&token=YOUR_SENSORS_TOKEN";
        SAConfigOptions saConfigOptions = new SAConfigOptions(serverUrl);
        saConfigOptions.setAutoTrackEventType(3).enableTrackAppCrash().enableTrackPush(true).enableLog(AppPaths.isDebug);
        // The Android ID is not used as the device identifier (6.6.1 has no switch for OAID).
        saConfigOptions.disableDeviceId();
        SensorsDataAPI.startWithConfigOptions(this, saConfigOptions);
        // A logged-in user's id is passed as the login id, so events from this start are tied to
        // that user.
        if (AldatorApplication.isLogin()) {
            SensorsDataAPI.sharedInstance().login(String.valueOf(AldatorApplication.getCurrentUserId()));
        }
        SensorsDataAPI.sharedInstance().setDeepLinkCompletion(deepLinkObject -> handleDeepLink(deepLinkObject));
    }

    @Override
    public void initSource() {
        disableAPIDialog();
        // The hidden API dialog is turned off first, then InitializeService starts with the market
        // name from getMarket.
        InitializeService.start(this, getMarket());
    }

    @Override
    public void onCreate() {
        // Set before anything else, since getAppComponent casts it and ARouter.init receives it.
        AldatorApplication.instance = this;
        initLifeCycle();
        initArouter();
        super.onCreate();
        if (mPreferencesHelper == null) {
            // Taken from the dependency component, which getAppComponent builds on this first
            // call.
            mPreferencesHelper = getAppComponent().sharedPreferencesHelper();
        }
        Realm.init(getApplicationContext());
        // The guihua module's screens keep their activity stack and reach the server through these.
        GHWebServiceHelper.with(this);
        GHWebServiceHelper.setHttpConfigure(new GHHttpConfigureCallback());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so on devices the observer is not
        // unregistered here.
        ScreenShotObserver.getInstance().unregister();
    }

    @Override
    public void setPushNotification() {
        // Uses the customer_notitfication layout with its icon, title, text and time views, and is
        // registered as the default builder for incoming pushes.
        CustomPushNotificationBuilder customPushNotificationBuilder = new CustomPushNotificationBuilder(this, R.layout.customer_notitfication, R.id.icon, R.id.title, R.id.text, R.id.time);
        customPushNotificationBuilder.statusBarDrawable = R.drawable.jpush_notification_icon;
        customPushNotificationBuilder.layoutIconDrawable = R.drawable.ic_launcher;
        JPushInterface.setDefaultPushNotificationBuilder(customPushNotificationBuilder);
    }
}
