/*
 * Callbacks a presenter can call on its screen: error toasts, loading and refresh indicators,
 * empty and error states, the host activity and closing the page. BaseActivity, BaseFragment and
 * BaseDialogFragment implement it.
 */
package com.aldator.talicaiclient.base;

import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;

public interface BaseView {

    void showErrorMsg(String msg);

    void showErrorMsg(@StringRes int msgId);

    void showLoading();

    void closeLoading();

    void closeRefresh();

    void showError();

    void closeError();

    void setEmptyView();

    FragmentActivity getHoldActivity();

    void finishPage();
}
