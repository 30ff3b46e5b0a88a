/*
 * Drives topic search from an edit field. textChanges turns edits into debounced searches whose
 * results go to the view, and searchTopic builds the request for a keyword and page. For page 0
 * the stream is handed back to the caller, while later pages are subscribed here. Failed requests
 * become an empty TopicBean, so the text stream keeps running after network errors.
 */
package com.aldator.talicaiclient.presenter.drataren;

import android.text.TextUtils;
import android.widget.EditText;

import com.orhanobut.logger.Logger;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.model.bean.TopicBean;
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

public class SearchTopicPresenter extends BasePresenterImpl<SearchTopicContract.V> implements SearchTopicContract.P {

    @Inject
    public SearchTopicPresenter() {
        super();
    }

    @Override
    public void textChanges(EditText editText, final int type) {
        // RxTextView.textChanges also emits the current text when subscribed, so a pre-filled
        // field starts a search once the debounce passes.
        addSubscribe(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(editText)
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(@NonNull CharSequence s) throws Exception {
                        // An empty field starts no search, which also keeps searchTopic from
                        // returning null into switchMap.
                        return s.length() > 0;
                    }
                })
                .switchMap(new Function<CharSequence, ObservableSource<TopicBean>>() {
                    @Override
                    public ObservableSource<TopicBean> apply(@NonNull CharSequence s) throws Exception {
                        view.setKeyword(s.toString());
                        // Page is always 0 here, so searchTopic does not subscribe by itself and
                        // this chain delivers the results.
                        return searchTopic(0, type, s.toString());
                    }
                })
                .subscribe(new Consumer<TopicBean>() {
                    @Override
                    public void accept(@NonNull TopicBean topicBean) throws Exception {
                        view.closeLoading();
                        List<TopicBean> topics = topicBean.getTopics();
                        view.setTopicSearchData(topics);
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    //搜索话题
    @Override
    public Observable<TopicBean> searchTopic(int page, final int type, String key) {
        // An empty or null key yields null instead of an Observable, so callers must pass
        // non-empty text.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Map<String, Object> params = createPageParams(page);
        params.put("key", key);
        // Only types 1 and 2 add type "drataren" to the query. Other types search without it.
        if (type == 1 || type == 2)
            params.put("type", "drataren");
        // onErrorReturn logs any failure and emits an empty TopicBean instead, so subscribers get
        // a normal item rather than an error.
        Observable<TopicBean> topicsByKeyObservable = remoteDataSource.getTopicApiService().getTopicSearchResult(params)
                .compose(RxTransformers.applyObservableSchedulers())
                .onErrorReturn(new Function<Throwable, TopicBean>() {
                    @Override
                    public TopicBean apply(Throwable throwable) throws Exception {
                        Logger.d("获取话题列表失败~");
                        return new TopicBean();
                    }
                });
        // For later pages the presenter subscribes and updates the view itself, and the Observable
        // is still returned.
        if (page != 0) {
            addSubscribe(topicsByKeyObservable.subscribe(new Consumer<TopicBean>() {
                @Override
                public void accept(@NonNull TopicBean topicBean) throws Exception {
                    view.closeLoading();
                    List<TopicBean> topics = topicBean.getTopics();
                    view.setTopicSearchData(topics);
                }
            }));
        }
        return topicsByKeyObservable;
    }
}
