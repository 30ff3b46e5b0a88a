/*
 * Runs the launch screen. It resets some stored state and starts an advertisement fetch whose
 * result is only cached. Then it decides where the user goes next. The ad it shows is the one
 * already in the cache, parsed by loadDataLocal. Without a valid cached ad, or before the
 * "guide_user_v_4_9" flag is set, a message is posted to ActivityHandler after three seconds; with
 * an ad, the SplashView click and skip callbacks drive the exit. ActivityHandler picks TagActivity
 * or MainTabActivity from that flag and finishes the screen, while a worker thread copies bundled
 * assets into the files directory and then may start MsgService.
 */
package com.aldator.talicaiclient_;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanbelio.common.components.SplashView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.aldator.app.AldatorApplication;
import com.aldator.app.AppConfig;
import aldator.db.cache.CacheHelper;
import com.aldator.domain.network.AdvertisementInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.AdvertisementService;
import com.aldator.network.service.MsgService;
import com.aldator.network.service.GroupJoinService;
import com.aldator.network.service.ActivityPopupDialog;
import com.aldator.utils.AssetUtils;
import app.util2.AppLogger;
import app.util2.LinkRouter;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import com.aldator.statistics.tracker.StatisticsTracker;

public class LoadingActivity extends BaseActivity{

