/*
 * Runs a fixed setup sequence in onCreate. It injects routing arguments, optionally wraps the
 * content in a pull-to-refresh layout, optionally adds an empty-state overlay and applies a
 * grayscale filter when a stored flag asks for it. It then binds views, registers for network
 * changes and events, runs injection, initialises views and loads local then remote data. Paging
 * state lives in start and isRefresh, which the refresh and load-more callbacks set before calling
 * loadDataFromRemote. RxJava subscriptions share one CompositeDisposable that onDestroy disposes;
 * unless the page was left with the back key, onDestroy also opens a follow-on link from the
 * launching intent.
 */
package com.aldator.talicaiclient.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanbelio.feedback.NetConnectionObserver;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GestureVerifyServerActivity;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.titlebar.BaseTitleBarActivity;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.di.component.ActivityComponent;
import com.aldator.talicaiclient.service.PrivacyService;
import com.aldator.talicaiclient.ui.login.activity.LoginRegistActivity;
import com.aldator.view.TLCSwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import com.orhanobut.logger.Logger;
import app.util2.DisplayUtils;
import app.di.activity.ActivityComponentImpl;
import app.di.module.ActivityModule;
import app.util2.AppUtils;
import app.util.UserSessionUtils;
import app.util2.FeedbackManager;
import app.util2.ActivityHelper;
import app.util2.StatusBarUtil;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONException;
import org.json.JSONObject;
import app.events.RxBus;
import app.events.PermissionDialogUtils;

