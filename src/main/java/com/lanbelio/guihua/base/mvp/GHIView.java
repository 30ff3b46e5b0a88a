package com.lanbelio.guihua.base.mvp;

/**
 * What a presenter may ask of any screen of the module (activity, fragment or dialog): which of
 * its states to show, and to close the activity.
 */
public interface GHIView {

    void showLoading();

    void showContent();

    void showEmpty();

    void showError();

    void showNetError();

    void activityFinish();
}
