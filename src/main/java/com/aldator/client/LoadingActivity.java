/*
 * Runs the launch splash screen. On create it starts a fetch that caches a splash advertisement.
 * It shows whatever ad is already cached, or a placeholder, and leaves after an ad click, a skip
 * or a 3000 ms delay. Message 0 on mHandler is the shared exit for the skip and timed cases: it
 * opens TagActivity when the guide flag is false and the main page otherwise. An ad click goes
 * straight to the main page. A worker thread copies bundled JSON data and city.db into the app's
 * files directory.
 */
package com.aldator.client;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.lanbelio.common.components.SplashView;
import com.lanbelio.trace.Track;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.AdvertisementInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.network.service.PopupsService;
import com.aldator.network.service.k;
import com.aldator.utils.l;
import com.aldator.utils.w;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;

public class LoadingActivity extends BaseActivity {

    /**
     * Assigned only in loadDataLocal, when the cached ad parses with a nonzero id; the click
     * listener reads its link, id and name.
     */
    private AdvertisementInfo advertisementInfo;
    private SplashView splashView;
    private ImageView iv_splash;
    /**
     * Only message 0 is handled, and handling it always finishes this activity.
     */
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set when an existing task is brought to the front, so this finishes the new
        // splash instead of showing it over the running app.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.loading);

        // Written before initData runs; the skip listener, loadDataLocal and MyHandler all branch
        // on this key.
        AldatorApplication.setSharedPreferences("guide_user_v_4_9", true);
        // Created before initData because loadDataLocal posts delayed messages to it.
        mHandler = new MyHandler(this);
        loadAdvertisement();
        splashView = (SplashView) findViewById(R.id.sv);
        iv_splash = (ImageView) findViewById(R.id.iv_splash);
        k.a(null);
        k.a(false);

        // Runs once per install: the first launch without token_has_update clears the stored token
        // and both user id keys, then sets the flag so later launches skip this.
        if (!AldatorApplication.getSharedPreferencesBoolean("token_has_update")) {
            AldatorApplication.setSharedPreferences("token_has_update", true);
            // 删除老数据
            AldatorApplication.setSharedPreferences("token", "");
            AldatorApplication.setSharedPreferencesLong("user_id", 0);
            AldatorApplication.setSharedPreferencesLong("userId", 0);
        }

