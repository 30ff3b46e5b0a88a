/*
 * Builds a dialog's content view in onCreateView, optionally inside a ViewAnimator filled with the
 * host activity's state layouts, then binds the views and creates the presenter. onActivityCreated
 * adjusts the dialog window and calls initData. The show* methods pick a ViewAnimator child by
 * index, and onDestroy detaches the presenter.
 */
package com.lanbelio.guihua.base.mvp.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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
 * A dialog of the module, built like GHFragment: with fragmentState() its layout sits in a
 * ViewAnimator between the activity's loading, empty, error and network error layouts (children
 * 0, 1, 2, 3, 4); the views are bound, the @Presenter made, then initData runs.
 * isFragmentBackground() leaves the window background to the layout (transparent window).
 *
 * @param <T> the presenter interface
 */
public abstract class GHDialogFragment<T extends GHIPresenter> extends DialogFragment implements GHIView {

    protected View mContentView;
    protected ViewAnimator mViewAnimator;
    private T presenter;

    public abstract int layoutId();

    public boolean fragmentState() {
        return true;
    }

    /**
     * Whether the layout draws the whole background itself.
     */
    public boolean isFragmentBackground() {
        return false;
    }

    public String initTag() {
        return getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fragmentState()) {
            // The host activity must implement GHIViewActivity, or the cast below throws
            // ClassCastException. Unlike GHFragment, this class has no state layouts of its own to
            // prefer.
            mContentView = inflater.inflate(R.layout.gh_fragment_main, container, false);
            mViewAnimator = (ViewAnimator) ButterKnife.findById(mContentView, android.R.id.home);
            GHIViewActivity activity = (GHIViewActivity) getActivity();
            inflater.inflate(activity.fragmentLoadingLayout(), mViewAnimator, true);
            // Content is inflated second, right after loading, which keeps it at index 1 for
            // showContent.
            inflater.inflate(layoutId(), mViewAnimator, true);
            inflater.inflate(activity.fragmentEmptyLayout(), mViewAnimator, true);
            inflater.inflate(activity.fragmentErrorLayout(), mViewAnimator, true);
            inflater.inflate(activity.fragmentNetErrorLayout(), mViewAnimator, true);
        } else {
            mContentView = inflater.inflate(layoutId(), container, false);
        }
        // mContentView is set on both branches before binding, so ButterKnife finds the layout's
        // views and the presenter is given a bound screen.
        ButterKnife.bind(this, mContentView);
        presenter = GHPresenterProxy.create(this);
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is null when this fragment is shown embedded rather than as a dialog, so the
        // window is only touched when a dialog exists.
        if (isFragmentBackground() && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // initData runs here rather than in onCreateView, so the activity is created and the views
        // and presenter already exist.
        initData(savedInstanceState);
    }

    public void initData(Bundle savedInstanceState) {
        L.tag(initTag());
        L.i("DialogFragment-initData()");
    }

    public T getPresenter() {
        return presenter;
    }

    private void showState(int child) {
        // Does nothing when fragmentState() is false, since mViewAnimator then stays null.
        if (mViewAnimator != null && mViewAnimator.getDisplayedChild() != child) {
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
        // Null once the fragment is detached from its activity; then nothing is finished.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        // Detached before super so the presenter drops this screen; a GHPresenter's later
        // getView() calls then do nothing.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }
}
