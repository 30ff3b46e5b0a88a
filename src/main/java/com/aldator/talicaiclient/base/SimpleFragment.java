/*
 * Base content fragment that inflates a subclass layout, optionally wraps it in a pull-to-refresh
 * layout, and runs a once-only startup sequence: event registration and injection, view binding,
 * then initParamsAndView and loadData. isInited limits that sequence to the first time the
 * fragment is visible, either at view creation or on the first onHiddenChanged to shown. Swipe,
 * EXRecyclerView and BaseQuickAdapter callbacks set isRefresh and the page offset start before
 * calling loadDataFromRemote, and loadMoreComplete decides from the result size whether paging has
 * ended. Helpers cover login checks, child fragment and dialog transactions, and bus subscriptions
 * disposed with the view.
 */
package com.aldator.talicaiclient.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GestureVerifyServerActivity;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.di.component.FragmentComponent;
import com.aldator.view.TLCSwipeRefreshLayout;

import app.di.activity.FragmentComponentImpl;
import app.di.module.FragmentModule;
import app.util.UserSessionUtils;
import app.util2.DisplayUtils;
import app.util2.ActivityHelper;
import app.util2.RouteNavigator;
import app.util2.AppLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import app.events.RxBus;
import app.events.PermissionDialogUtils;

public abstract class SimpleFragment extends Fragment implements
        EXRecyclerView.OnRefreshListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private Unbinder mUnBinder;
    public View mView;
    /**
     * Non-null only when isRefreshable returns true; it then wraps mView and becomes the
     * fragment's root view.
     */
    public TLCSwipeRefreshLayout mRefreshLayout;
    private CompositeDisposable mCompositeDisposable;
    public boolean isRefresh = true;
    public boolean isInited = false;
    /**
     * Read by isShowed; written by onHiddenChanged and setUserVisibleHint, and false until either
     * runs.
     */
    private boolean mCurrentPageShowed;

    //首次显示时才加载数据
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mCurrentPageShowed = !hidden;
        if (!isInited && !hidden) {
            isInited = true;
            initParamsAndView();
            loadData();
        }
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    public Context mContext;
    public Activity mActivity;
    /**
     * Offset for the next remote page: 0 after a refresh, the number of data items already shown
     * after a load-more.
     */
    public int start;

    @Override
    public void onAttach(Context context) {
        mActivity = (Activity) context;
        // mContext holds the application context while mActivity keeps the host; the cast requires
        // the host to be an Activity.
        mContext = context.getApplicationContext();
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutResID(), null);
        // Must run after mView is set, because it may move mView into the refresh layout.
        initRefreshMode(mView);
        // The returned root is what onViewCreated receives, so with refresh enabled ButterKnife
        // searches the wrapper, which contains mView.
        return mRefreshLayout == null ? mView : mRefreshLayout;

    }


    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEvent();//注册观察者
        onViewCreated();
        // Registration and injection happen before the views are bound, and initParamsAndView runs
        // after, so it can use bound views.
        mUnBinder = ButterKnife.bind(this, view);
        // Restored or new, a visible fragment is initialized here in the same way.
        if (savedInstanceState == null) {
            // A hidden fragment skips initParamsAndView here, and onHiddenChanged later calls
            // initParamsAndView and loadData.
            if (!isHidden()) {
                isInited = true;
                initParamsAndView();
                loadData();//异步网络请求
            }
        } else {
            if (!isHidden()) {
                isInited = true;
                initParamsAndView();
                loadData();//异步网络请求
            }
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }


    /**
     * Hook run before view binding; an override should call super or initInject will not run.
     */
    public void onViewCreated() {
        initInject();
    }

    @LayoutRes
    public abstract int getLayoutResID();

    public abstract void initInject();

    /**
     * 初始化参数和显示页面
     */
    public abstract void initParamsAndView();

    /**
     * 本地加载数据,包含初始化数据UI设置
     */
    public abstract void loadDataFromLocale();

    /**
     * 异步网络请求
     */
    public abstract void loadDataFromRemote(boolean isRefresh);

    /**
     * Loading data unified entry
     */
    public final void loadData() {
        // First show native data
        loadDataFromLocale();

        //Then obtain network data
        loadDataFromRemote(isRefresh);
    }

    public void registerEvent() {
    }

    public <U> void addRxBusSubscribe(Class<U> clazz, Consumer<U> consumer) {
        if (mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(RxBus.getInstance()
                .subscribe(clazz, consumer));
    }

    /**
     * Accepts an externally created Disposable into the same container, so it too is disposed in
     * onDestroyView.
     */
    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(disposable);
    }

    public FragmentComponent getFragmentComponent() {
        return FragmentComponentImpl.builder().
                appComponent(TLCApp.getAppComponent()).
                module(getFragmentModule()).
                build();
    }

    public FragmentModule getFragmentModule() {
        return new FragmentModule(this);
    }

    /**
     * Nulling after dispose matters: a disposed CompositeDisposable disposes anything added to it
     * at once, so later subscriptions would otherwise end immediately.
     */
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Only marks the next load as not a refresh; this method starts no request itself.
        isRefresh = false;
    }

    /**
     * Subclasses return true to have initRefreshMode wrap their layout in a pull-to-refresh
     * container.
     */
    public boolean isRefreshable() {
        return false;
    }

    /**
     * Relies on mActivity and mContext from onAttach; the refresh spinner comes to rest 50 dp from
     * the top.
     */
    private void initRefreshMode(View view) {
        if (!isRefreshable()) return;
        try {
            mRefreshLayout = new TLCSwipeRefreshLayout(mActivity);
            mRefreshLayout.setOnRefreshListener(this);
            int mStartRefreshDistance = DisplayUtils.dpToPx(mContext, 50f);
            mRefreshLayout.setProgressViewOffset(false, 0, mStartRefreshDistance);
            mRefreshLayout.setColorSchemeResources(R.color.color_DA5C83, R.color.color_DA5C83);
            // A view can have only one parent, so addView would throw if the inflated view were
            // still attached elsewhere.
            if (view.getParent() != null) {
                ViewGroup parent = ((ViewGroup) view.getParent());
                parent.removeView(view);
            }
            mRefreshLayout.addView(view);
        } catch (Exception e) {
            // Failures are logged rather than thrown, so view creation continues.
            AppLogger.log("add refresh layout failed: " + e.toString());
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        start = 0;
        loadDataFromRemote(true);
    }

    @Override
    public void onRefresh(RecyclerView.Adapter adapter) {
        onRefresh();
    }

    @Override
    public void onLoadMore(RecyclerView.Adapter adapter) {
        isRefresh = false;
        if (adapter == null) {
            start = 0;
        } else {
            if (adapter instanceof BaseQuickAdapter) {
                int count = adapter.getItemCount();
                // Header and footer views are included in the adapter's item count, so they are
                // subtracted to get the data offset. Example: 23 items with 1 header and 2 footers
                // give start 20.
                count = count - ((BaseQuickAdapter) adapter).getFooterLayoutCount();
                count = count - ((BaseQuickAdapter) adapter).getHeaderLayoutCount();
                start = count;
            } else {
                // Other adapters use their full item count as the offset.
                start = adapter.getItemCount();
            }
        }
        loadDataFromRemote(false);
    }

    public void showNeverAskAgainDialog() {
        // Shows the permission dialog against the host activity.
        PermissionDialogUtils.showPermissionDialog(mActivity);
    }

    /**
     * Same 20-result last-page rule as loadMoreComplete, but ends paging at once without checking
     * what is visible.
     */
    public void loadMoreComplete2(BaseQuickAdapter quickAdapter, int resultSize) {
        if (quickAdapter == null) return;
        if (resultSize < 20) {
            quickAdapter.loadMoreEnd(false);
        } else {
            quickAdapter.loadMoreComplete();
        }
    }

    /**
     * Fewer than 20 results is taken as the last page; example: 7 results end paging, 20 keep
     * load-more open.
     */
    public void loadMoreComplete(final BaseQuickAdapter quickAdapter, int resultSize) {
        if (quickAdapter == null) return;
        if (resultSize < 20) {
            RecyclerView recyclerView = quickAdapter.getRecyclerView();
            if (recyclerView != null) {
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // Runs after a 60 ms delay, giving the list a chance to lay out the new items
                    // before visible positions are read.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (layoutManager instanceof LinearLayoutManager) {
                                // Example: with 8 items and positions 0 to 7 fully visible the
                                // flag is true; with only 0 to 5 visible it is false.
                                int firstPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                                int lastPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                                // Passes true only when item 0 and the last item are both fully
                                // visible; any other layout manager gets a plain loadMoreEnd
                                // call.
                                quickAdapter.loadMoreEnd(firstPosition == 0 && lastPosition + 1 == quickAdapter.getItemCount());
                            } else {
                                quickAdapter.loadMoreEnd();
                            }
                        }
                    }, 60);
                } else {
                    // Without a layout manager, or below without a RecyclerView, the end is
                    // signalled directly with no visibility check.
                    quickAdapter.loadMoreEnd();
                }
            } else {
                quickAdapter.loadMoreEnd();
            }
        } else {
            quickAdapter.loadMoreComplete();
        }
    }

    /**
     * Returns the inflated layout, not the refresh wrapper that may be the actual root.
     */
    public View getContentView() {
        return mView;
    }

    public void setRefreshing(boolean refreshing) {
        // Does nothing when no refresh layout was created.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * Has a side effect: when logged out it opens the quick login screen before returning false.
     */
    public boolean isLogin() {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openQuickLogin();
            return false;
        } else {
            return true;
        }
    }

    public boolean verfyUserInfoSuccess(Activity activity) {
        return UserSessionUtils.checkBindPhoneAndGender(activity);
    }

    /**
     * Uses replace, so any fragment already in the container is removed; commitAllowingStateLoss
     * avoids an exception after state is saved, at the risk of losing the change on restore.
     */
    public void addFragment(@IdRes int resId, Fragment fragment) {
        if (fragment == null) return;
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(resId, fragment);
        transaction.commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        if (fragment == null) return;
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }


    public void showDialogFragment(DialogFragment dialog) {
        if (dialog == null) return;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Tags by the dialog's simple class name and removes an existing fragment with that tag in
        // the same transaction, so two dialogs of one class are not stacked; show then adds and
        // commits it.
        String tag = dialog.getClass().getSimpleName();
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.remove(prev);
        }
        dialog.show(transaction, tag);
    }

    public boolean isShowed() {
        return mCurrentPageShowed;
    }

    public void verifyOpenGestureCodePage() {
        // Opens the gesture verification screen only when both stored preference flags are true.
        if (AldatorApplication.getSharedPreferencesBoolean("gensture_lock")
                && AldatorApplication.getSharedPreferencesBoolean("tag_open_hand_code")) {
            ActivityHelper.startActivityWithSlide(mActivity, GestureVerifyServerActivity.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        // Disposing here stops bus consumers once the view is destroyed, and a new view starts
        // with a fresh container.
        unSubscribe();
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility reported by a pager also updates isShowed, alongside onHiddenChanged.
        mCurrentPageShowed = isVisibleToUser;
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
