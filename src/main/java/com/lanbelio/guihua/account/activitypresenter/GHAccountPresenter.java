package com.lanbelio.guihua.account.activitypresenter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.lanbelio.guihua.base.mvp.GHIView;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.base.mvp.presenter.GHPresenter;

/**
 * Base of the presenters of the module's payment and account screens.
 */
public abstract class GHAccountPresenter<T extends GHIView> extends GHPresenter<T> {

    /**
     * The fragment manager of the screen on top, for the dialogs the presenter shows; null when no
     * screen of the app is alive.
     */
    public FragmentManager getFManager() {
        FragmentActivity activity = GHHelper.getScreenHelper().currentActivity();
        return activity == null ? null : activity.getSupportFragmentManager();
    }
}
