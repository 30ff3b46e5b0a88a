/*
 * Presenter lifecycle and shared view callbacks for fragments built on SimpleFragment. The final
 * onViewCreated attaches the presenter and registers its events after the superclass hook.
 * onDestroyView detaches it again, binding the presenter to the fragment's view lifetime. Error
 * toasts skip empty messages, loading dialogs show on the host activity, and closeRefresh stops
 * the refresh indicator through SimpleFragment.setRefreshing.
 */
package com.aldator.talicaiclient.base;

import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.aldator.app.AldatorApplication;
import com.aldator.utils.PromptManager;

import com.orhanobut.logger.Logger;

public abstract class BaseFragment<T extends BasePresenter> extends SimpleFragment implements BaseView{

    public T mPresenter;

    @Override
    public void onDestroyView() {
        // Detached before super.onDestroyView so the presenter no longer holds this view while the
        // view hierarchy is destroyed.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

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
        // Null or empty messages produce neither a toast nor a log line.
        if (!TextUtils.isEmpty(msg)) {
            PromptManager.showAppToast(AldatorApplication.instance, msg);
            Logger.d(msg);
        }
    }

    @Override
    public void showLoading() {
        PromptManager.showLoadingDialog(getActivity(), true);
    }

    @Override
    public void closeLoading() {
        PromptManager.cancelLoadingDialog();
    }

    @Override
    public void closeRefresh() {
        setRefreshing(false);
    }

    @Override
    public FragmentActivity getHoldActivity() {
        return getActivity();
    }

    @Override
    public void finishPage() {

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