public abstract class SimpleActivity extends BaseTitleBarActivity implements EXRecyclerView.OnRefreshListener, SwipeRefreshLayout.OnRefreshListener, NetConnectionObserver, ScreenAutoTracker, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Offset for the next remote page: 0 on refresh, otherwise the number of data rows already in
     * the adapter (see onLoadMore).
     */
    public int start;
    /**
     * Handed to loadDataFromRemote by loadData; onRefresh sets it to true, and both load-more
     * callbacks set it to false.
     */
    public boolean isRefresh = true;
    /**
     * Set when a back key is released; it stops onDestroy from following the next link.
     */
    public boolean mBackPressed;
    @LayoutRes
    public abstract int getLayoutResID();

    /**
     * Created only when isRefreshable returns true and otherwise stays null, which setRefreshing
     * tolerates.
     */
    public TLCSwipeRefreshLayout mRefreshLayout;

    /**
     * 初始化参数和View
     */
    public abstract void initParamsAndView();

    /**
     * 从本地加载数据
     */
    public abstract void loadDataFromLocale();

    /**
     * 从网络加载
     */
    public abstract void loadDataFromRemote(boolean isRefresh);

    public abstract void initInject();

    public void setRefreshing(boolean isRefreshing) {
        // No-op when refresh mode is off.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(isRefreshing);
        }
    }

    /**
     * Replaces whatever fragment sits in the container instead of stacking.
     * commitAllowingStateLoss lets this run even after state was saved, but then the change is not
     * kept in the saved state.
     */
    public void addFragment(@IdRes int contentFrame, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(contentFrame, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 初始状态参数设置
     */
    @Override
    public void initSysParams() {
    }

    /**
     * Non-null only when isEmptyEnable returned true during onCreate; without it setEmptyMode does
     * nothing.
     */
    private View mEmptyView;
    /**
     * Created lazily by addSubscribe or addRxBusSubscribe and disposed in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Moves the first child of the content frame into a new TLCSwipeRefreshLayout and puts that
     * layout in its place, so the whole page can be pulled. The spinner's end offset is 50dp
     * converted to pixels. If the frame has no child yet, the refresh layout is built but never
     * added to the view tree. Any exception is logged and the page continues without refresh.
     */
    public void initRefreshMode() {
        if (!isRefreshable()) {
            return;
        }
        try {
            mRefreshLayout = new TLCSwipeRefreshLayout(this);
            mRefreshLayout.setOnRefreshListener(this);
            int distanceToTriggerSync = DisplayUtils.dpToPx(getApplicationContext(), 50.0f);
            mRefreshLayout.setProgressViewOffset(false, 0, distanceToTriggerSync);
            mRefreshLayout.setColorSchemeResources(R.color.color_DA5C83, R.color.color_DA5C83);
            FrameLayout contentView = getContentView();
            View contentLayout = contentView.getChildAt(0);
            if (contentLayout != null) {
                contentView.removeView(contentLayout);
                mRefreshLayout.addView(contentLayout);
                contentView.addView(mRefreshLayout);
            }
        } catch (Exception e) {
          Logger.e("add refresh layout failed: " + e.toString());
        }
    }

    /**
     * Subclasses return true to get the pull-to-refresh wrapper; it is read once, during onCreate.
     */
    public boolean isRefreshable() {
        return false;
    }

    public void initEmptyMode() {
        if (!isEmptyEnable()) {
            return;
        }
        // The overlay is added as a later child of the content frame, so it sits above the page
        // and above any refresh wrapper made just before.
        mEmptyView = View.inflate(this, R.layout.page_empty_state_layout, null);
        FrameLayout contentView = getContentView();
        contentView.addView(mEmptyView);
        setRefreshing(true); // 第一次强制刷新一下界面
    }

    public boolean isEmptyEnable() {
        return false;
    }

    public void initGrayMode() {
        boolean isGray = AldatorApplication.getSharedPreferencesBoolean("app_is_gray");
        // Zero saturation applied through a hardware-layer paint on the decor view renders the
        // whole window in grayscale.
        if (isGray) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            paint.setColorFilter(f);
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    private boolean mCurrentPageShowed;
    private boolean mStateEnable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        ARouter.getInstance().inject(this);
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
            savedInstanceState.remove("android:fragments");
        }
        super.onCreate(savedInstanceState);

        initToolViewParams();

        initRefreshMode();
        initEmptyMode();

        initGrayMode();

        // bind view
        mUnBinder = ButterKnife.bind(this);

        AldatorApplication.instance.addNetObserver(this);
        registerEvent();
        onViewCreated();
        initParamsAndView();
        loadData();
    }


    public Activity mContext;
    private Unbinder mUnBinder;
    /**
     * BaseActivity overrides this as final to attach its presenter once initInject has run.
     */
    public void onViewCreated() {
        initInject();
    }

    /**
     * On each call the local load runs before the remote one, and the remote call receives the
     * current isRefresh.
     */
    public final void loadData() {
        loadDataFromLocale();
        loadDataFromRemote(isRefresh);
    }

    public void initToolViewParams() {
        // From KITKAT on, the root layout inside the content frame gets fitsSystemWindows, so it
        // is padded clear of the system bars and clips its children to that padding.
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        if (parentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            parentView.setFitsSystemWindows(true);
            ((ViewGroup)parentView).setClipToPadding(true);
        }
    }

    @Override
    public void onDestroy() {
        // Views are unbound and subscriptions disposed after super.onDestroy; dispatchNext runs
        // only when the page was not closed with the back key.
        super.onDestroy();
        mUnBinder.unbind();
        unSubscribe();
        if (!mBackPressed) {
            dispatchNext();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The network observer added in onCreate is removed here, not in onDestroy.
        AldatorApplication.instance.removeNetObserver(this);
    }

    /**
     * RxBus事件注册
     */
    public void registerEvent() {
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(int statusColor) {
        // From API 23 the given colour value is used; older versions get the fixed gray resource
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarColorValue(mContext, statusColor);
        } else {
            StatusBarUtil.setStatusBarColorRes(mContext, R.color.gray);
        }
    }

    /**
     * 设置TitleBar
     */
    public void setToolBar(Toolbar toolbar, String meTitle) {
        toolbar.setTitle(meTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The up button finishes this activity directly rather than navigating to a parent
        // activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * True between onResume and onPause.
     */
    public boolean isShowed() {
        return mCurrentPageShowed;
    }
    /**
     * False after onSaveInstanceState or onStop until the next onStart or onResume; a fragment
     * commit while it is false would throw on saved state.
     */
    public boolean isStateEnable() {
        return mStateEnable;
    }

    @Override
    public void onResume() {
        mCurrentPageShowed = true;
        mStateEnable = true;
        super.onResume();

        // Analytics session tracking runs only after the privacy policy is accepted; onPause has
        // the matching check.
        if(PrivacyService.getInstance().isPolicyAccepted()){
            MobclickAgent.onResume(this);
        }
    }

    @Override
    public void onPause() {
        mCurrentPageShowed = false;
        super.onPause();
        if(PrivacyService.getInstance().isPolicyAccepted()){
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mStateEnable = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mStateEnable = true;
    }

    @Override
    public void onStop() {
        mStateEnable = false;
        super.onStop();
    }

    @Override
    public void onLeftButtonClicked(View view) {
        super.onLeftButtonClicked(view);
    }

    /**
     * After dispose, the CompositeDisposable disposes anything added later at once, so this is for
     * teardown only.
     */
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }


    @Override
    public void updateNetStatus(int netStatus) {
        // Every network change tries to reconnect feedback once privacy is accepted; the status
        // value itself is not examined.
        if(PrivacyService.getInstance().isPolicyAccepted()){
            FeedbackManager.getInstance().connectIfPrivacyAccepted();
        }
    }

    /**
     * Builds a new component on every call from the app-wide component and a module wrapping this
     * activity.
     */
    public ActivityComponent getActivityComponent() {
        ActivityComponentImpl.Builder builder = ActivityComponentImpl.builder();
        builder.appComponent(TLCApp.getAppComponent());
        builder.activityModule(getActivityModule());
        return builder.build();
    }

    public ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    @Override
    public void onRefresh(RecyclerView.Adapter adapter) {
        // Adapter-driven refresh funnels into the no-argument onRefresh, which also resets paging.
        onRefresh();
    }

    /**
     * The offset counts only data rows. For a BaseQuickAdapter with 1 header, 1 footer and 22
     * items, start is 22 - 1 - 1 = 20. A null adapter restarts at 0.
     */
    @Override
    public void onLoadMore(RecyclerView.Adapter adapter) {
        isRefresh = false;
        if (adapter == null) {
            start = 0;
        } else if (adapter instanceof BaseQuickAdapter) {
            start = adapter.getItemCount() - ((BaseQuickAdapter) adapter).getFooterLayoutCount() - ((BaseQuickAdapter) adapter).getHeaderLayoutCount();
        } else {
            start = adapter.getItemCount();
        }
        loadDataFromRemote(false);
    }

  public boolean verfyUserInfoSuccess(Activity activity) {
      return UserSessionUtils.checkBindPhoneAndGender(activity);
  }

  /**
   * A page of 20 or more rows marks loading complete so more can follow; a shorter page ends
   * paging. A null RecyclerView or layout manager ends paging at once.
   */
  public void loadMoreComplete(final BaseQuickAdapter quickAdapter, int pageSize) {
      if (quickAdapter == null) return;

      if (pageSize < 20) {
          RecyclerView recycleView = quickAdapter.getRecyclerView();
          if (recycleView == null) {
              quickAdapter.loadMoreEnd();
              return;
          }

          final RecyclerView.LayoutManager layoutManager = recycleView.getLayoutManager();
          if (layoutManager == null) {
              quickAdapter.loadMoreEnd();
              return;
          }

          // 排版后再判断是否隐藏加载更多
          recycleView.postDelayed(new Runnable() {
              @Override
              public void run() {
                  if (layoutManager instanceof LinearLayoutManager) {
                      int first = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                      int last = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                      // Passes true only when the first and last items are both fully visible,
                      // meaning the list fits on screen. Example: 5 items, first 0, last 4, and 4
                      // + 1 == 5.
                      quickAdapter.loadMoreEnd((first == 0 && (last + 1) == quickAdapter.getItemCount()));
                  } else {
                      quickAdapter.loadMoreEnd();
                  }
              }
          }, 60);

      } else {
          quickAdapter.loadMoreComplete();
      }
  }

    /**
     * Only marks the next load as an append; no request is started here, so a subclass using this
     * listener must start the load itself.
     */
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
    }


    /**
     * 重设 empty state， 如果不需要显示， empty state 传入空
     */
    public void setEmptyMode(@Nullable EmptyState emptyState) {
        if(mEmptyView == null) {
            return;
        }
        if (emptyState == null) {
            mEmptyView.setVisibility(View.GONE);
            return;
        }
        mEmptyView.findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.VISIBLE);
        ImageView ivIcon = (ImageView) mEmptyView.findViewById(R.id.iv_empty_icon);
        TextView tvMessage = (TextView) mEmptyView.findViewById(R.id.tv_empty_message);
        int imageRes = R.drawable.icon_page_no_data;
        String message = "暂无数据";
        // No network overrides the supplied state: the no-network icon and a retry button that
        // forces a remote refresh are shown instead.
        if (!AppUtils.isNetworkConnected(this)) {
            imageRes = R.drawable.icon_page_no_network;
            Button btnRefresh = (Button) mEmptyView.findViewById(R.id.btn_refresh);
            btnRefresh.setVisibility(View.VISIBLE);
            btnRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadDataFromRemote(true);
                }
            });
            message = "不得了，没网了!";
        } else if (emptyState != null) {
           // With a connection, the caller's icon and message replace the defaults and the retry
           // button is hidden.
           mEmptyView.findViewById(R.id.btn_refresh).setVisibility(View.GONE);
           imageRes = emptyState.imageRes;
           message = emptyState.message;
        }
        ivIcon.setImageResource(imageRes);
        tvMessage.setText(message);
    }

    /**
     * 将状态栏样式改为白色风格
     */
    public void changeStyleToWhite() {
        if (mContext != null) {
            StatusBarUtil.applyDefaultStatusBarColor(mContext);
            StatusBarUtil.applyDarkStatusBarMode(mContext);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets paging to the first page and requests remote data in refresh
        // mode.
        isRefresh = true;
        start = 0;
        loadDataFromRemote(true);
    }

    /**
     * Inner, non-static class, so instances need an enclosing activity, e.g. activity.new
     * EmptyState(msg, icon).
     */
    public class EmptyState {
        public int imageRes;
        public String message;

        public EmptyState(String message, int imageRes) {
            this.imageRes = imageRes;
            this.message = message;
        }

        public EmptyState() {
        }
    }

    public void verifyOpenGestureCodePage() {
        boolean hasGesturePassword = AldatorApplication.getSharedPreferencesBoolean("gensture_lock");
        boolean startVerify = AldatorApplication.getSharedPreferencesBoolean("tag_open_hand_code");
        // Opens the gesture check page only when both stored flags are true.
        if(hasGesturePassword && startVerify) {
            ActivityHelper.startActivityWithSlide(this, GestureVerifyServerActivity.class);
        }
    }

    /**
     * These subscriptions share the activity's CompositeDisposable, so they end when onDestroy
     * disposes it.
     */
    public <U> void addRxBusSubscribe(Class<U> clz, Consumer<U> consumer) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }

      mCompositeDisposable.add(RxBus.getInstance().subscribe(clz, consumer));
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
      return null;
    }

    @Nullable
    @Override
    public String getScreenUrl() {
      // The analytics screen URL comes from the link passed in the launching intent.
      return getPageUrl();
    }

    /**
     * host/path
     */
    @Nullable
    private String getPageUrl() {
        // Keeps the link extra up to the first '?' and removes every occurrence of each listed
        // segment. Example: "x/page/detail?id=1" becomes "x/detail". Returns null when the extra
        // is missing or empty.
        String nextUrl = getIntent().getStringExtra("NTeRQWvye18AkPd6G");
        String path = null;
        if (!TextUtils.isEmpty(nextUrl)) {
            int queryIndex = nextUrl.indexOf("?");
            if (queryIndex != -1) {
                path = nextUrl.substring(0, queryIndex);
            } else {
                path = nextUrl;
            }
        }
        if (path != null) {
            path = path.replace("page/", "");
            path = path.replace("app/", "");
            path = path.replace("path/", "");
            path = path.replace("page/tab/home/", "");
        }
        return path;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of a back key counts, and the event still goes on to normal handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            mBackPressed = true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void dispatchNext() {
      // For a logged-in user outside the login page, opens the link held in the next query
      // parameter of the launch link. For "a/b?next=c" that is "c". Parse or routing errors are
      // swallowed.
      if (!AldatorApplication.isLogin()) { // 没有登录，不处理next
        return;
      }

      if (this instanceof LoginRegistActivity) {
        return;
      }

      Intent intent = getIntent();
      String targetUrl = intent.getStringExtra("NTeRQWvye18AkPd6G");
      if (TextUtils.isEmpty(targetUrl)) {
        return;
      }

      try {
        Uri uri = Uri.parse(targetUrl);
        String next = uri.getQueryParameter("next");
        LinkRouter.openLink(this, next);
      } catch (Exception e) {
        // ignore
      }
    }

  public boolean isLogin() {
    // Side effect: when not logged in, quick login is opened and false returned, so callers can
    // simply return.
    if (!AldatorApplication.isLogin()) {
        RouteNavigator.openQuickLogin();
        return false;
    }
    return true;
  }

    public void showNeverAskAgainDialog() {
      PermissionDialogUtils.showPermissionDialog(this);
    }

  /**
   * 显示 DialogFragment
   */
  public void showDialogFragment(DialogFragment dialogFragment){
        // The dialog's simple class name is its tag, so showing another dialog of the same class
        // first removes the earlier one in the same transaction; a null dialog is ignored.
        if (dialogFragment == null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        String tag = dialogFragment.getClass().getSimpleName();
        Fragment previousFrag = getSupportFragmentManager().findFragmentByTag(tag);
        if (previousFrag != null) {
            ft.remove(previousFrag);
        }
        dialogFragment.show(ft, tag);
    }
}
