/*
 * Gives screens a shared base: creation builds image display options, a fresh CacheManager in a
 * static listener slot and a handler, then runs initData and starts a background load. Every entry
 * point (onCreate, initActivity, initListView) funnels into init, and subclasses fill in empty
 * hooks such as setLoading and onClick. Pull-to-refresh callbacks reset or recount rows and keep a
 * per-class last-update time in application storage. updateFooter narrows the refresh modes once a
 * page comes back short.
 */
package com.aldator.talicaiclient;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.aldator.app.AldatorApplication;
import com.aldator.cache.CacheManager;
import com.aldator.domain.Gender;
import com.aldator.domain.UserStatus;
import com.aldator.network.service.ConfigService;
import com.aldator.utils.AppManager;
import app.util2.AppLogger;
import com.aldator.utils.NetworkUtil;
import com.aldator.utils.PromptManager;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Built in init; sendActivityMessage skips sending while it is null, and pull-down posts its
     * delayed RefreshTask here.
     */
    public Handler handler;
    public boolean inBackground;
    /**
     * Data rows without list headers and footers; reset by init and pull-down, recomputed on
     * pull-up.
     */
    public int itemCount;
    public boolean paused;
    /**
     * Saved in instance state; restore falls back to these same defaults when a key is missing.
     */
    private boolean pauseOnFling = true;
    private boolean pauseOnScroll = false;
    /**
     * Set by init from its caller; onPostCreate applies window insets only when true.
     */
    private boolean insetWindow;
    private View defaultFooterView;

    /**
     * Static, so one slot serves every activity: each init overwrites it, and readers cast it back
     * to CacheManager.
     */
    public static ImageLoadingListener loadingListener = null;
    /** Display Options */
    public DisplayImageOptions displayOptions;
    protected PullToRefreshListView listView;

    /**
     * Returns whichever CacheManager was last stored in the static slot, normally by the latest
     * init of any activity.
     */
    public synchronized CacheManager getAldatorInstance() {
        return (CacheManager) loadingListener;
    }

    /**
     * Order matters: insetWindow is set before onPostCreate reads it, and the handler exists
     * before initData and loadData so subclass code and the load task can post to it.
     */
    protected void init(Bundle savedInstanceState, boolean isInsetWindow) {
        insetWindow = isInsetWindow;
        super.onCreate(savedInstanceState);
        itemCount = 0;
        // init displayoptions
        displayOptions = new Builder().showStubImage(R.drawable.app_icon)
                .showImageForEmptyUri(R.drawable.app_icon)
                .showImageOnFail(R.drawable.app_icon).cacheInMemory(true).cacheOnDisc(true)
                .build();

        loadingListener = new CacheManager();
        paused = false;
        handler = new ActivityHandler(this);
        initData();
        loadData(true);
        logCallingActivity();
    }

    private void setupWindowInsets() {
        // The content container's first child is the layout given to setContentView, or null if
        // none was set.
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        // Only above API 19: the root is padded for system bars and children are clipped to that
        // padding.
        if (rootView != null && Build.VERSION.SDK_INT > 19) {
            rootView.setFitsSystemWindows(true);
            ((ViewGroup) rootView).setClipToPadding(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState, true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // By now the subclass onCreate has called setContentView, so setupWindowInsets can find
        // the root view.
        super.onPostCreate(savedInstanceState);
        if (insetWindow) {
            setupWindowInsets();
        }
    }

    protected void initActivity(Bundle savedInstanceState, boolean isInsetWindow) {
        init(savedInstanceState, isInsetWindow);
    }

    /**
     * Stored first so the initData and loadData that init starts can already use it.
     */
    protected void initListView(final Bundle savedInstanceState, PullToRefreshListView listView) {
        this.listView = listView;
        init(savedInstanceState, true);
    }

    /** For subclass implement to initialize data*/
    public void initData() {}

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        pauseOnScroll = savedInstanceState.getBoolean("STATE_PAUSE_ON_SCROLL", false);
        pauseOnFling = savedInstanceState.getBoolean("STATE_PAUSE_ON_FLING", true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_PAUSE_ON_SCROLL", pauseOnScroll);
        outState.putBoolean("STATE_PAUSE_ON_FLING", pauseOnFling);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ((CacheManager) loadingListener).getCache().clear();
        finish();
        overridePendingTransition(R.anim.trans_appear, R.anim.trans_disappear);
    }

    protected void initTitleBar() {
        setupTitleBar(true);
    }

    /**
     * @param showReturn showReturn is true when there is a return button
     */
    protected void setupTitleBar(boolean showReturn) {
        TextView textView = (TextView) findViewById(R.id.app_title);
        if (textView != null) {
            textView.setText(getTitle());
        }
        // Without a return button the back icon turns INVISIBLE, not GONE, so it keeps its space;
        // absent views are skipped.
        if (showReturn) {
            ImageButton imgBtn = (ImageButton) findViewById(R.id.imgbtn_back);
            if (imgBtn != null) {
                imgBtn.setOnClickListener(new TitleBarClickListener(this));
            }
        } else {
            ImageButton imgBtn = (ImageButton) findViewById(R.id.imgbtn_back);
            if (imgBtn != null) {
                imgBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        inBackground = false;
        paused = false;
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        inBackground = true;
        paused = true;
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every activity stop marks the app stopped; the unclock flag is stored only when the
        // whole app is in the background.
        ConfigService.setAppStopped(true);
        if (AppManager.isAppInBackground(this)) {
            AldatorApplication.putBoolean("unclock", true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
    }


    public void loadData(boolean left) {
        // The task runs on the shared application executor while setLoading gets the same flag at
        // once.
        AldatorApplication.executorService.execute(new LoadDataTask(this, left));
        setLoading(left);
    }

    public void setLoading(boolean loading) {

    }

    public void onLoadFinish(boolean loading) {

    }

    public <T> void onResult(T result) {

    }

    @Override
    public void onLastItemVisible() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        itemCount = 0;
        setLoading(true);
        // Each screen keys its time by class simple name plus updatetime, e.g.
        // LoginActivityupdatetime; a stored 0 shows the try-again tip instead of a date. The
        // current time is then saved for the next pull, and RefreshTask runs 2000 ms later.
        long sy = AldatorApplication.getLong(this.getClass().getSimpleName() + "updatetime");
        String label = this.getResources().getString(R.string.last_update_time);
        if (sy != 0){
            label += NetworkUtil.formatDate(new Date(sy));
        } else {
            label += this.getResources().getString(R.string.no_result_try_again_tip);
        }
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
        AldatorApplication
                .putLong(this.getClass().getSimpleName() + "updatetime", System.currentTimeMillis());
        handler.postDelayed(new RefreshTask(this, refreshView), 2000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The row count is taken before the next page loads, and setLoading gets false where
        // pull-down passes true.
        updateItemCount(refreshView);
        setLoading(false);
    }

    public void updateItemCount(PullToRefreshBase<ListView> refreshView) {
        ListAdapter listAdapter = refreshView.getRefreshableView().getAdapter();
        if (listAdapter != null) {
            // Example: adapter count 25 with 1 header and 2 footers gives itemCount 22; with no
            // adapter the old value stays.
            itemCount = listAdapter.getCount()
                    - refreshView.getRefreshableView().getHeaderViewsCount()
                    - refreshView.getRefreshableView().getFooterViewsCount();
        }
    }

    public void goToLogin() {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * A page shorter than everyPage means no more data: count 12 with everyPage 20 turns BOTH into
     * PULL_FROM_START, keeps PULL_FROM_START, disables any other mode and shows the tip footer;
     * count 20 or more removes it. Values at or below 0 fall back to 20 and a default message.
     */
    public void updateFooter(PullToRefreshListView listView, View footerView, int count,
            int everyPage, int resId) {
        if (listView == null) return;
        listView.j();
        if (everyPage <= 0) {
            everyPage = 20;
        }
        if (resId <= 0) {
            resId = R.string.no_result_my_topic_subscription;
        }
        if (footerView == null) {
            if (defaultFooterView == null) {
                defaultFooterView = getLayoutInflater().inflate(R.layout.listview_nomore, null);
            }
            footerView = defaultFooterView;
        }
        TextView tipsTextView = (TextView) footerView.findViewById(R.id.tips);
        if (count < everyPage) {
            if (listView.getMode() == Mode.BOTH) {
                listView.setMode(Mode.PULL_FROM_START);
            } else if (listView.getMode() == Mode.PULL_FROM_START) {
                // do nothing
            } else {
                listView.setMode(Mode.DISABLED);
            }
            tipsTextView.setText(resId);
            // Added, not selectable, only while fewer than two footers exist, so repeated short
            // pages don't stack copies.
            if (listView.getRefreshableView().getFooterViewsCount() < 2) {
                listView.getRefreshableView().addFooterView(footerView, null, false);
            }
        } else {
            try {
                listView.getRefreshableView().removeFooterView(footerView);
            } catch (Exception e) {
                // no op
            }
        }
    }

    public void updateFooterWithList(PullToRefreshListView refreshView, View footerView, List<?> data,
            int everyPage, int resId) {
        if (refreshView == null || data == null) return;
        updateFooter(refreshView, footerView, data.size(), everyPage, resId);
    }

    public void notifyActivity(Activity activity) {
        sendActivityMessage(activity, 0);
    }

    public void sendDefaultMessage() {
        sendActivityMessage(null, 291);
    }

    /**
     * The code becomes what and the activity becomes obj; notifyActivity uses 0, and
     * sendDefaultMessage uses 291 with no activity.
     */
    public void sendActivityMessage(Activity activity, int message) {
        if (handler != null) handler.sendMessage(handler.obtainMessage(message, activity));
    }

    /**
     * Checks stop at the first failure: not logged in opens login, a non-female gender or GAG
     * status shows a toast, and NEED_VERIFY opens BindPhoneActivity with fromsetting false; only a
     * user who passes all checks returns true.
     */
    public boolean checkLoginStatus() {
        if (!AldatorApplication.isLogin()) {
            goToLogin();
            return false;
        }
        if (AldatorApplication.getInt("gender") != Gender.FEMALE.getValue()) {
            PromptManager.showNetworkToast(this, R.string.no_permission_only_female);
            return false;
        }
        if (AldatorApplication.getInt("status") == UserStatus.GAG.getValue()) {
            PromptManager.showNetworkToast(this, R.string.you_maybe_do_something_wrong);
            return false;
        }
        if (AldatorApplication.getInt("status") == UserStatus.NEED_VERIFY.getValue()) {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("fromsetting", false);
            startActivityForResult(intent, 0);
            return false;
        }
        return true;
    }

    /**
     * getCallingActivity is null unless this activity was started for a result; exceptions are
     * printed and logged, not thrown.
     */
    public void logCallingActivity() {
        try {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            AppLogger.log("CLZZ: " + getCallingActivity());
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.log("CLZZ: " + e.toString());
        }
    }


}
