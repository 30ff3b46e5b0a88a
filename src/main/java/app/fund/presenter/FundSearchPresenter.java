/*
 * Runs fund keyword searches against the fund API. textChanges turns an EditText's edits into
 * searches. Input is debounced, empty text shows the hint prompt, and each non-empty keyword
 * requests the first 20 results through searchFund. switchMap drops the results of keywords that a
 * newer one has replaced. searchFund builds the request and returns the Observable; for a start
 * above zero, it also subscribes itself and pushes that page to the view.
 */
package app.fund.presenter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.aldator.domain.network.FundSearchResult;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.presenter.fund.FundSearchContract;

import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Describe: 基金搜索
 */
public class FundSearchPresenter extends RxPresenter<FundSearchContract.View> implements FundSearchContract.Presenter {

    @Inject
    public FundSearchPresenter(){}

    @Override
    public Observable<List<FundSearchResult>> searchFund(int start, int limit, String keyword) {
        // An empty or null keyword returns null instead of an Observable; textChanges never passes
        // one, because its filter drops empty text.
        if(TextUtils.isEmpty(keyword)){
            return null;
        }
        Map<String, Object> param = new ArrayMap<>();
        param.put("start", start);
        param.put("limit", limit);
        param.put("keyword", keyword);

        Observable<List<FundSearchResult>> observable = apiClient.getFundApi().searchFund(param).compose(RxTransformers.<List<FundSearchResult>>unwrapObservable());
        // For start 0, the caller subscribes to the returned Observable, as textChanges does; for
        // a later page, e.g. start 20, this method subscribes and sends the page to setData.
        if (start > 0) {
            addDisposable(observable.subscribe(new Consumer<List<FundSearchResult>>() {
                @Override
                public void accept(List<FundSearchResult> datas) {
                    view.setData(datas);
                }
            }));
        }
        return observable;
    }

    @Override
    public void textChanges(EditText mEditText) {
        // The chain starts on the main thread and waits for a 400 ms pause, so quickly typing
        // "abc" yields a single search for "abc".
        addDisposable(RxTextView.textChanges(mEditText)
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) {
                        // These side effects run before switchMap: empty text shows the hint
                        // prompt and is dropped, and non-empty text shows loading.
                        boolean notEmpty = charSequence.length() > 0;
                        if(!notEmpty){
                            view.setEmptyPrompt(R.string.text_hint_fund);
                        }else{
                            view.showLoading();
                        }
                        return notEmpty;
                    }
                })
                .switchMap(new Function<CharSequence, ObservableSource<List<FundSearchResult>>>() {
                    @Override
                    public ObservableSource<List<FundSearchResult>> apply(CharSequence charSequence) {
                        view.setKeyword(charSequence.toString());
                        // Always requests the first page, with start 0 and limit 20; a newer
                        // keyword makes switchMap dispose of this request.
                        return searchFund(0, 20, charSequence.toString())
                                .onErrorResumeNext(new Function<Throwable, ObservableSource<List<FundSearchResult>>>() {
                                    @Override
                                    public ObservableSource<List<FundSearchResult>> apply(Throwable throwable) {
                                        // A failed search closes loading and completes empty, so
                                        // the outer text-change stream keeps running for the next
                                        // keyword.
                                        view.closeLoading();
                                        return Observable.empty();
                                    }
                                });
                    }
                })
                .subscribe(new Consumer<List<FundSearchResult>>() {
                    @Override
                    public void accept(List<FundSearchResult> datas) {
                        view.closeLoading();
                        // An empty result shows the not-found prompt instead of an empty list.
                        if (datas.isEmpty()) {
                            //显示提示
                            view.setEmptyPrompt(R.string.text_not_found_fund);
                        } else {
                            view.setData(datas);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors that reach the outer subscription end up in this empty handler, which
                    // keeps them from RxJava's global error handler.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));

    }
}
