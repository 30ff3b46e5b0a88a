/*
 * Base activity for the app's list screens. onCreate_ sets up image display options, a shared
 * image listener and a main-thread handler, then calls the init hook and starts loading. Loading
 * runs the local hook on a worker pool while the remote hook runs on the caller's thread.
 * Pull-down resets the page and pull-up moves it to the loaded row count, and changeRefreshMode
 * sets the list's pull mode and "no more" footer from each page's size. The lifecycle methods
 * report to analytics and open or close a deep-link session, and validateUser decides whether the
 * user may post.
 */
package com.aldator.talicaiclient_;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.trace.Track;
import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.callback.LMReferralCloseListener;
import com.microquation.linkedme.android.callback.a;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.referral.b;
import com.microquation.linkedme.android.util.LinkProperties;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.Gender;
import com.aldator.domain.UserStatus;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.listener.AniDisplayListener;
import com.aldator.network.service.GroupJoinService;
import app.util2.AppLogger;
import com.aldator.utils.PromptManager;
import app.util2.LinkRouter;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.LoadingUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements OnClickListener,
        OnLastItemVisibleListener, OnRefreshListener2<ListView> {

    /**
     * Offset for the next remote load. It is 0 on create and on pull-down, and changePage sets it
     * to the number of data rows already shown.
     */
    public int page;
    /**
     * Set only by the onCreate overloads that take a list, and before onCreate_ runs, so that init
     * and the first load can see it. Handler cases check it for null.
     */
    protected PullToRefreshListView listView;
    public Handler handler;
    /**
     * Follows isBackGround: false on create and resume, true on pause.
     */
    public boolean flag;

    public boolean isBackGround;
    /**
     * Static, so every activity shares it, and each onCreate_ replaces it. getAniDisp and
     * onBackPressed cast it to AniDisplayListener, so any value given to setAniDisp must be of
     * that type.
     */
    public static ImageLoadingListener aniDisp = null;

    /**
     * Created on first need by changeRefreshMode, then reused when the caller passes no footer
     * view.
     */
    private View noMoreFooter;
    /**
     * Null until onCreate_ has run.
     */
    public synchronized DisplayImageOptions getOptions() {
        return options;
    }

    public synchronized AniDisplayListener getAniDisp() {
        return (AniDisplayListener) aniDisp;
    }

    /**
     * Writes the static field, so the change affects all activities.
     */
    public void setAniDisp(ImageLoadingListener aniDisp) {
        this.aniDisp = aniDisp;
    }

    protected static final int NO_CONTENT = 50;

    /**
     * Posted by refreshComplate with a null msg.obj. The handler only ends the list's refresh
     * animation.
     */
    protected static final int REFRESH_COMPLETE = 0X123;

    /**
     * The handler only dismisses the loading view of the activity in msg.obj.
     */
    private static final int NO_NETWORK = 30;

    /**
     * Added after the subclass's simple class name to form a preference key, so each screen keeps
     * its own last-refresh time.
     */
    protected static final String UPDATETIME = "updatetime";

    private static final String STATE_PAUSE_ON_SCROLL = "STATE_PAUSE_ON_SCROLL";
    private static final String STATE_PAUSE_ON_FLING = "STATE_PAUSE_ON_FLING";

    /**
     * These defaults match the fallbacks read in onRestoreInstanceState.
     */
    private boolean pauseOnScroll = false;
    private boolean pauseOnFling = true;
    private boolean adjustTopView;

    public DisplayImageOptions options;

    /**
     * super.onCreate runs first, then options, listener and handler are built, and only then init
     * and loadData(true). Anything a subclass sets up after super.onCreate returns is therefore
     * not yet there when the first load starts.
     */
    protected void onCreate_(Bundle savedInstanceState, boolean adjustTopView) {

        this.adjustTopView = adjustTopView;
        super.onCreate(savedInstanceState);
        this.page = 0;

        // 设置图片加载显示配置
        this.options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image).cacheInMemory(true)
                .cacheOnDisc(true).build();

        aniDisp = new AniDisplayListener();

        this.flag = false;

        // The no-argument Handler binds to the looper of the thread calling onCreate, the main
        // thread. Messages sent from loader threads through sendMessage are handled there.
        this.handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                // The what codes are: 0 shows the no-network placeholder, 51 shows the
                // deleted-post placeholder, and 1 and NO_NETWORK only dismiss loading.
                switch (msg.what) {
                    case REFRESH_COMPLETE:
                        if (listView != null)
                            listView.onRefreshComplete();
                        break;

                    case 0:
                        // msg.obj is the activity given to sendMessage. It may be null because
                        // sendMessage is public.
                        final Activity activity = (Activity) msg.obj;
                        if (activity != null) {
                            LoadingUtils.dismiss(activity);
                            if (listView != null) {
                                // The placeholder is drawn over listView, so nothing is shown for
                                // screens created without a list.
                                LoadingUtils.show(activity, listView,
                                        R.drawable.no_network,
                                        R.string.prompt_check_network);
                            }
                        }

                        break;

                    // msg.obj is passed to dismiss without a null check.
                    case NO_NETWORK:
                        LoadingUtils.dismiss((Activity) msg.obj);
                        break;
                    case 1:
                        LoadingUtils.dismiss((Activity) msg.obj);
                        break;

                    case 51:
                        final Activity deletedActivity = (Activity) msg.obj;
                        if (deletedActivity != null) {
                            LoadingUtils.dismiss(deletedActivity);
                            if (listView != null) {
                                LoadingUtils.show(deletedActivity, listView,
                                        R.drawable.no_network,
                                        R.string.post_has_been_deleted);
                            }
                        }
                        break;
                }

            }

            ;
        };

        // Subclass view setup in init finishes before any data request starts.
        this.init();
        this.loadData(true);

        getSuperClassName();
    }

    /**
     * On API levels above 19, the first child of the content frame is set to fit system windows
     * and clip to its padding.
     */
    private void initTootViewParams() {
        View topView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        // getChildAt(0) is null until a content view exists. This is why the call waits for
        // onPostCreate.
        if (topView != null && Build.VERSION.SDK_INT > 19) {
            topView.setFitsSystemWindows(true);
            ((ViewGroup) topView).setClipToPadding(true);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after the subclass's onCreate, so its content view has been set by
        // then.
        if (adjustTopView) {
            this.initTootViewParams();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.onCreate_(savedInstanceState, true);
    }

    protected void onCreate(Bundle savedInstanceState, boolean adjustTopView) {
        this.onCreate_(savedInstanceState, adjustTopView);
    }

    /**
     * The list is stored before onCreate_ so the handler and first load can use it.
     */
    protected void onCreate(Bundle savedInstanceState,
                            PullToRefreshListView listView) {
        this.listView = listView;
        this.onCreate_(savedInstanceState, true);
    }

    protected void onCreate(Bundle savedInstanceState,
                            PullToRefreshListView listView, boolean adjustTopView) {
        this.listView = listView;
        this.onCreate_(savedInstanceState, adjustTopView);
    }

    /**
     * Hook called once from onCreate_ before the first loadData. Empty by default.
     */
    public void init() {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.pauseOnScroll = savedInstanceState.getBoolean(
                STATE_PAUSE_ON_SCROLL, false);
        this.pauseOnFling = savedInstanceState.getBoolean(STATE_PAUSE_ON_FLING,
                true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_PAUSE_ON_SCROLL, this.pauseOnScroll);
        outState.putBoolean(STATE_PAUSE_ON_FLING, this.pauseOnFling);
    }

    /**
     * Clears the displayed-image set of the shared static listener, which every activity uses. It
     * then closes with the pop-right transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ((AniDisplayListener) this.aniDisp).getDisplayedImages().clear();
        this.finish();
        this.overridePendingTransition(R.anim.pop_right_in, R.anim.pop_right_out);
    }

    protected void initSubViews() {
        this.initSubViews(true);
    }

    /**
     * The title comes from the activity's title. The left button hides the keyboard, then after
     * 200 ms returns RESULT_OK and finishes. Without a return button, the left button is made
     * INVISIBLE, so it still takes its layout space.
     */
    protected void initSubViews(boolean hasRetButton) {

        TextView tvTitle = (TextView) this.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(this.getTitle());
        }

        if (hasRetButton) {
            ImageButton button = (ImageButton) this.findViewById(R.id.leftButton);
            if (button != null) {
                button.setOnClickListener(new OnClickListener() {

                    // Fetched once when the listener is created, not on every click.
                    InputMethodManager manager = (InputMethodManager) BaseActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // Posted on the main-thread handler, so finish runs 200 ms after the
                        // keyboard hide request.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setResult(RESULT_OK);
                                finish();
                                overridePendingTransition(R.anim.pop_right_in, R.anim.pop_right_out);
                            }
                        }, 200);

                    }
                });
            }
        } else {
            ImageButton button = (ImageButton) this.findViewById(R.id.leftButton);
            if (button != null) {
                button.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        isBackGround = false;
        flag = false;
        MobclickAgent.onResume(this);
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean isOpenGenstureLock() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isBackGround = true;
        flag = true;

        MobclickAgent.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only reports the click to instrumentation. Subclasses registered as listeners override this
     * method to act on clicks.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    /**
     * The local hook runs on AldatorApplication.pool, and the remote hook starts at once on the
     * calling thread without waiting for it. The two can finish in either order. A local failure
     * is logged and swallowed, so it never reaches the pool thread.
     */
    public void loadData(final boolean refresh) {
        AldatorApplication.pool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    loadDataFromLocal(refresh);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.logForClass(BaseActivity.class, "load data from local error info: " + e.getMessage());
                }
            }
        });
        this.loadDataFromRemote(refresh);
    }

    /**
     * Runs on the thread that called loadData or a refresh callback, usually the main thread.
     * Empty by default.
     */
    public void loadDataFromRemote(boolean refresh) {
    }

    /**
     * Runs on a pool thread, so any view updates must go through handler.
     */
    public void loadDataFromLocal(boolean refresh) {

    }

    ;

    public <T> void cacheData(T data) {

    }

    ;

    @Override
    public void onLastItemVisible() {

    }

    /**
     * The label reads the stored time before it is overwritten with now, so it shows the previous
     * refresh. On the first pull the stored value is 0, giving last_update_time plus no_records.
     * The refresh view is closed after 2000 ms whether or not the remote load has finished.
     */
    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        this.page = 0;
        this.loadDataFromRemote(true);
        long updatetime = AldatorApplication.getSharedPreferencesLong(this.getClass().getSimpleName() + UPDATETIME);
        String updateTimeLabel = this.getResources().getString(R.string.last_update_time);
        if (updatetime != 0) {
            updateTimeLabel = updateTimeLabel
                    + NetworkUtils.formatDate(new Date(updatetime));
        } else {
            updateTimeLabel = updateTimeLabel
                    + this.getResources().getString(R.string.no_records);
        }

        // Only the start (pull-down) loading layouts get the label.
        refreshView.getLoadingLayoutProxy(true, false)
                .setLastUpdatedLabel(updateTimeLabel);
        AldatorApplication.setSharedPreferencesLong(this.getClass().getSimpleName()
                + UPDATETIME, System.currentTimeMillis());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        }, 2000);
    }

    /**
     * page becomes the shown row count before loading more. This makes it a row offset, not a page
     * number.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.changePage(refreshView);
        this.loadDataFromRemote(false);
    }

    /**
     * The adapter's count includes header and footer views, which are subtracted. For example, 23
     * entries with 1 header and 2 footers give page 20. With a null adapter, page keeps its value.
     */
    public void changePage(PullToRefreshBase<ListView> refreshView) {
        ListAdapter adapter = refreshView.getRefreshableView().getAdapter();
        if (adapter != null) {
            this.page = adapter.getCount()
                    - refreshView.getRefreshableView().getHeaderViewsCount()
                    - refreshView.getRefreshableView().getFooterViewsCount();
        }
    }

    /**
     * Opens login with request code 0. The result comes back through onActivityResult.
     */
    public void goToLogin() {
        Intent i = new Intent(this.getApplicationContext(), LoginActivity.class);
        this.startActivityForResult(i, 0);
    }

    /**
     * A page with fewer items than pagesize means nothing more to load. pagesize <= 0 falls back
     * to 20, and nomoredesc <= 0 falls back to prompt_no_more_data. For example, 7 items with a
     * page size of 20 switch BOTH to PULL_FROM_START and add the footer. A full page only removes
     * the footer; the mode is not restored here.
     */
    public void changeRefreshMode(PullToRefreshListView refreshView, View nomoretextview, int dataNum, int pagesize, int nomoredesc) {

        if (refreshView != null) {
            // Called first, so the refresh indicator stops in both branches.
            refreshView.onRefreshComplete();

            pagesize = pagesize > 0 ? pagesize : 20;
            nomoredesc = nomoredesc > 0 ? nomoredesc : R.string.prompt_no_more_data;
            View noMoreView = nomoretextview;

            if (noMoreView == null) {
                if (noMoreFooter == null) {
                    noMoreFooter = this.getLayoutInflater().inflate(R.layout.no_data, null);
                }
                noMoreView = noMoreFooter;
            }

            // Any view passed as nomoretextview must contain R.id.tv_no_data, or setText fails on
            // null.
            TextView tvNoData = (TextView) noMoreView.findViewById(R.id.tv_no_data);
            if (dataNum < pagesize) {
                // BOTH keeps only pull-down and PULL_FROM_START stays as it is. Every other mode
                // becomes DISABLED.
                if (refreshView.getMode() == Mode.BOTH) {// 只剩下上拉或者下拉
                    refreshView.setMode(Mode.PULL_FROM_START);
                } else if (refreshView.getMode() == Mode.PULL_FROM_START) {

                } else {
                    refreshView.setMode(Mode.DISABLED);
                }

                tvNoData.setText(nomoredesc);

                // The footer is added only while the list has fewer than two footers, so later
                // calls do not stack copies.
                if (refreshView.getRefreshableView().getFooterViewsCount() < 2) {
                    refreshView.getRefreshableView().addFooterView(noMoreView, null, false);
                }
            } else {
                // Any exception from the removal is ignored.
                try {
                    refreshView.getRefreshableView().removeFooterView(noMoreView);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * With a null list or null data, nothing changes, and the refresh is not completed either.
     */
    public void changeRefreshMode(PullToRefreshListView refreshView, View nomoretextview, List<?> data, int pagesize, int nomoredesc) {
        if (refreshView != null && data != null) {
            this.changeRefreshMode(refreshView, nomoretextview, data.size(), pagesize, nomoredesc);
        }
    }

    public void noContent(Activity activity) {
        this.sendMessage(activity, NO_CONTENT);
    }

    public void networkError(Activity activity) {
        this.sendMessage(activity, 0);
    }

    public void notFind(Activity activity) {
        this.sendMessage(activity, 51);
    }

    public void refreshComplate() {
        this.sendMessage(null, REFRESH_COMPLETE);
    }

    /**
     * The parameter flag hides the field of the same name and becomes msg.what. This does nothing
     * before onCreate_ has created handler, and handling runs on the handler's thread.
     */
    public void sendMessage(Activity activity, int flag) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(flag, activity));

        }
    }

    /**
     * Checks run in order and only the first failure acts. The order is: not logged in, gender
     * preference not FEMALE, status GAG, status NEED_VERIFY. For example, a logged-in female user
     * whose status is NEED_VERIFY is sent to BindPhoneActivity with fromsetting false, and the
     * method returns false. It returns true only when all checks pass.
     */
    public boolean validateUser() {
        boolean result = false;

        if (!AldatorApplication.isLogin()) {
            this.goToLogin();
        } else if (AldatorApplication.getSharedPreferencesInt("gender") != Gender.FEMALE.getValue()) {
            PromptManager.showNetworkToast(this, R.string.dont_comment_prompt);
        } else if (AldatorApplication.getSharedPreferencesInt("status") == UserStatus.GAG.getValue()) {
            PromptManager.showNetworkToast(this, R.string.dont_gag_prompt);
        } else if (AldatorApplication.getSharedPreferencesInt("status") == UserStatus.NEED_VERIFY.getValue()) {
            Intent i = new Intent(this, BindPhoneActivity.class);
            i.putExtra("fromsetting", false);
            this.startActivityForResult(i, 0);
        } else {
            result = true;
        }
        return result;

    }

    /**
     * Logs getCallingActivity, which is non-null only when this activity was started for a result.
     * Any exception is logged, not thrown.
     */
    public void getSuperClassName() {
        try {
            ActivityManager manager = (ActivityManager) this.getSystemService(Activity.ACTIVITY_SERVICE);
            AppLogger.log("CLZZ: "
                    + this.getCallingActivity());
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.log("CLZZ: "
                    + e.toString());
        }
    }

    /**
     * A null error shows nothing. A non-empty message is shown as is, and an empty one falls back
     * to prompt_api_error.
     */
    protected void showErrorInfo(ErrorInfo error) {
        if (error != null) {
            if (!TextUtils.isEmpty(error.getMessage())) {
                PromptManager.showAppToast(this.getApplicationContext(), error.getMessage());
            } else {
                PromptManager.showNetworkToast(this.getApplicationContext(), R.string.prompt_api_error);
            }
        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        AppLogger.logForClass(this.getClass(), "onNewIntent: " + this.getClass().getSimpleName());
        this.simpleInitListener.a();
        // Later getIntent calls, including onStart's, then read this new intent's data.
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // LoadingActivity never starts a deep-link session here.
        if (this.getClass() != LoadingActivity.class) {
            AppLogger.logForClass(this.getClass(), "onStart: " + this.getClass().getSimpleName());
            try {
                // The callback is registered with the intent's data URI only when g() on the
                // shared instance returns false. Any exception is printed and ignored.
                if (!LinkedME.a().g()) {
                    AppLogger.logForClass(this.getClass(), "LinkedME +++++++ initSession... " + this.getClass().getSimpleName());
                    linkedME = LinkedME.a();
                    linkedME.a(simpleInitListener, getIntent().getData(), this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Non-null only after this instance's onStart registered the callback. onStop checks it before
     * closing.
     */
    private LinkedME linkedME;

    /**
     * The callback logs any error. On success it opens the map entry "link" through LinkRouter
     * when present, then calls Track.onActivate. It passes c() when that is non-empty and d() is
     * true, otherwise null. Exceptions are printed and ignored.
     */
    a simpleInitListener = new a() {
        @Override
        public void a(LMUniversalObject linkedMEUniversalObject, LinkProperties linkProperties, b linkError) {
            try {
                // Inside this anonymous class, this.getClass() is the listener's own class, not
                // the activity.
                AppLogger.logForClass(this.getClass(), "\u5f00\u59cb\u5904\u7406deep linking\u6570\u636e... " + this.getClass().getSimpleName());
                if (linkError != null) {
                    Log.i("LinkedME-Demo", "LinkedME\u521d\u59cb\u5316\u5931\u8d25. " + linkError.a());
                } else {
                    Log.i("LinkedME-Demo", "LinkedME\u521d\u59cb\u5316\u5b8c\u6210");
                    long id = AldatorApplication.getSharedPreferencesLong("user_id");
                    if (linkProperties != null) {
                        Log.i("LinkedME-Demo", "Channel " + linkProperties.b());
                        Log.i("LinkedME-Demo", "control params " + linkProperties.a());
                        String link = (String) linkProperties.a().get("link");
                        if (link != null)
                            LinkRouter.openUri(link, BaseActivity.this);
                        if (!TextUtils.isEmpty(linkProperties.c()) && linkProperties.d()) {
                            Track.onActivate(linkProperties.c(), String.valueOf(id));

                        } else {
                            // An id of 0 or less, such as a missing user_id preference read as 0,
                            // is sent as an empty string.
                            Track.onActivate(null, id <= 0 ? "" : String.valueOf(id));

                        }
                    } else {
                        Track.onActivate(null, id <= 0 ? "" : String.valueOf(id));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Every stop of any subclass marks GroupJoinService as stopped. The deep-link session is
     * closed with an empty callback only when this instance started one.
     */
    @Override
    protected void onStop() {
        super.onStop();
        GroupJoinService.setStopped(true);
        AppLogger.logForClass(this.getClass(), "onStop: " + this.getClass().getSimpleName());
        if (linkedME != null) {
            linkedME.a(new LMReferralCloseListener() {
                @Override
                public void onCloseFinish() {

                }
            });
        }
    }

}