    /**
     * Carries the navigation message (what == 0) that ActivityHandler turns into leaving this
     * screen.
     */
    private Handler mHandler;
    private SplashView splashView;
    /**
     * Set only when a cached ad with a non-zero id is parsed; the image click handler reads its
     * link.
     */
    private AdvertisementInfo advertisementInfo;
    /**
     * Static splash image, shown while the ad image downloads and swapped with splashView once it
     * arrives.
     */
    private ImageView iv_splash;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        // Created before anything that can send messages, since loadDataLocal and the SplashView
        // listener both post to it.
        mHandler = new ActivityHandler(LoadingActivity.this);
        // Fetches a fresh ad asynchronously; the result only refreshes the cache, which
        // loadDataLocal may already have read by then.
        loadAdvertisement();
        splashView = (SplashView) findViewById(R.id.sv);
        iv_splash = (ImageView) findViewById(R.id.iv_splash);
        GroupJoinService.setUser(null);
        GroupJoinService.setDebugMode(false);
        // One-time reset: while the flag is unset, the stored token and both user id keys are
        // cleared to "" and 0. Setting the flag makes later launches keep them.
        if (!AldatorApplication.getSharedPreferencesBoolean("token_has_update")) {
            AldatorApplication.setSharedPreferences("token_has_update" , true);
            AldatorApplication.setSharedPreferences("token", "");
            AldatorApplication.setSharedPreferencesLong("user_id", 0L);
            AldatorApplication.setSharedPreferencesLong("userId", 0L);
        }
        // Passing false skips the dialog; it only clears the environment flags and goes straight
        // to initData.
        showTestingDialog(false);
        getPopupsConfigs();
    }


    /*
    获取所有弹窗图片
     */
    private void getPopupsConfigs() {
        // On success the map is stored on the application for later use; a failure leaves
        // mPopupConfig as it was.
        ActivityPopupDialog.requestPopupConfigs(new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(int statusCode, Map<String, String> popupConfig) {
                AldatorApplication.mPopupConfig = popupConfig;
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo info) {

            }
        });
    }


    private void setSplashViewListener() {
        if (splashView != null) {
            splashView.setEventListener(new SplashView.EventListener() {
                @Override
                public void onClickImage(String url) {
                    // Records the click with the ad URL, starts the main tab screen first, then
                    // routes the ad link on top of it, and closes the splash.
                    StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(),"active_app_click_ad",url,"");
                    Intent intent = new Intent(LoadingActivity.this, MainTabActivity.class);
                    startActivity(intent);
                    LinkRouter.openUri(advertisementInfo.getLink(), LoadingActivity.this);
                    finish();
                }

                @Override
                public void onSkip() {
                    // Skip navigates only once the guide has been seen; otherwise nothing is sent
                    // from here.
                    if(AldatorApplication.getSharedPreferencesBoolean("guide_user_v_4_9")){
                        mHandler.sendEmptyMessage(0);
                    }
                }
            });
        }
    }

    /**
     * Decides what the splash shows from the cached ad JSON written by an earlier successful
     * fetch.
     */
    private void loadDataLocal() {
        String json = CacheHelper.getInstance().getString("advertisementinfo");
        // Before the guide has been seen no ad is shown; after 3000 ms the handler moves on, which
        // in this case leads to TagActivity.
        if (!AldatorApplication.getSharedPreferencesBoolean("guide_user_v_4_9")) {
            if (splashView != null) {
                splashView.setVisibility(View.GONE);
                mHandler.sendEmptyMessageDelayed(0, 3000);
            }
        } else {
            if (!TextUtils.isEmpty(json)) {
                try {
                    final AdvertisementInfo adInfo = JSON.parseObject(json,AdvertisementInfo.class);
                    // An id of 0 counts as no ad and falls back to the 3-second timed exit in the
                    // else branch.
                    if (adInfo.getAdvertisementId() != 0) {
                        this.advertisementInfo = adInfo;
                        iv_splash.setVisibility(View.GONE);
                        StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(),"active_app_show_ad","","");
                        // Uses the image stored under the "android" key of the ad's image map. No
                        // timed message is posted on this path, so leaving the screen depends on
                        // the SplashView click or skip callbacks.
                        ImageLoader.getInstance().loadImage(adInfo.getImg().get("android"), new SimpleImageLoadingListener(){
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                splashView.setVisibility(View.VISIBLE);
                                iv_splash.setVisibility(View.GONE);
                                SplashView.SplashData splashData = new SplashView.SplashData();
                                splashData.splashImage = loadedImage;
                                splashData.url = adInfo.getLink();
                                splashView.setData(splashData);
                            }

                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                super.onLoadingStarted(imageUri, view);
                                // While the image downloads, the static splash is visible and the
                                // ad view hidden; onLoadingComplete swaps them and hands the
                                // bitmap and link to the ad view.
                                iv_splash.setVisibility(View.VISIBLE);
                                splashView.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        splashView.setVisibility(View.GONE);
                        mHandler.sendEmptyMessageDelayed(0, 3000);
                    }
                } catch (Exception e) {
                }
            } else {
                splashView.setVisibility(View.GONE);
                mHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }


    }

    private void loadAdvertisement() {
        AdvertisementService.fetchAdvertisement(1, new ResponseCallback<AdvertisementInfo>() {

            @Override
            public void onSuccess(int statusCode, AdvertisementInfo adInfo) {
                // A null ad leaves the previous cache entry in place.
                if (adInfo != null) {
                    String json = JSON.toJSONString(adInfo);
                    CacheHelper.getInstance().putString("advertisementinfo", json);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo info) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the JPush onPause call below, so the push SDK sees this screen's resume and
        // pause.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    /**
     * Static, so it holds no implicit reference to the outer class; it keeps the activity in an
     * explicit field instead.
     */
    private static class ActivityHandler extends Handler {
        private final Activity activity;

        public ActivityHandler(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Only what == 0 is handled. The target is TagActivity until the guide flag is set,
            // and MainTabActivity after that.
            if (msg.what == 0) {
                Intent intent;
                // 跳转引导Activity
                if (!AldatorApplication.getSharedPreferencesBoolean("guide_user_v_4_9")) {
                    intent = new Intent(activity, TagActivity.class);
                } else {
                    intent = new Intent(activity, MainTabActivity.class);
                }
                // A negative request code makes this act like startActivity, with no result
                // returned; finishing afterwards keeps Back from returning to the splash.
                activity.startActivityForResult(intent, -1);
                activity.finish();
            }
        }
    }


    private void firstPublish(){
        String channelName;
        try {
            // Reads the UMENG_CHANNEL manifest metadata. "m360" shows ll_first, iv_line and
            // tv_text with its own logo; "yingyongbao" shows only ll_first with another logo; any
            // other channel leaves the layout unchanged.
            channelName = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
            if (!TextUtils.isEmpty(channelName)){
                if (channelName.equals("m360")){
                    findViewById(R.id.ll_first).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_line).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_text).setVisibility(View.VISIBLE);
                    ImageView iv_logo = (ImageView) findViewById(R.id.logo_loading);
                    iv_logo.setImageResource(R.drawable.logo_360);
                } else if(channelName.equals("yingyongbao")){
                    findViewById(R.id.ll_first).setVisibility(View.VISIBLE);
                    ImageView iv_logo = (ImageView) findViewById(R.id.logo_loading);
                    iv_logo.setImageResource(R.drawable.logo_logoyingyongbao);
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 此处做了屏蔽处理
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            // The first Back press is consumed so the splash cannot be closed with it; held-key
            // repeats and all other keys return false.
            return true;
        }

        return false;
    }

    private void initData(){
        // The listener is attached before loadDataLocal, so callbacks are in place before the ad
        // view receives data.
        setSplashViewListener();
        loadDataLocal();
        // Asset and database copies run off the main thread so the splash UI is not blocked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AssetUtils.copyAssets(LoadingActivity.this,"json",getFilesDir().getAbsolutePath());
                copyDbToFilesDir("city.db");
            }
        }).start();
    }

    private void copyDbToFilesDir(String fileName) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(getFilesDir(), fileName);
            // Any existing copy is deleted first, so each launch writes a fresh copy of the
            // bundled asset.
            if (file.exists()) {
                file.delete();
            }
            inputStream = getAssets().open(fileName);
            fileOutputStream = new FileOutputStream(file);//输出流
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) != (-1)) {
                fileOutputStream.write(buffer, 0, len);
            }
            fileOutputStream.close();
            inputStream.close();
            AppLogger.logForClass(LoadingActivity.class, "拷贝" + fileName + "成功");
        } catch (Exception e) {
            AppLogger.logForClass(LoadingActivity.class, fileName + "拷贝失败！");
            e.printStackTrace();
        } finally {
            if (advertisementInfo != null) {

            }
            // Runs in finally, so starting MsgService is attempted whether the copy succeeded or
            // failed, still on the worker thread.
            startMsgService();
            closeQuietly(inputStream);
            closeQuietly(fileOutputStream);
        }
    }

    /**
     * Accepts null, because either stream stays null if opening failed, and ignores errors raised
     * on close.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }



    private void startMsgService(){
        // The message service is started only for a logged-in user.
        if(AldatorApplication.isLogin()) {
            Intent intent = new Intent(this, MsgService.class);
            startService(intent);
        }
    }

    /**
     * 弹出是否切换到测试环境对话框
     */
    private void showTestingDialog(boolean enable) {
        // Both flags are reset on every call, before any choice, so unless a dialog button sets
        // one, neither the test nor the pre-release flag is on.
        AldatorApplication.setSharedPreferences("isTest", false);
        AldatorApplication.setSharedPreferences("isPre", false);
        if (enable) {
            // Each button stores its pair of flags and then calls initData; the dialog cannot be
            // cancelled, so loading waits until a choice is made.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Transparent)
                    .setTitle("提示").setMessage("请选择数据环境\n注：再也不用杀掉应用进程了！！")
                    .setPositiveButton("正式服",
                            new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    AldatorApplication.setSharedPreferences("isTest", false);
                                    AldatorApplication.setSharedPreferences("isPre", false);
                                    ((AppConfig.Environment) null).setTestEnv(false);
                                    initData();
                                }
                            }).setNeutralButton("预发布",
                            new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    AldatorApplication.setSharedPreferences("isTest", false);
                                    AldatorApplication.setSharedPreferences("isPre", true);
                                    ((AppConfig.Environment) null).setPreEnv(true);
                                    initData();
                                }
                            }).
                            setNegativeButton("测试服",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        @Instrumented
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            VdsAgent.onClick(this, dialog, which);
                                            AldatorApplication.setSharedPreferences("isTest", true);
                                            AldatorApplication.setSharedPreferences("isPre", false);
                                            ((AppConfig.Environment) null).setTestEnv(true);
                                            initData();
                                        }
                                    })
                    .setCancelable(false);
                    if (!(builder instanceof AlertDialog.Builder)) {
                        builder.show();
                    } else {
                        VdsAgent.showAlertDialogBuilder((AlertDialog.Builder) builder);
                    }
        } else {
            initData();
        }
    }

}
