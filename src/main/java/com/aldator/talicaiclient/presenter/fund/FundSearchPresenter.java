/*
 * Runs a live fund search from a text field. textChanges debounces typing by 400 ms and drops
 * empty input after showing the default hint. It switchMaps each remaining keyword to searchFund,
 * which asks the fund API for the first 20 matches using the app's schedulers. The view shows
 * loading, then either the result list or a not-found prompt.
 */
package com.aldator.talicaiclient.presenter.fund;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.aldator.domain.network.FundSearchResult;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class FundSearchPresenter extends BasePresenterImpl<FundSearchContract.View> implements FundSearchContract.Presenter {

    @Inject
    public FundSearchPresenter() {
    }

    @Override
    public Observable<List<FundSearchResult>> searchFund(int start, int limit, String query) {
        // Returns null, not an empty Observable, for an empty query. textChanges never hits this
        // because its filter drops empty text first, but other callers must check for null.
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("start", start);
        params.put("limit", limit);
        params.put("keyword", query);
        return apiManager.getFundApi().searchFund(params)
                .compose(RxTransformers.<List<FundSearchResult>>applyObservableSchedulers());
    }

    @Override
    public void textChanges(EditText editText) {
        // RxTextView must observe the EditText on the main thread. Debounced values are also
        // emitted there, so the view calls below run on the UI thread.
        RxTextView.textChanges(editText)
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(@NonNull CharSequence charSequence) throws Exception {
                        boolean flag = charSequence.length() > 0;
                        if (!flag) {
                            view.setEmptyPrompt(R.string.text_hint_fund);
                        } else {
                            view.showLoading();
                        }
                        return flag;
                    }
                })
                .switchMap(new Function<CharSequence, ObservableSource<List<FundSearchResult>>>() {
                    @Override
                    public ObservableSource<List<FundSearchResult>> apply(@NonNull CharSequence s) throws Exception {
                        view.setKeyword(s.toString());
                        // A failed search closes loading and is replaced by an empty stream, so
                        // one error ends only that search and the text stream keeps running.
                        return searchFund(0, 20, s.toString())
                                .doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable throwable) throws Exception {
                                        view.closeLoading();
                                    }
                                })
                                .onErrorResumeNext(Observable.<List<FundSearchResult>>empty());
                    }
                })
                .subscribe(new Consumer<List<FundSearchResult>>() {
                    @Override
                    public void accept(@NonNull List<FundSearchResult> fundSearchResults) throws Exception {
                        view.closeLoading();
                        // An empty list shows the not-found prompt; otherwise the results go to
                        // the view.
                        if (fundSearchResults.isEmpty()) {
                            view.setEmptyPrompt(R.string.text_not_found_fund);
                        } else {
                            view.setData(fundSearchResults);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
}
