/*
 * Builds a fragment's content view in onCreateView through initLayout or initNotState, then binds
 * the views and creates the presenter. initData is called from onActivityCreated, once the host
 * activity exists. initLayout fills a ViewAnimator in a fixed child order, and the show* methods
 * select by that index after checking it against the child count. onDestroy detaches the
 * presenter.
 */
package com.lanbelio.guihua.base.mvp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import com.lanbelio.guihua.base.R;
import com.lanbelio.guihua.base.common.log.L;
import com.lanbelio.guihua.base.mvp.GHIView;
import com.lanbelio.guihua.base.mvp.GHIViewActivity;
import com.lanbelio.guihua.base.mvp.presenter.GHIPresenter;
import com.lanbelio.guihua.base.mvp.presenter.GHPresenterProxy;

import butterknife.ButterKnife;

/**
 * A fragment of the module. With fragmentState() its layout sits in a ViewAnimator between the
 * loading, empty, error and network error layouts (children 0, 1, 2, 3, 4), starting at loading;
 * a state layout of 0 is taken from the activity. The views are bound, the presenter that the
 * @Presenter annotation names is made, then initData runs.
 *
 * @param <T> the presenter interface
 */
public abstract class GHFragment<T extends GHIPresenter> extends Fragment implements GHIView {

    /**
     * Must be set by initLayout or initNotState, including any override of them, since
     * onCreateView binds views against it.
     */
    protected View mContentView;
    protected ViewAnimator mViewAnimator;
    private T presenter;

    public abstract int layoutId();

    /**
     * Whether the layout is shown among the loading, empty and error layouts.
     */
    public boolean fragmentState() {
        return true;
    }

    public String initTag() {
        return getClass().getSimpleName();
    }

    public int fragmentLoadingLayout() {
        return 0;
    }

    public int fragmentEmptyLayout() {
        return 0;
    }

    public int fragmentErrorLayout() {
        return 0;
    }

    public int fragmentNetErrorLayout() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fragmentState()) {
            initLayout(inflater, container);
        } else {
            initNotState(inflater, container);
        }
        ButterKnife.bind(this, mContentView);
        presenter = GHPresenterProxy.create(this);
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Waiting for onActivityCreated means initData can use the activity along with the bound
        // views and the presenter.
        initData(savedInstanceState);
    }

    /**
     * The layout among the state layouts.
     */
    public void initLayout(LayoutInflater inflater, ViewGroup container) {
        L.tag(initTag());
        L.i("Fragment-initLayout()");
        mContentView = inflater.inflate(R.layout.gh_fragment_main, container, false);
        mViewAnimator = (ViewAnimator) ButterKnife.findById(mContentView, android.R.id.home);
        // The host activity must implement GHIViewActivity, or this cast throws
        // ClassCastException.
        GHIViewActivity activity = (GHIViewActivity) getActivity();
        // For example, if fragmentLoadingLayout() returns 0 under a GHABActivity host, that
        // activity's gh_status_loading is inflated. The content is inflated second, so it sits at
        // index 1.
        inflater.inflate(fragmentLoadingLayout() == 0 ? activity.fragmentLoadingLayout() : fragmentLoadingLayout(),
                mViewAnimator, true);
        inflater.inflate(layoutId(), mViewAnimator, true);
        inflater.inflate(fragmentEmptyLayout() == 0 ? activity.fragmentEmptyLayout() : fragmentEmptyLayout(),
                mViewAnimator, true);
        inflater.inflate(fragmentErrorLayout() == 0 ? activity.fragmentErrorLayout() : fragmentErrorLayout(),
                mViewAnimator, true);
        inflater.inflate(fragmentNetErrorLayout() == 0 ? activity.fragmentNetErrorLayout() : fragmentNetErrorLayout(),
                mViewAnimator, true);
    }

    /**
     * The layout alone.
     */
    public void initNotState(LayoutInflater inflater, ViewGroup container) {
        L.tag(initTag());
        L.i("Fragment-initNotState()");
        // No ViewAnimator is made on this path, so every show* call does nothing.
        mContentView = inflater.inflate(layoutId(), container, false);
    }

    public void initData(Bundle savedInstanceState) {
        L.tag(initTag());
        L.i("Fragment-initData()");
    }

    public T getPresenter() {
        return presenter;
    }

    public View getContentView() {
        return mContentView;
    }

    private void showState(int child) {
        // The count check lets an overridden initLayout build fewer children: with three children,
        // showError (3) and showNetError (4) do nothing. It is also a no-op when mViewAnimator is
        // null.
        if (mViewAnimator != null && child < mViewAnimator.getChildCount()
                && mViewAnimator.getDisplayedChild() != child) {
            mViewAnimator.setDisplayedChild(child);
        }
    }

    @Override
    public void showLoading() {
        showState(0);
    }

    @Override
    public void showContent() {
        showState(1);
    }

    @Override
    public void showEmpty() {
        showState(2);
    }

    @Override
    public void showError() {
        showState(3);
    }

    @Override
    public void showNetError() {
        showState(4);
    }

    @Override
    public void activityFinish() {
        Activity activity = getActivity();
        // Null once the fragment is detached; then nothing is finished.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Detached before super. A GHPresenter's view calls are then dropped, so results from
            // its worker threads no longer reach this fragment.
            presenter.detach();
        }
        super.onDestroy();
    }
}
