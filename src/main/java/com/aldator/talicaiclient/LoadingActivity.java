/*
 * Runs at app launch. It starts Tencent statistics, requests ad config, clears the cached server
 * config and may show a cached ad before the splash ends. The splash path depends on the
 * "guide_user" flag and the cached "advertisementinfo" JSON. With an ad whose id is not 0, the ad
 * image is loaded through AdImageLoadListener; otherwise the splash view is hidden and
 * SplashHandler gets message 0 after three seconds. The stored token and user ids are reset only
 * while "token_has_update" is unset. checkEnvironmentAndEnter(false) then starts StartupTask on a
 * background thread, and a first back press is consumed while this screen shows.
 */
package com.aldator.talicaiclient;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.lanbelio.common.components.SplashView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.app.AldatorApplication;
import com.aldator.data.local.CacheManager;
import com.aldator.domain.network.AdvertisementInfo;
import com.aldator.network.service.AdService;
import com.aldator.network.service.ConfigService;
import com.aldator.network.service.MsgService;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.ActivityTracker;
import app.util2.AppLogger;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LoadingActivity extends BaseActivity {
    SplashView splashView;
    ImageView adImageView;
    Handler splashHandler;
    AdvertisementInfo adInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatConfig.setDebugEnable(false);//腾讯统计
        try {
            StatService.startStatService(this, "YOUR_MTA_APP_KEY", "2.0.3");
        } catch (MtaSDkException e) {
            e.printStackTrace();
        }
        StatService.trackCustomEvent(this, "onCreate", new String[]{""});

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // Created before setupWindowInsets, which may post a delayed message to it.
        splashHandler = new SplashHandler(this);
        requestAdConfig();
        splashView = (SplashView) findViewById(R.id.splash);
        adImageView = (ImageView) findViewById(R.id.image_advertisement);
        // Clearing the config and marking it not loaded keeps a previous run's config from being
        // treated as current.
        ConfigService.setConfig(null);
        ConfigService.setLoaded(false);
        setupWindowInsets();

        splashView.setEventListener(new SplashEventListener(this));

        // Runs once: after the flag is set, later launches keep their stored token and ids.
        if (!AldatorApplication.getBoolean("token_has_update")) {
            AldatorApplication.putBoolean("token_has_update", true);
            AldatorApplication.putString("token", "");
            AldatorApplication.putLong("user_id", 0l);
            AldatorApplication.putLong("userId", 0l);
        }

        checkEnvironmentAndEnter(false);
        StatisticsTracker.getInstance(getApplicationContext()).trackEvent
                (AldatorApplication.getStatisticsUser(), "active_app", null, null);
    }

    private void setupWindowInsets() {
        // The ad shown now comes from the cache; this method does not wait for the response to
        // requestAdConfig.
        final String advertisementinfo = CacheManager.getInstance().getString("advertisementinfo");
        if (AldatorApplication.getBoolean("guide_user")) {
            if (!TextUtils.isEmpty(advertisementinfo)) {
                try {
                    AdvertisementInfo info = JSON.parseObject(advertisementinfo, AdvertisementInfo.class);
                    // An id of 0 counts as no ad and falls back to the plain three-second splash.
                    if (info.getAdvertisementId() != 0) {
                        adInfo = info;
                        adImageView.setVisibility(View.GONE);
                        StatisticsTracker.getInstance(getApplicationContext()).trackEvent
                                (AldatorApplication.getStatisticsUser(), "active_app_show_ad", "", "");
                        // Only the "android" entry of the image map is used.
                        ImageLoader.getInstance().loadImage(info.getImg().get("android"), new AdImageLoadListener(this, info));
                    } else {
                        splashView.setVisibility(View.GONE);
                        splashHandler.sendEmptyMessageDelayed(0, 3000);
                    }
                } catch (Exception e) {

                }
            } else {
                splashView.setVisibility(View.GONE);
                splashHandler.sendEmptyMessageDelayed(0, 3000);
            }
        } else {
            // Until the user has been guided, no ad is tried.
            splashView.setVisibility(View.GONE);
            splashHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    private void requestAdConfig() {
        AdService.getAdvertisement(1, new AdvertisementCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityTracker.attach(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityTracker.detach();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the first back press, so the user cannot leave the splash with back; key
        // repeats and other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }

    final void startBackgroundTask() {
        // Startup work runs in StartupTask on its own thread, off the main thread.
        new Thread(new StartupTask(this)).start();
    }

    /**
     * Replaces any existing copy in the app's files directory with the asset, 1024 bytes at a
     * time. The finally block starts the message service whether or not the copy succeeded.
     */
    private void copyAsset(String assetFileName) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            File file = new File(getFilesDir(), assetFileName);
            if (file.exists()) {
                file.delete();
            }

            inputStream = getAssets().open(assetFileName);
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }

            // closeQuietly in finally covers the cases where an exception skips these closes.
            outputStream.close();
            inputStream.close();
            AppLogger.logForClass(LoginActivity.class, "拷贝" + assetFileName + "成功");
        } catch (Exception e) {
            AppLogger.logForClass(LoginActivity.class, assetFileName + "拷贝失败！");
            e.printStackTrace();
        } finally {
            if (adInfo != null) {

            }
            startMessageService();
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }

    }

    /**
     * Closes a resource, tolerating null and ignoring IOException, so a failed close during
     * cleanup does not replace the outcome of the work before it.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void startMessageService() {
        // The message service starts only for a logged-in user.
        if (AldatorApplication.isLogin()) {
            Intent intent = new Intent(this, MsgService.class);
            startService(intent);
        }
    }

    private void checkEnvironmentAndEnter(boolean islog) {
        // With false, which onCreate passes, the server dialog is skipped and startup runs at
        // once; the dialog shows only when islog is true and the user has not been guided.
        if (islog && !AldatorApplication.getBoolean("guide_user")) {
            // The dialog cannot be cancelled, so the user must tap one of the two server buttons
            // to go on.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
            builder.setTitle("提示").setMessage("请选择数据环境").setPositiveButton("正式服",
                    new ProductionServerClickListener(this)).setNegativeButton("测试服", new TestServerClickListener(this))
                    .setCancelable(false).show();
        } else {
            startBackgroundTask();
        }
    }
}
