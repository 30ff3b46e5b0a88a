/*
 * Static helpers that gate a trading action on an account check. checkAccountMerge skips the
 * network when success is already cached for the current user. Otherwise it asks the server and
 * either opens a page to switch company, shows a merge dialog, or caches success and calls the
 * listener. The dialog's right button fetches a merge URL and opens it in the hosting activity, so
 * the listener runs only when the check passes.
 */
package com.aldator.talicaiclient.service;

import android.graphics.Color;

import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.AccountCheckBean;

import app.base.ErrorHandlingObserver;
import app.network.http.HttpHelperImpl;
import app.util.RxTransformers;
import app.util2.RouteNavigator;
import app.util2.LinkRouter;
import app.dialog.DialogClickAdapter;

public class AccountCheckService {

    public static void showMergeDialog(final BaseView view, String title, String content, final HttpHelperImpl httpHelper) {
        buildMergeDialog(view, title, content, httpHelper);
    }

    public static void openAccountMerge(final BaseView view, HttpHelperImpl httpHelper) {
        fetchMergeUrl(view, httpHelper);
    }

    /**
     * The loading indicator is shown before the merge-URL request, and the URL returned in onNext
     * is opened through the view's hosting activity.
     */
    public static void fetchMergeUrl(final BaseView view, final HttpHelperImpl httpHelper) {
        view.showLoading();
        httpHelper.getTradeApiService().mergeyx()
                .compose(RxTransformers.<AccountCheckBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<AccountCheckBean>(view) {
                    @Override
                    public void onNext(AccountCheckBean result) {
                        LinkRouter.openLink(view.getHoldActivity(), result.getUrl());
                    }
                });
    }

    /**
     * Only the right button has an action. The left button keeps the adapter's default behaviour.
     */
    public static void buildMergeDialog(final BaseView view, String title, String content, final HttpHelperImpl httpHelper) {
        BaseAlertDialog<NormalDialog> dialog = new NormalDialog(view.getHoldActivity());
        dialog.title(title)
                .content(content)
                .style(1)
                .btnText("", "")
                .btnTextColor(Color.parseColor(""), Color.parseColor(""))
                .btnTextSize(17, 17).show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                openAccountMerge(view, httpHelper);
            }
        });
    }

    public interface OnSuccessListener {
        void onSuccess();
    }

    public static void checkAccountMerge(final BaseView view, final HttpHelperImpl httpHelper, final OnSuccessListener listener) {
        // The cache key has the user id appended, so success is remembered per user; for user id
        // 42 the key ends in "success42".
        boolean success = AldatorApplication.getSharedPreferencesBoolean("trade_merge_account_success" + AldatorApplication.getUserId_2());
        if (success) {
            // A cached success with a null listener simply returns.
            if (listener != null)
                listener.onSuccess();
            return;
        }
        httpHelper.getTradeApiService().checkyrd()
                .compose(RxTransformers.<AccountCheckBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<AccountCheckBean>(view) {
                    @Override
                    public void onNext(AccountCheckBean result) {
                        view.closeLoading();
                        AccountCheckBean.ChangeCompanyBean changeCompanyBean = result.getChange_company();
                        AccountCheckBean.MergeAccountBean mergeAccountBean = result.getMerge_account();
                        // Switching company takes precedence over merging, and neither branch
                        // calls the listener or caches success.
                        if (changeCompanyBean != null && changeCompanyBean.isNeed()) { //需要提示切换主体
                            RouteNavigator.openWebPage(changeCompanyBean.getUrl());
                        } else if (mergeAccountBean != null && mergeAccountBean.isNeed()) { //需要提示合并
                            AccountCheckBean.MergeAccountBean.TextBean textBean = mergeAccountBean.getText();
                            // A merge answer without text shows no dialog, so nothing further
                            // happens.
                            if (textBean != null) {
                                showMergeDialog(view, textBean.getTitle(), textBean.getContent(), httpHelper);
                            }
                        } else if (listener != null) { //检查通过
                            AldatorApplication.setSharedPreferences("trade_merge_account_success" + AldatorApplication.getUserId_2(), true);
                            listener.onSuccess();
                        }
                    }
                });
    }
}
