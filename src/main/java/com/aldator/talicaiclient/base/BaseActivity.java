/*
 * Ties an MVP presenter to an activity's lifecycle and routes the shared view callbacks to toasts,
 * loading dialogs and the refresh layout. SimpleActivity.onCreate calls onViewCreated, which here
 * runs initInject through super and then attaches the presenter and registers its events.
 * mPresenter must therefore be set by the time initInject returns. onDestroy detaches it before
 * the superclass teardown.
 */
package com.aldator.talicaiclient.base;

import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.aldator.talicaiclient.service.PrivacyService;
import com.aldator.utils.PromptManager;

import com.orhanobut.logger.Logger;

public abstract class BaseActivity<T extends BasePresenter> extends SimpleActivity implements BaseView {

    public T mPresenter;
    public T getPresenter() {return mPresenter;}

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Final so subclasses cannot skip the attach; a null presenter simply leaves the page without
     * one.
     */
    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.registerEvent();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            PromptManager.showAppToast(getApplicationContext(), msg);
            // Empty messages are dropped, and the debug log is written only once the privacy
            // policy is accepted.
            if (PrivacyService.getInstance().isPolicyAccepted()) {
                Logger.d(msg);
            }
        }
    }

    @Override
    public void showLoading() {
        // The no-argument form always shows a cancelable dialog.
        showLoading(true);
    }

    public void showLoading(boolean isCancelable) {
        PromptManager.showLoadingDialog(this, isCancelable);
    }

    @Override
    public void closeLoading() {
        PromptManager.cancelLoadingDialog();
    }

    @Override
    public FragmentActivity getHoldActivity() {
        return this;
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void closeRefresh() {
        setRefreshing(false);
    }

    @Override
    public void showErrorMsg(@StringRes int msgId) {
        showErrorMsg(getString(msgId));
    }

    @Override
    public void closeError() {}

    @Override
    public void initParamsAndView() {}

    @Override
    public void setEmptyView() {}

    @Override
    public void showError() {}
}
