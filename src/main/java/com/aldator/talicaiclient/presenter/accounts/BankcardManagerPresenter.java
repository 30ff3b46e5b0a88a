/*
 * Runs bank card management actions on the trade API: unbinding a card, deleting one and fetching
 * a URL for binding a card. Each action shows loading and subscribes through RxTransformers, so
 * the response is unwrapped and delivered to an ErrorHandlingSubscriber. The subscription is
 * registered with addSubscribe. onNext then drives the view, either showing a result message and
 * closing the page, or passing on or opening a returned URL.
 */
package com.aldator.talicaiclient.presenter.accounts;

import android.text.TextUtils;

import com.aldator.domain.temporary.CGBBean;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.util.RxTransformers;
import com.aldator.utils.UrlUtil;

import java.util.Map;

import javax.inject.Inject;

public class BankcardManagerPresenter extends BasePresenterImpl<BankcardManagerContract.View> implements BankcardManagerContract.Presenter {
    @Inject
    public BankcardManagerPresenter() {
    }

    @Override
    public void unbindOperation(final int type, final String mobile, String bankId, final String code) {
        // Only the mobile is validated: it must be non-empty and exactly 11 characters long, with
        // no check that they are digits. bankId and code are sent as given.
        if(TextUtils.isEmpty(mobile)) {
            view.showErrorMsg("手机号不能为空！");
            return;
        }
        if(mobile.length() != 11) {
            view.showErrorMsg("请输入正确手机号！");
            return;
        }
        Map<String, Object> params = createPageParams(-1);
        params.put("type", type);
        params.put("mobile", mobile);
        params.put("tlc_bank_id", bankId);
        params.put("code", code);
        view.showLoading();
        addSubscribe(remoteDataSource.getTradeApiService().unbindOperation(params)
                .compose(RxTransformers.<CGBBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<CGBBean>(view) {
                    @Override
                    public void onNext(CGBBean bean) {
                        onBindUrlResult(bean);
                    }

                    private void onBindUrlResult(CGBBean data) {
                        // With an empty code, the view receives the returned URL and code. With a
                        // code, only type 1 shows the success message and closes the page; other
                        // types get no visible result here.
                        if (TextUtils.isEmpty(code)) {
                            view.setData(data.getUrl(), data.getCode());
                        } else if(type == 1){
                            view.showErrorMsg("解绑成功");
                            view.finishPage();
                        }
                    }
                }));
    }

    @Override
    public void deleteBankCard(String bankCardId) {
        view.showLoading();
        addSubscribe(remoteDataSource.getTradeApiService().deleteBankCard(bankCardId)
                .compose(RxTransformers.<Map<String, Object>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<Map<String, Object>>(view) {
                    @Override
                    public void onNext(Map<String, Object> data) {
                        handleDeleteResult(data);
                    }

                    private void handleDeleteResult(Map<String, Object> data) {
                        // The response map is never read, so any successful emission counts as a
                        // deletion.
                        view.showErrorMsg("删除成功");
                        view.finishPage();
                    }
                }));
    }

    @Override
    public void getBindCardUrl() {
        view.showLoading();
        addSubscribe(remoteDataSource.getTradeApiService().bindCgbCard()
                .compose(RxTransformers.<CGBBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<CGBBean>(view) {
                    @Override
                    public void onNext(CGBBean bean) {
                        onBindUrlResult(bean);
                    }

                    private void onBindUrlResult(CGBBean data) {
                        // The returned URL is opened from the view's host activity rather than
                        // shown in this page.
                        UrlUtil.openUrl(view.getHoldActivity(), data.getUrl());
                    }
                }));
    }
}
