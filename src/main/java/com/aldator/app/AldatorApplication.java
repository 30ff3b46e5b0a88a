/*
 * Process-wide application object that holds shared static state (preference wrapper, activity
 * list, thread pool, context, channel source) and starts the third-party SDKs. onCreate sets up
 * the preference wrapper, the singleton and the context. It runs initSDK only once the
 * privacy-policy flag is stored; otherwise nothing in this class calls initSDK. The static
 * preference helpers all go through sharedPreference, so they need onCreate to have run. The class
 * also acts as a subject that forwards network-type changes to registered observers, and it tracks
 * live activities so it can report the newest one.
 */
package com.aldator.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushCollectControl;

import com.lanbelio.AndroidBaseLibrary;
import com.lanbelio.android.DeviceInfo;
import com.lanbelio.feedback.NetConnectionObserver;
import com.lanbelio.feedback.NetConnectionSubject;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.orhanobut.logger.LogLevel;
import com.aldator.client.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.core.db.cache.DataCache;
import lib.app.common.AppCache;
import app.core.config.PrefKeys;
import com.aldator.common.util.AppSharedPreferences;
import app.util2.ClipboardHelper;
import app.util2.FeedbackManager;
import lib.channel.reader.helper.ChannelHelper;
import com.orhanobut.logger.Logger;
import lib.sdk.setup.AppInitializer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AldatorApplication extends MultiDexApplication implements
        NetConnectionSubject {
    /**
     * Set in onCreate; null before then.
     */
    public static AldatorApplication instance;
    public static IWXAPI mWxApi;
    public static boolean isHasLaunched = false;

    /**
     * Created during class initialization, so it binds to the looper of the thread that first
     * loads this class.
     */
    public static Handler mHandler = new Handler();

    public static String selectedTagIds;

    public AppCache appCache;
    public static int currentTab;
    /**
     * Stays -1 until initSDK reads the real type; notifyNetObserver compares against it to drop
     * repeated notifications.
     */
    private int currentNetType = -1;

    public static String source;
    public static int mMsGCount;

    public static Map<String, String> mPopupConfig = new HashMap<>();

    public static AppSharedPreferences sharedPreference;
    /**
     * Kept in the order activities were added, so the last entry counts as the current activity;
     * every access synchronizes on the list itself.
     */
    public static List<Activity> mActivities = new LinkedList<>();
    private List<NetConnectionObserver> observers = new ArrayList<>();

    /**
     * Assigned only in initThreadPool, so it stays null until initSDK runs.
     */
    public static ExecutorService pool;

    /**
     * Cached channel name, filled lazily by getMarket.
     */
    private static String mMarket;

    public static Context appContext;

    /**
     * Thin static wrappers over sharedPreference; each throws a NullPointerException if called
     * before onCreate assigns it.
     */
    public static void setSharedPreferences(String key, String value) {
        sharedPreference.setString(key, value);
    }

    public static String getSharedPreferences(String key) {
        return sharedPreference.getString(key);
    }

    public static void setSharedPreferencesLong(String key, long value) {
        sharedPreference.setLong(key, value);
    }

    public static long getSharedPreferencesLong(String key) {
        return sharedPreference.getLong(key);
    }

    public static void setSharedPreferences(String key, boolean value) {
        sharedPreference.setBoolean(key, value);
    }

    /**
     * Copies the list under the lock so the size check and the read use one consistent snapshot;
     * returns the most recently added activity, or null when none is registered.
     */
    public Activity getCurrentActivity() {
        List<Activity> list;
        synchronized (mActivities) {
            list = new ArrayList<>(mActivities);
        }
        if (list.size() > 0)
            return list.get(list.size() - 1);
        return null;
    }

    public static boolean getSharedPreferencesBoolean(String key) {
        return sharedPreference.getBoolean(key);
    }

    public static boolean getSharedPreferencesBoolean(String key,
                                                      boolean defValue) {
        return sharedPreference.getBoolean(key, defValue);
    }

    /**
     * Joins channel source and user id, e.g. source "x" and id 42 give "x|42"; before initSDK
     * assigns source, the prefix is "null".
     */
    public static String getStatSource() {
        return source + "|" + getCurrentUserId();
    }

    public static void setSharedPreferencesInt(String key, int value) {
        sharedPreference.setInt(key, value);
    }

    public static int getSharedPreferencesInt(String key) {
        return sharedPreference.getInt(key);
    }

    public static void removeSharedPreferences(String key) {
        sharedPreference.removeString(key);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreference = new AppSharedPreferences(this);
        appContext = this;
        instance = this;
        appCache = new AppCache();
        selectedTagIds = getSharedPreferences("selected_tag_ids");
        // mMarket is still empty here, so getMarket resolves the channel through ChannelHelper and
        // caches it for initSDK.
        mMarket = getMarket();
        AndroidBaseLibrary.setContext(appContext);
        //显示过隐私政策才会进行SDK初始化
        if (getSharedPreferencesBoolean("showed_privacy_Policy_dialog")) {
            initSDK();
        }
    }

    public void initSDK() {
        PrefKeys.density = getResources().getDisplayMetrics().density; //获取设备密度
        initSource();
        /** 初始化缓存 */
        DataCache.init(this);
        initLogger();
        initThreadPool();
        initImageLoader();
        setPushNotification();
        // The device id is generated once and persisted; later launches reuse the stored value,
        // and a new one is made only when the key is missing.
        String deviceId = sharedPreference.getString("deviceId_v2");
        if (deviceId == null) {
            deviceId = ClipboardHelper.getRefId();
            sharedPreference.setString("deviceId_v2", deviceId);
        }
        JCoreInterface.setWakeEnable(this, false);
        /** 极光初始化 SDK */
        initJPUSH();
        AndroidBaseLibrary.initialize(getApplicationContext(), false, mMarket);
        // Customer-service setup runs only in the process whose name equals this string; any other
        // process of the app skips it.
        if ("com.aldator.talicaiclient".equals(getCurProcessName())) {
            FeedbackManager.getInstance().initCustService();
        }
        // Seeds the baseline, so a later notifyNetObserver call with this same type notifies no
        // one.
        currentNetType = DeviceInfo.getNetworkType();
        // Derived from the cached market; getStatSource reads this value.
        source = ClipboardHelper.getChannelSource(this, mMarket);
        // The API object is created and then registered with the same app id; the registration
        // call needs the object from this line.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        mWxApi.registerApp("YOUR_WECHAT_APP_ID");

        initUmeng(mMarket);
        AppInitializer.init(this);

        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        // Reports policy consent as granted; reaching this point means either onCreate's privacy
        // check passed or a caller invoked initSDK directly.
        MobSDK.submitPolicyGrantResult(true);
        initBugtags();
        initLinkedME();
        initTBS();
        initJpushVerify();
        initSensors();
    }

    public void initJpushVerify() {
    }

    public void initSensors() {
    }

    public void initSource() {

    }

    public void setPushNotification() {
    }

    private void initBugtags() {

    }

    private void initFeedBack() {
    }

    /**
     * Loader settings are applied before initX5Environment so that they are in place when
     * initialization starts.
     */
    private void initTBS() {
        // x5内核初始化接口
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        QbSdk.initX5Environment(this.getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean finished) {
                // x5內核初始化完成的回调，
                Logger.d("x5 init finished");
            }

            @Override
            public void onCoreInitFinished() {

            }
        });
    }

    /**
     * Finds this process's name by matching its pid against the running processes; returns null
     * when no entry matches.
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

    /**
     * 线程管理
     */
    private void initThreadPool() {
        // Sizes the pool at processor count plus one, e.g. 8 cores give 9 threads; a non-positive
        // count falls back to 3, giving 4.
        int cup = Runtime.getRuntime().availableProcessors();

        if (cup <= 0) {
            cup = 3;
        }
        cup += 1;

        pool = Executors.newFixedThreadPool(cup);
    }

    private void initLogger() {
        // Sets the level to NONE, so Logger calls made through this tag print nothing.
        Logger
                .init("TLC_LOG")
                .logLevel(LogLevel.NONE);
    }

    private void initImageLoader() {
        File cacheDir = StorageUtils
                .getCacheDirectory(getApplicationContext());
        // Failure, loading and empty-URI cases all show the same placeholder drawable.
        DisplayImageOptions defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.defaultphoto)
                .showImageOnLoading(R.drawable.defaultphoto)
                .showImageForEmptyUri(R.drawable.defaultphoto)
                .cacheInMemory(true).cacheOnDisc(true).build();

        // The memory cache is capped at 2 MB (2 * 1024 * 1024 bytes), and images are decoded to at
        // most 1080x1080 for it; the disk cache has no size limit. The second
        // defaultDisplayImageOptions call replaces the first, so the placeholder options apply.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).memoryCacheExtraOptions(1080, 1080)
                .threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .defaultDisplayImageOptions(defaultDisplayImageOptions).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Disables push wake-up and smart push, clears the badge count, and stops collection of Wi-Fi
     * SSID, BSSID and Wi-Fi data.
     */
    private void initJPUSH() {
        JCoreInterface.setWakeEnable(this, false);
        JPushInterface.setSmartPushEnable(this, false);// 极光推送相关
        JPushInterface.setBadgeNumber(this, 0);
        JPushCollectControl.Builder disableSettings = new JPushCollectControl.Builder();
        disableSettings.ssid(false).bssid(false).wifi(false);
        JPushInterface.setCollectControl(this, disableSettings.build());
    }

    /**
     * Turns SDK logging and encryption off before init, then registers with the market string as
     * the distribution channel; page tracking uses legacy automatic collection.
     */
    private void initUmeng(String market) {
        String appKey = "YOUR_UMENG_APP_KEY";
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(false);
        UMConfigure.init(this, appKey, market,
                UMConfigure.DEVICE_TYPE_PHONE, null);

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
    }

    private void initLinkedME() {

    }

    /**
     * Logged in means a non-empty token is stored; before onCreate the wrapper is null, and this
     * returns false instead of throwing.
     */
    public static boolean isLogin() {
        if (sharedPreference == null) {
            return false;
        } else {
            String key = sharedPreference.getString("token");
            if (null != key && key.length() > 0) {
                return true;
            } else {
                return false;
            }
        }
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Resolves the channel once and caches it; a null or empty result is looked up again on the
     * next call, since TextUtils.isEmpty treats both alike.
     */
    public String getMarket() {
        if (TextUtils.isEmpty(mMarket)) {
            mMarket = ChannelHelper.getChannel(this);
        }
        return mMarket;
    }

    public static long getUserId_2() {
        return AldatorApplication.getSharedPreferencesLong("user_id");
    }

    /**
     * The logged-in user's id, 0 when nobody is logged in.
     */
    public static long getCurrentUserId() {
        return getUserId_2();
    }

    /**
     * An observer that is already registered is not added again, so each observer is notified at
     * most once per change.
     */
    @Override
    public void addNetObserver(NetConnectionObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void removeNetObserver(NetConnectionObserver observer) {
        if (observers != null && observers.contains(observer)) {
            observers.remove(observer);
        }
    }

    /**
     * Notifies only on an actual change: with the stored type 1, a call with 1 returns at once,
     * while a call with 2 stores 2 and tells each observer.
     */
    @Override
    public void notifyNetObserver(int netType) {
        if (currentNetType == netType) {
            return;
        }
        currentNetType = netType;
        if (observers != null && observers.size() > 0) {
            Iterator<NetConnectionObserver> iterator = observers.iterator();
            while (iterator.hasNext()) {
                NetConnectionObserver o = iterator.next();
                o.updateNetStatus(netType);
            }
        }
    }

    /**
     * Locks mActivities, the same lock getCurrentActivity takes when it copies the list.
     */
    public void addActivity(Activity activity) {
        synchronized (mActivities) {
            mActivities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        synchronized (mActivities) {
            mActivities.remove(activity);
        }
    }
}
