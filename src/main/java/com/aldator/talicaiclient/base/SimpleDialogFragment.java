/*
 * Base dialog fragment that inflates a subclass layout, sizes and styles the dialog window, and
 * runs a fixed startup sequence: event registration and injection, view binding, then
 * initParamsAndView followed by loadData, which calls loadDataFromLocale and then
 * loadDataFromRemote. isInited keeps this sequence to a single run, either in onViewCreated when
 * the dialog is visible or on the first onHiddenChanged to visible. Paging state lives in
 * isRefresh and start, which the refresh and load-more callbacks set before calling
 * loadDataFromRemote. Bus subscriptions collect in one CompositeDisposable that is disposed when
 * the view is destroyed.
 */
package com.aldator.talicaiclient.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.di.component.FragmentComponent;

import app.di.activity.FragmentComponentImpl;
import app.di.module.FragmentModule;
import app.util2.DisplayUtils;
import app.util2.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import app.events.RxBus;

public abstract class SimpleDialogFragment extends DialogFragment implements EXRecyclerView.OnRefreshListener {
    /**
     * Set in onViewCreated and released in onDestroyView.
     */
    private Unbinder mUnBinder;
    public View mView;
    /**
     * Created lazily by addRxBusSubscribe and set back to null by unSubscribe, so it is null
     * whenever no subscription is held.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Handed by loadData to loadDataFromRemote; starts true, onLoadMore sets it false and
     * onRefresh sets it back.
     */
    public boolean isRefresh = true;
    /**
     * Guards initParamsAndView and loadData so they run at most once per instance.
     */
    public boolean isInited = false;
    //首次显示时才加载数据
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A dialog created hidden loads here instead; isInited makes this call initParamsAndView
        // and loadData at most once, on the first switch to visible.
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
     * Offset for the next remote page: 0 after a refresh, the adapter's item count after a
     * load-more.
     */
    public int start;

    @Override
    public void onAttach(Context context) {
        // The cast means the dialog must be attached to an Activity; any other context type throws
        // ClassCastException here.
        mActivity = (Activity) context;
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //对话框宽度铺满屏幕，高度为屏幕高度减去状态栏高度
        if (getDialog() != null) {
            // Example: a 1920 px screen with a 72 px status bar gives a window height of 1848.
            int h = DisplayUtils.getScreenHeight(getContext()) - DisplayUtils.getStatusBarHeight(getContext());
            // A computed height of 0 falls back to MATCH_PARENT instead of collapsing the window.
            h = h == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : h;
            getDialog().getWindow()
                    .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, h);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root takes no layout params from a container;
        // mView is the view later bound and, for slide-up dialogs, animated.
        mView = inflater.inflate(getLayoutResID(), null);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // requestFeature must be called before the dialog's content view is set, which
        // super.onActivityCreated does, so this call has to stay above it.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        //去掉dialogFragment的背景色
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Subclasses returning true from iSlideToUp get a full-width window pinned to the bottom
        // of the screen, with the content animated upward.
        if (iSlideToUp()) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            ViewUtils.slideUp(mView);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration and injection run before ButterKnife binds the views, and initParamsAndView
        // runs after binding, so it can already use bound views.
        registerEvent();//注册观察者
        onViewCreated();
        mUnBinder = ButterKnife.bind(this, view);
        // Restored or new, a visible dialog is initialized here in the same way.
        if (savedInstanceState == null) {
            // A hidden dialog skips initParamsAndView here, and onHiddenChanged later calls
            // initParamsAndView and loadData.
            if(!isHidden()) {
                isInited = true;
                initParamsAndView();
                loadData();//异步网络请求
            }
        }else {
            if(!isHidden()) {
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
     * 是否是上滑弹出dialog
     */
    public boolean iSlideToUp() {
        return false;
    }

    /**
     * 从本地获取数据，主要是用于在网络请求之前告诉用户一些常用数据
     */
    public void loadDataFromLocale() {

    }

    /**
     * 网络请求数据加载处理，比如：“下拉刷新”等操作
     * 此方法默认会在展示之前调用，可在子类重载
     *
     * @param isRefresh 是否是下拉刷新
     */
    public void loadDataFromRemote(boolean isRefresh) {

    }

    /**
     * Loading data unified entry
     */
    public final void loadData() {
        // First show native data
        loadDataFromLocale();

        //Then obtain network data
        loadDataFromRemote(isRefresh);
    }

    /**
     * Empty hook called first in onViewCreated; subclasses subscribe here through
     * addRxBusSubscribe.
     */
    public void registerEvent() {
    }

    /**
     * Each subscription is kept in the shared CompositeDisposable, so onDestroyView ends it
     * without the caller holding the Disposable.
     */
    public <U> void addRxBusSubscribe(Class<U> clazz, Consumer<U> consumer) {
        if (mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(RxBus.getInstance()
                .subscribe(clazz, consumer));
    }

    /**
     * Builds a new component on every call from the application component and a module wrapping
     * this fragment.
     */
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
     * at once, so a later addRxBusSubscribe would otherwise have no effect.
     */
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    @Override
    public void onRefresh(RecyclerView.Adapter adapter) {
        // Resets paging to the first page before requesting fresh data.
        isRefresh = true;
        start = 0;
        loadDataFromRemote(true);
    }

    @Override
    public void onLoadMore(RecyclerView.Adapter adapter) {
        isRefresh = false;
        // The next page starts after the items already shown; example: 20 loaded items give start
        // 20, and a null adapter restarts at 0.
        start = adapter == null ? 0 : adapter.getItemCount();
        loadDataFromRemote(false);
    }

    /**
     * Fewer than 20 results is treated as the last page. Example: 12 results end paging, while 20
     * results mark the page complete so another load-more can follow.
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
                                // visible, meaning the whole list fits on screen. Any other
                                // layout manager gets a plain loadMoreEnd call.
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
     * 以 commitAllowingStateLoss 方式添加对话框
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Class fragmentClass = Class.forName("android.support.v4.app.DialogFragment");
            Constructor cons = fragmentClass.getConstructor();
            Object fragment = cons.newInstance();
            Field dismissed = fragmentClass.getDeclaredField(" mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(fragment, false);
            Field shownByMe = fragmentClass.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(fragment, false);
        } catch (Exception e) {

        }
        // The dialog is added through a transaction committed with state loss allowed, so showing
        // after the host saved its state does not throw, though the add can be lost if that state
        // is restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Returns 0 when super.show throws, since the exception is caught; a real commit id comes
        // back only on success.
        int result = 0;
        try {
            result = super.show(transaction, tag);
        } catch (Exception e) {

        }
        return result;
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle override reports to the analytics tracking helper after the framework
        // callback has run.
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
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds views and disposes bus subscriptions so consumers stop receiving events once the
        // view is gone.
        mUnBinder.unbind();
        unSubscribe();
    }
}
