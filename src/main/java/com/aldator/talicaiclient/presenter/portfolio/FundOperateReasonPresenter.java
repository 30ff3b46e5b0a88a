/*
 * Drives the screen for editing the reason on a record. It loads reason tags into the view's flow
 * layout and watches an EditText to report the remaining characters and the current text. It also
 * sends the edited reason to the server. Each subscription is registered with addSubscribe so the
 * base presenter owns its disposal. modifierReason shows a loading state and, on a successful
 * response, closes it and finishes the page.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.EditText;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.FundTradeBean;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FundOperateReasonPresenter extends BasePresenterImpl<FundOperateReasonContract.View> implements FundOperateReasonContract.Presenter {

    @Inject
    public FundOperateReasonPresenter() {}

    /**
     * The tag list is unwrapped from the response by applySchedulersAndUnwrapResponse and passed
     * unchanged to initFlowView.
     */
    @Override
    public void getLables() {
        Disposable subscribe = remoteDataSource.getPortfolioApiService().getResonTags()
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<String>>(view) {
                    @Override
                    public void onNext(List<String> resonTags) {
                        showLabels(resonTags);
                    }

                    public void showLabels(List<String> resonTags) {
                        FundOperateReasonPresenter.this.view.initFlowView(resonTags);
                    }
                });

        addSubscribe(subscribe);
    }

    /**
     * Text longer than max is dropped by the filter, so neither the count nor the current text is
     * updated for it. With max 20, a 15-character text reports 5 left, and a 21-character text
     * reports nothing. RxBinding emits the current text on subscribe, so the count is shown right
     * away.
     */
    @Override
    public void textChanges(EditText editText, final int max) {
        addSubscribe(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(editText)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(@NonNull CharSequence charSequence) throws Exception {
                        return charSequence.length() <= max;
                    }
                })
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(@NonNull CharSequence charSequence) throws Exception {
                        view.changeNameCount(max - charSequence.length());
                        // Empty text still updates the count, to max remaining, but setCurrentText
                        // is not called for it.
                        if (!TextUtils.isEmpty(charSequence)) {
                            view.setCurrentText(charSequence.toString());
                        }
                    }
                }));
    }

    /**
     * The reason travels as the single body field "reason" for recordId. Only the response's
     * arrival matters, because the returned bean is not read.
     */
    @Override
    public void modifierReason(String text, String recordId) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("reason", text);

        Disposable subscribe = (Disposable) remoteDataSource.getPortfolioApiService().modifierReasonTag(recordId, params)
                .compose(RxTransformers.applyWithDefaultInstance(FundTradeBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        onModified(fundTradeBean);
                    }

                    public void onModified(FundTradeBean fundTradeBean) {
                        FundOperateReasonPresenter.this.view.closeLoading();
                        FundOperateReasonPresenter.this.view.finishPage();
                    }
                });
        addSubscribe((Disposable) subscribe);
    }
}
