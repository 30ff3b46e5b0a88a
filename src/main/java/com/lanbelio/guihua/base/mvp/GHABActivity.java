/*
 * Builds an activity screen in onCreate. It applies the module theme and stacks the optional title
 * bar over the content in a vertical LinearLayout, wrapping the content in a ViewAnimator with the
 * state layouts when asked. It then binds the views, creates the presenter and calls initData. The
 * GHIView methods switch the ViewAnimator child by a fixed index, so the order the children are
 * inflated in is what ties showLoading through showNetError to their layouts. The presenter lives
 * from onCreate to onDestroy, where it is detached.
 */
package com.lanbelio.guihua.base.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import com.lanbelio.guihua.base.R;
import com.lanbelio.guihua.base.common.log.L;
import com.lanbelio.guihua.base.constants.GHBaseGlobalVariable;
import com.lanbelio.guihua.base.mvp.presenter.GHIPresenter;
import com.lanbelio.guihua.base.mvp.presenter.GHPresenterProxy;

import butterknife.ButterKnife;

/**
 * An activity of the module: its title bar (actionBarLayoutID) above its layout (layoutId), the
 * views bound, the presenter that its @Presenter annotation names, then initData. With
 * activityState() the layout sits in a ViewAnimator between the loading, empty, error and network
 * error layouts (children 0, 1, 2, 3, 4), starting at loading.
 *
 * @param <T> the presenter interface
 */
public abstract class GHABActivity<T extends GHIPresenter> extends AppCompatActivity implements GHIViewABActivity {

    /**
     * Null until onCreate. After that it holds either the content layout itself or the
     * gh_fragment_main wrapper that contains the ViewAnimator.
     */
    protected View mContentView;
    /**
     * Stays null when activityState() is false, which turns every show* call into a no-op.
     */
    protected ViewAnimator mViewAnimator;
    private T presenter;

    public abstract int layoutId();

    /**
     * The layout of the title bar, 0 for none.
     */
    public int actionBarLayoutID() {
        return 0;
    }

    /**
     * Whether the layout is shown among the loading, empty and error layouts.
     */
    public boolean activityState() {
        return false;
    }

    public String initTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A theme of 0 means none was set, so the manifest theme stays. setTheme has to come
        // before super.onCreate and any inflation to affect these views.
        if (GHBaseGlobalVariable.getInstance().getTheme() != 0) {
            setTheme(GHBaseGlobalVariable.getInstance().getTheme());
        }
        super.onCreate(savedInstanceState);
        L.tag(initTag());
        L.i("Activity-onCreate()");
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Attached straight to root, so it takes the top of the vertical layout at its own height.
        if (actionBarLayoutID() != 0) {
            inflater.inflate(actionBarLayoutID(), root, true);
        }
        // Reordering the inflate calls in this branch would shift the indexes that showLoading
        // through showNetError pass to showState.
        if (activityState()) {
            mContentView = inflater.inflate(R.layout.gh_fragment_main, root, false);
            mViewAnimator = (ViewAnimator) mContentView.findViewById(android.R.id.home);
            inflater.inflate(fragmentLoadingLayout(), mViewAnimator, true);
            inflater.inflate(layoutId(), mViewAnimator, true);
            inflater.inflate(fragmentEmptyLayout(), mViewAnimator, true);
            inflater.inflate(fragmentErrorLayout(), mViewAnimator, true);
            inflater.inflate(fragmentNetErrorLayout(), mViewAnimator, true);
        } else {
            mContentView = inflater.inflate(layoutId(), root, false);
        }
        // Height 0 with weight 1 makes the content take all the height left under the title bar,
        // whichever branch built it.
        root.addView(mContentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // Binding needs the content view set first. The presenter is made after binding and
        // initData runs last, so subclasses find both views and presenter ready there.
        ButterKnife.bind(this);
        presenter = GHPresenterProxy.create(this);
        initData(savedInstanceState);
    }

    public void initData(Bundle savedInstanceState) {
        L.tag(initTag());
        L.i("Activity-initData()");
    }

    public T getPresenter() {
        return presenter;
    }

    /**
     * Only a CharSequence title is applied; any other object, such as an Integer, leaves the title
     * unchanged.
     */
    public void setActionbarTitle(Object title, int from) {
        if (title instanceof CharSequence) {
            setTitle((CharSequence) title);
        }
    }

    public FragmentManager getFManager() {
        return getSupportFragmentManager();
    }

    /**
     * Adds fragment to the container viewId.
     */
    public void commitFragment(int viewId, Fragment fragment) {
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but a fragment added
        // then may be missing when the activity is recreated.
        getFManager().beginTransaction().add(viewId, fragment).commitAllowingStateLoss();
    }

    @Override
    public int fragmentLoadingLayout() {
        return R.layout.gh_status_loading;
    }

    @Override
    public int fragmentEmptyLayout() {
        return R.layout.gh_status_empty;
    }

    @Override
    public int fragmentErrorLayout() {
        return R.layout.gh_status_server_error;
    }

    @Override
    public int fragmentNetErrorLayout() {
        return R.layout.gh_status_network_error;
    }

    private void showState(int child) {
        // Does nothing without a ViewAnimator or when that child is already displayed.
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
        finish();
    }

    @Override
    public void intent2Activity(Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void intent2Activity(Class<? extends Activity> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back through this activity's onActivityResult with the same
        // requestCode.
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        // Detached before super so the presenter drops this screen; for a GHPresenter, later
        // getView() calls then do nothing.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }
}
