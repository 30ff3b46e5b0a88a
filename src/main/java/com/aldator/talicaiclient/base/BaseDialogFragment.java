/*
 * Gives dialog fragments the same presenter wiring and view callbacks as the activity base, on top
 * of SimpleDialogFragment. The final onViewCreated attaches the presenter and registers its events
 * after the superclass hook. onDestroyView detaches it, so the presenter follows the dialog's view
 * rather than the fragment object. Loading prompts appear on the host activity, and finishPage
 * dismisses the dialog.
 */
package com.aldator.talicaiclient.base;

import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;

import com.aldator.app.AldatorApplication;
import com.aldator.utils.PromptManager;

import com.orhanobut.logger.Logger;

public abstract class BaseDialogFragment<T extends BasePresenter> extends SimpleDialogFragment implements BaseView {
    public T mPresenter;


    /**
     * Detaching before super keeps the presenter from reaching a view hierarchy that is being torn
     * down.
     */
    @Override
    public void onDestroyView() {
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
        // Toasts through the application instance rather than the host activity, and passes the
        // message on without an emptiness check.
        PromptManager.showAppToast(AldatorApplication.instance, msg);
        Logger.d(msg);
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
    public FragmentActivity getHoldActivity() {
        return getActivity();
    }

    @Override
    public void finishPage() {
        dismiss();
    }

    @Override
    public void showErrorMsg(@StringRes int msgId) {
        showErrorMsg(getString(msgId));
    }

    @Override
    public void closeError() {}

    @Override
    public void closeRefresh() {}

    @Override
    public void initParamsAndView() {}

    @Override
    public void setEmptyView() {}

    @Override
    public void showError() {}
}