        initData();
        getPopupsConfigs();
        String userIdStr = "";
        // A stored id of 0 or less leaves userIdStr empty, so Track.onActivate receives "" instead
        // of a number.
        long userId = AldatorApplication.getUserId_2();
        if (userId > 0)
            userIdStr = String.valueOf(userId);
        Track.onActivate(null, userIdStr);
    }


    private void getPopupsConfigs() {
        // On success the returned map replaces AldatorApplication.mPopupConfig; the error callback
        // is empty, so a failure leaves the field as it was.
        PopupsService.getDialogConfig(new com.aldator.network.a_2<Map<String, String>>() {
            @Override
            public void a(int errorCode, Map<String, String> stringStringMap) {
                AldatorApplication.mPopupConfig = stringStringMap;
            }

            @Override
            public void a(int errorCode, ErrorInfo errorInfo) {

            }
        });
    }

    // 设置点击事件
    private void setSplashViewListener() {
        // With no SplashView in the layout no listener is set, and the exit then depends only on
        // the delayed messages.
        if (splashView == null)
            return;
        // Must be registered before loadDataLocal hands data to the view; initData keeps that
        // order.
        splashView.setEventListener(new SplashView.EventListener() { // 点击开屏图的事件
            @Override
            public void onClickImage(String imgUrl) {
                // The main page is started first, then the ad link is passed to w.a and an
                // AdvClick event with the ad's id, name and link is recorded before the splash
                // closes.
                gotoMainPage();
                w.a((advertisementInfo.getLink()), LoadingActivity.this);
                com.aldator.app.e.a("AdvClick",
                        new Object[]{"adv_type", "开屏广告", "page_name", "启动页面", "adv_position", "开屏广告", "adv_id",
                                advertisementInfo.getAdvertisementId(), "adv_name", advertisementInfo.getName(),
                                "adv_link", advertisementInfo.getLink()});
                finish();
            }

            @Override
            public void onSkip() {
                // Skip leaves only when the guide flag is true; otherwise the call does nothing
                // and the delayed message decides the exit.
                if (AldatorApplication.getSharedPreferencesBoolean("guide_user_v_4_9"))
                    mHandler.sendEmptyMessage(0);
            }
        });
    }

    private void loadDataLocal() {
        // Reads the JSON that loadAdvertisement stored under "advertisementinfo", which may come
        // from an earlier launch.
        final String data = com.aldator.db.service.c_2.a().b("advertisementinfo");
        // First-install path: no ad is shown and the screen exits after 3000 ms. If splashView is
        // null, no message is posted at all.
        if (!AldatorApplication.getSharedPreferencesBoolean("guide_user_v_4_9")) {//第一次安装
            if (splashView != null) {
                splashView.setVisibility(View.GONE);
                mHandler.sendEmptyMessageDelayed(0, 3000);
            }
            return;
        }

        // An empty cache, an ad id of 0, a parse exception and an image load failure all fall back
        // to a 3000 ms timed exit. A successful image load schedules no exit, so leaving then
        // relies on the SplashView click or skip callbacks.
        if (!TextUtils.isEmpty(data)) {
            try {
                final AdvertisementInfo advertisement = JSON.parseObject(data, AdvertisementInfo.class);
                // An id of 0 is treated as "no ad" and takes the else branch below.
                if (advertisement.getAdvertisementId() != 0) {
                    advertisementInfo = advertisement;
                    // The placeholder stays hidden until the loader reports that it has started.
                    iv_splash.setVisibility(View.GONE);
                    // The image URL is the "android" entry of the img map; a missing key gives a
                    // null URL to the loader.
                    ImageLoader.getInstance().loadImage(advertisement.getImg().get("android"), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imgUrl, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imgUrl, view, loadedImage);
                            // The ad view replaces the placeholder only once a bitmap is
                            // available; the bitmap and the ad link go to the view together.
                            splashView.setVisibility(View.VISIBLE);
                            iv_splash.setVisibility(View.GONE);
                            SplashView.SplashData data = new SplashView.SplashData();
                            data.splashImage = loadedImage;
                            data.url = advertisement.getLink();
                            splashView.setData(data);
                        }

                        @Override
                        public void onLoadingStarted(String imgUrl, View view) {
                            super.onLoadingStarted(imgUrl, view);
                            // While the image downloads, the static placeholder is shown and the
                            // ad view is hidden.
                            iv_splash.setVisibility(View.VISIBLE);
                            splashView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingFailed(String imgUrl, View view, FailReason failReason) {
                            super.onLoadingFailed(imgUrl, view, failReason);
                            // A failed image keeps the placeholder and uses the same 3000 ms exit
                            // as the no-ad cases.
                            mHandler.sendEmptyMessageDelayed(0, 3000);
                        }
                    });
                } else {
                    splashView.setVisibility(View.GONE);
                    mHandler.sendEmptyMessageDelayed(0, 3000);
                }
            } catch (Exception e) {
                // Unlike the empty-cache branch, this path does not hide splashView before the
                // timed exit.
                mHandler.sendEmptyMessageDelayed(0, 3000);
            }
        } else {
            splashView.setVisibility(View.GONE);
            mHandler.sendEmptyMessageDelayed(0, 3000);
            return;
        }
    }

    // 加载开屏广告数据
    private void loadAdvertisement() {
        // On success a non-null result is serialized with fastjson and stored under
        // "advertisementinfo" for loadDataLocal to read. A null result or an error leaves the
        // previous cache unchanged.
        com.aldator.network.service.a_2.a(1, new com.aldator.network.a_2<AdvertisementInfo>() {
            @Override
            public void a(int errorCode, AdvertisementInfo advertisementInfo) {
                if (advertisementInfo != null) {
                    final String dataJson = JSON.toJSONString(advertisementInfo);
                    com.aldator.db.service.c_2.a().a("advertisementinfo", dataJson);
                }
            }

            @Override
            public void a(int errorCode, ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * Created in onCreate, so it handles messages on the main thread, where it can start
     * activities and finish mActivity.
     */
    private class MyHandler extends Handler {
        private final Activity mActivity;

        public MyHandler(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (!AldatorApplication.getSharedPreferencesBoolean("guide_user_v_4_9")) {
                        Intent intent = new Intent(this.mActivity, TagActivity.class);
                        // With a negative request code no result is delivered back, and this
                        // activity finishes right after anyway.
                        mActivity.startActivityForResult(intent, -1);
                        mActivity.finish();
                    } else {
                        // Both branches finish the splash, so whichever of skip or a timed message
                        // arrives first ends the screen.
                        gotoMainPage();
                        mActivity.finish();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The push SDK's resume and pause hooks are paired with this activity's lifecycle.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    private void firstPublish() {
        String channel = "";
        try {
            channel = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
            if (!TextUtils.isEmpty(channel)) {
                if (channel.equals("m360")) {
                    findViewById(R.id.ll_first).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_line).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_text).setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.logo_loading)).setImageResource(R.drawable.logo_360);
                } else if(channel.equals("yingyongbao")){
                  findViewById(R.id.ll_first).setVisibility(View.VISIBLE);
                  ((ImageView) findViewById(R.id.logo_loading)).setImageResource(R.drawable.logo_logoyingyongbao);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A fresh back press is consumed, so back cannot close the splash. Held-key repeats and
        // every other key return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }

    private void initData() {
        // The listener is set before the cached ad is loaded into the view.
        setSplashViewListener();
        loadDataLocal();
        // 把json格式的地址数据复制到本地
        new Thread(new Runnable() {
            @Override
            public void run() {
                com.aldator.utils.i.a(LoadingActivity.this, "json", getFilesDir().getAbsolutePath());
                copyDbToFilesDir("city.db");
            }
        }).start();
    }

    private void copyDbToFilesDir(String dbName) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            File file = new File(getFilesDir(), dbName);
            // Deleting any existing copy makes each launch rewrite city.db from the bundled asset.
            if (file.exists()) {
                file.delete();
            }
            is = this.getAssets().open(dbName);
            fos = new FileOutputStream(file);
            // The file is copied in 1024-byte chunks, and read returns -1 at end of stream. Only
            // len bytes are written, so a 2500-byte file is written as 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            // The finally block closes the streams again. A second close on an already closed
            // stream has no effect, and it covers the cases where an exception skipped these
            // lines.
            fos.close();
            is.close();
            l.a(LoadingActivity.class, "拷贝" + dbName + "成功");
        } catch (Exception e) {
            // On failure the error is only logged, and a partly written file may remain in the
            // files directory.
            l.a(LoadingActivity.class, dbName + "拷贝失败！");
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (Exception ignored) {
            }
            try {
                if (is != null) is.close();
            } catch (Exception ignored) {
            }
        }
    }

    private void showTestingDialog(boolean isNetworkFixVersion) {
        AldatorApplication.setSharedPreferences("isTest", false);
        AldatorApplication.setSharedPreferences("isPre", false);
        if (isNetworkFixVersion) {
            new AlertDialog.Builder(this, R.style.Theme_Transparent)
                    .setTitle("提示").setMessage("请选择数据环境\n注：再也不用杀掉应用进程了！！")
                    .setPositiveButton("正式服", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            AldatorApplication.setSharedPreferences("isTest", false);
                            AldatorApplication.setSharedPreferences("isPre", false);
                            com.aldator.app.b.a_2.a(false);
                            initData();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    })
                    .setNeutralButton("预发布", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            AldatorApplication.setSharedPreferences("isTest", false);
                            AldatorApplication.setSharedPreferences("isPre", true);
                            com.aldator.app.b.a_2.b(true);
                            initData();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    })
                    .setNegativeButton("测试服", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            AldatorApplication.setSharedPreferences("isTest", true);
                            AldatorApplication.setSharedPreferences("isPre", false);
                            com.aldator.app.b.a_2.a(true);
                            initData();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }).setCancelable(false).show();
        } else {
            initData();
        }
    }

    private void gotoMainPage() {
        try {
            // The main activity class is looked up by name. If it is absent from this build, the
            // screen navigates to the "/main/homepage" route through ARouter instead.
            Class<?> cls = Class.forName("com.aldator.talicaiclient.ui.main.activity.MainTabActivity");
            startActivity(new Intent(this, cls));
        } catch (ClassNotFoundException e) {
            ARouter.getInstance().build("/main/homepage").navigation();
        }
    }
}
