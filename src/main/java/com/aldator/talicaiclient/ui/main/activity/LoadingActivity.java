/*
 * Runs the launch screen: it gates startup on privacy consent, shows a cached splash advertisement
 * or a plain splash, then routes to the tag guide or the main page. initParamsAndView either
 * starts initData, when consent was recorded earlier, or shows the consent dialog, whose agreement
 * starts the SDK, firstLoad and checkMainPage. initData reads the cached advertisement JSON and
 * either loads its image into SplashView or posts message 0 to LoadingHandler after three seconds.
 * SplashView clicks, skips and that message all lead to the presenter's checkMainPage, while
 * jumpMainPage opens the main screen and finishes this one.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.aldator.app.AldatorApplication;
import com.aldator.client.TagActivity;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.textview.ClickUrlSpan;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.AdvertisementInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.main.LoadingContract;
import com.aldator.talicaiclient.service.PrivacyService;
import com.aldator.talicaiclient.ui.PrivacyWebActivity;
import com.aldator.talicaiclient.widget.SplashView;

import aldator.db.cache.CacheHelper;
import app.dialog.DialogClickAdapter;
import app.presenter.main.LoadingPresenter;
import app.api.SyncHelper;
import app.core.analytics.Analytics;
import app.util2.FeedbackManager;
import app.util2.LinkRouter;
import app.util2.StatusBarUtil;

public class LoadingActivity extends BaseActivity<LoadingPresenter> implements LoadingContract.V {
    /**
     * Carries the delayed message 0 that moves on from the splash; its pending messages are
     * cleared in onDestroy.
     */
    private Handler mHandler;
    private SplashView splashView;
    private ImageView iv_splash;
    /**
     * Shared by both consent dialogs, so at most one of them is shown per activity instance.
     */
    private boolean mHasShow;

    /**
     * Starts the network loads; it runs only after consent, from loadDataFromRemote or from a
     * dialog's agree button.
     */
    private void firstLoad() {
        mPresenter.loadBaseUrl(false);
        mPresenter.initPopupsConfigs();
        mPresenter.loadAdvertisement();
    }

    /**
     * Set by loadAdImage and read by the SplashView click handler for its link and analytics
     * fields.
     */
    private AdvertisementInfo advertisementInfo;


    @Override
    public int getLayoutResID() {
        return R.layout.loading;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void loadDataFromRemote(boolean forceSync) {
        // Before consent, nothing loads here; the dialog's agree path calls firstLoad instead.
        if (PrivacyService.getInstance().isPolicyAccepted()) {
            firstLoad();
        }
    }

    @Override
    public void loadDataFromLocale() {
        if (PrivacyService.getInstance().isPolicyAccepted()) {
            // Copies bundled assets into the app's files directory, also only after consent.
            mPresenter.copyData(getAssets(), getFilesDir());
        }
    }

    @Override
    public void initParamsAndView() {
        StatusBarUtil.applyDefaultStatusBarColor(this);
        StatusBarUtil.applyDarkStatusBarMode(this);
        //跳过标签推荐页
        AldatorApplication.setSharedPreferences("guide_user_v_4_9", true);
        mHandler = new LoadingHandler(this);
        splashView = (SplashView) findViewById(R.id.sv);
        iv_splash = (ImageView) findViewById(R.id.iv_splash);

        // A stored flag means consent was given on an earlier launch, so the splash starts at
        // once; otherwise the consent dialog decides whether startup continues.
        if (AldatorApplication.getSharedPreferencesBoolean("showed_privacy_Policy_dialog")) {
            initData();
        } else {
            showPrivacyDialog();
        }

        // The flag is set before clearing, so the stored token and both user id keys are reset
        // once and left alone on later launches.
        if (!AldatorApplication.getSharedPreferencesBoolean("token_has_update")) {
            AldatorApplication.setSharedPreferences("token_has_update", true);
            AldatorApplication.setSharedPreferences("token", "");
            AldatorApplication.setSharedPreferencesLong("user_id", 0);
            AldatorApplication.setSharedPreferencesLong("userId", 0);
        }
    }

    /**
     * synchronized together with mHasShow makes any second call return without showing anything.
     */
    private synchronized void showPrivacyDialog() {
        if (mHasShow) {
            return;
        }
        mHasShow = true;
        // Agreeing initialises the SDK, runs firstLoad, starts customer service and asks the
        // presenter to check the main page; rejecting closes the screen.
        PrivacyService.getInstance().showPrivacyDialog(this, new PrivacyService.OnShowListener() {
            @Override
            public void onAgree() {
                ((AldatorApplication) AldatorApplication.appContext).initSDK();
                firstLoad();
                FeedbackManager.getInstance().initCustService();
                mPresenter.checkMainPage();
            }

            @Override
            public void onReject() {
                finish();
            }
        });
    }

    private synchronized void showPrivacyPolicyDialog() {
        if (mHasShow) {
            return;
        }
        mHasShow = true;
        // Not cancelable by back or by an outside touch, so only the two buttons close it.
        final NormalDialog dialog = new NormalDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_layout_privacy_msg);
        dialog.content(Html.fromHtml(getResources().getString(R.string.prompt_privacy_policy))).contentTextSize(14.0f)
                .contentTextColor(0xFF666666).contentGravity(Gravity.CENTER_VERTICAL).onLinkClickLisenter(new ClickUrlSpan.OnLinkClickListener() {
            @Override
            public void onLinkClick(String tag) {
                PrivacyWebActivity.invoke(LoadingActivity.this, tag);
            }
        }).title("温馨提示").titleTextColor(0xFF333333).titleTextSize(16.0f)
                .style(1).btnText("不同意", "同意").btnTextColor(Color.parseColor("#AAAAAA"), Color.parseColor("#007AFF"))
                .btnTextSize(16.0f, 16.0f).show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onLeftBtnClick() {
                finishPage();
            }

            @Override
            public void onRightBtnClick() {
                // Records consent so the next launch goes straight to initData in
                // initParamsAndView.
                AldatorApplication.setSharedPreferences("showed_privacy_Policy_dialog", true);
                ((AldatorApplication) AldatorApplication.appContext).initSDK();
                firstLoad();
                FeedbackManager.getInstance().initCustService();
                mPresenter.checkMainPage();
            }
        });
    }

    private void initData() {
        SyncHelper.refreshUserInfo(null);

        //设置SplashView事件监听
        setSplashViewListener();
        //调用本地接口，展示启动页
        loadDataLocal();
    }

    //加载启动页
    private void loadDataLocal() {
        // Three outcomes: if the guide is not done, SplashView is hidden and message 0 follows
        // after 3000 ms; a cached ad with a nonzero id loads its image; an ad id of 0, or no
        // cache, also hides SplashView and waits 3000 ms.
        String ad = CacheHelper.getInstance().getCache("advertisementinfo");
        if (!AldatorApplication.getSharedPreferencesBoolean("guide_user_v_4_9")) {
            if (splashView != null) {
                splashView.setVisibility(View.GONE);
                mHandler.sendEmptyMessageDelayed(0, 3000L);
            }
        } else if (!TextUtils.isEmpty(ad)) {
            try {
                AdvertisementInfo advertisementInfo = JSON.parseObject(ad, AdvertisementInfo.class);
                long adId = advertisementInfo.getAdvertisementId();
                // An id of 0 is treated as no advertisement.
                if (adId != 0) {
                    loadAdImage(advertisementInfo);
                } else {
                    this.splashView.setVisibility(View.GONE);
                    mHandler.sendEmptyMessageDelayed(0, 3000L);
                }
            } catch (Exception e) {

            }
        } else {
            this.splashView.setVisibility(View.GONE);
            mHandler.sendEmptyMessageDelayed(0, 3000L);
        }
    }

    //加载启动页中带广告图片
    private void loadAdImage(final AdvertisementInfo advertisementInfo) {
        // Kept for the click handler, which has no other access to the ad.
        this.advertisementInfo = advertisementInfo;
        iv_splash.setVisibility(View.GONE);

        // The image URL is the "android" entry of the ad's image map.
        ImageLoader.getInstance().loadImage(advertisementInfo.getImg().get("android"), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                super.onLoadingStarted(imageUri, view);
                // While the image downloads, the static splash image shows in place of SplashView.
                iv_splash.setVisibility(View.VISIBLE);
                splashView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                splashView.setVisibility(View.VISIBLE);
                iv_splash.setVisibility(View.GONE);

                // SplashView gets the bitmap and the click link; the click handler still reads the
                // link from advertisementInfo.
                SplashView.SplashData data = new SplashView.SplashData();
                data.adBitmap = loadedImage;
                data.clickUrl = advertisementInfo.getLink();
                splashView.setData(data);
            }
        });
    }

    //splashView事件
    private void setSplashViewListener() {
        // Returns early when the layout has no SplashView with this id.
        if (splashView == null) return;
        splashView.setEventListener(new SplashView.EventListener() {
            @Override
            public void onClickImage(String s) {
                // Continues to the main page and opens the ad link, then records the click with
                // the ad's id, name and link.
                mPresenter.checkMainPage();
                LinkRouter.openUri(advertisementInfo.getLink(), LoadingActivity.this);

                Analytics.track("AdvClick", "adv_type", "开屏广告"
                        , "page_name", "启动页面"
                        , "adv_position", "开屏广告"
                        , "adv_id", advertisementInfo.getAdvertisementId()
                        , "adv_name", advertisementInfo.getName()
                        , "adv_link", advertisementInfo.getLink());
            }

            @Override
            public void onSkip() {
                mPresenter.checkMainPage();
                // When the guide is done, message 0 is sent at once instead of after the usual
                // delay.
                if (AldatorApplication.getSharedPreferencesBoolean("guide_user_v_4_9"))
                    mHandler.sendEmptyMessage(0);
            }
        });
    }

    @Override
    public void jumpMainPage() {
        // The main tab screen is looked up by class name; if that class is absent, the ARouter
        // path "/main/homepage" is used instead, and either way this screen then finishes.
        try {
            startActivity(new Intent(this, Class.forName("com.aldator.talicaiclient.ui.main.activity.MainTabActivity")));
        } catch (ClassNotFoundException e) {
            ARouter.getInstance().build("/main/homepage").navigation();
        }
        finishPage();

    }

    @Override
    public boolean shouldFinish() {
        // True when the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, which the system
        // sets when it brings an existing instance forward.
        return (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // A launcher MAIN intent while this is not the task root means the app is already running;
        // finishing reveals the existing screen instead of restarting the splash.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                    if (Intent.ACTION_MAIN.equals(action)) {
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first back press is consumed, so back does nothing here; repeats and other keys
        // return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // JPush lifecycle calls wait for consent, as does the SDK start in the agree path.
        if (PrivacyService.getInstance().isPolicyAccepted()) {
            JPushInterface.onResume(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (PrivacyService.getInstance().isPolicyAccepted()) {
            JPushInterface.onPause(this);
        }
    }

    @Override
    public void onDestroy() {
        // Dropping pending messages stops a delayed message 0 from navigating after the activity
        // is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (splashView != null) {
            // Stops the SplashView countdown timer so it cannot fire after destruction.
            splashView.mTimeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Handles message 0, the end of the splash wait, which loadDataLocal and onSkip send.
     */
    public class LoadingHandler extends Handler {
        public final Activity activity;

        public LoadingHandler(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == 0) {
                // If the guide is not done, it opens TagActivity and closes this screen without
                // checking the main page.
                if (!AldatorApplication.getSharedPreferencesBoolean("guide_user_v_4_9")) {
                    Intent intent = new Intent(this.activity, TagActivity.class);
                    this.activity.startActivityForResult(intent, -1);
                    this.activity.finish();
                    return;
                }

                // The main-page check runs here only once consent was recorded; otherwise the
                // consent dialog's agree handler calls checkMainPage itself.
                if (AldatorApplication.getSharedPreferencesBoolean("showed_privacy_Policy_dialog"))
                    mPresenter.checkMainPage();
            }
        }
    }
}
