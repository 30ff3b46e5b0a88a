/*
 * Searches topics as the user types and loads the topic tabs. The two pipelines, textChanges with
 * searchTopic and groundTextChanges with groundSearchTopic, differ only in endpoint and query key.
 * Each waits until typing has paused for 400 ms, drops empty text, passes the keyword to the view,
 * and uses switchMap so newer text replaces the search still in progress. Failed searches are
 * turned into an empty TopicBean, so they reach the same success consumer as a normal result.
 */
package app.topic.presenter;

import android.text.TextUtils;
import android.widget.EditText;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.model.bean.TopicTabInfo;
import com.aldator.talicaiclient.presenter.topic.TopicGroupContract;

import app.base.RxPresenter;

import app.base.ErrorHandlingObserver;

import app.util.RxTransformers;

import com.orhanobut.logger.Logger;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TopicGroupPresenter extends RxPresenter<TopicGroupContract.View> implements TopicGroupContract.Presenter {

    @Override
    public Observable<TopicBean> searchTopic(final int page, int perPagerCount, String q) {
        // A null or empty query returns null instead of an Observable. In textChanges, the length
        // filter keeps empty text from reaching this call.
        if(TextUtils.isEmpty(q)){
            return null;
        }
        // page goes to getPageParams, and the search pipelines always pass 0. The query is sent
        // under "key".
        Map<String, Object> params = getPageParams(page);
        params.put("key", q);
        Observable<TopicBean> observable = apiManager.communityApi()
                .getTopicSearchResult(params)
                .compose(RxTransformers.<TopicBean>unwrapObservable())
                .onErrorReturn(new Function<Throwable, TopicBean>() {
                    @Override
                    public TopicBean apply(Throwable throwable) throws Exception {
                        Logger.d("获取话题列表失败~");
                        return new TopicBean();
                    }
                });
        return observable;
    }

    @Override
    public void textChanges(EditText mEtSearch) {
        // RxBinding must observe the EditText on the main thread. With debounce, typing "a" and
        // then "ab" within 400 ms emits only "ab".
        Disposable disposable = RxTextView.textChanges(mEtSearch)
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())//防抖  让输入完成后再执行请求
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        return charSequence.length()>0;
                    }
                })
                .switchMap(new Function<CharSequence, ObservableSource<TopicBean>>() {
                    @Override
                    public ObservableSource<TopicBean> apply(CharSequence charSequence) throws Exception {
                        // The keyword is set for every debounced non-empty text, before its
                        // request starts.
                        view.setKeyword(charSequence.toString());
                        return searchTopic(0, 20, charSequence.toString());
                    }
                })
                .subscribe(
                        new Consumer<TopicBean>() {
                            @Override
                            public void accept(TopicBean response) throws Exception {
                                // Loading is closed for every result. A non-empty topic list is
                                // shown; a null or empty one shows the empty-search prompt.
                                view.closeLoading();
                                final List<TopicBean> topics = response.getTopics();
                                if (topics != null && !topics.isEmpty()) {
                                    view.setTopicSearchData(topics);
                                } else {
                                    view.setEmptyPrompt(R.string.text_hint_topic_search);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            // This empty consumer receives any error that still reaches it, which
                            // ends the subscription with no view update.
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }
                );
        addDisposable(disposable);
    }


    @Override
    public void getTopicTabs() {
        // The tab list from the response goes to the view unchanged.
        Disposable disposable = apiManager.communityApi()
                .getTopicTabs()
                .compose(RxTransformers.<List<TopicTabInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<TopicTabInfo>>(view) {
                    @Override
                    public void onNext(List<TopicTabInfo> topicInfos) {
                        TopicGroupPresenter.this.view.setTopicTabs(topicInfos);
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public Observable<TopicBean> groundSearchTopic(final int page, int perPagerCount, String q) {
        // Same guard as searchTopic: an empty query returns null rather than an Observable.
        if(TextUtils.isEmpty(q)){
            return null;
        }
        Map<String, Object> params = getPageParams(page);
        // Unlike searchTopic, this uses getTopicSearchResultNew and sends the query under "q".
        params.put("q", q);
        Observable<TopicBean> observable = apiManager.communityApi()
                .getTopicSearchResultNew(params)
                .compose(RxTransformers.<TopicBean>unwrapObservable())
                .onErrorReturn(new Function<Throwable, TopicBean>() {
                    @Override
                    public TopicBean apply(Throwable throwable) throws Exception {
                        Logger.d("获取话题列表失败~");
                        return new TopicBean();
                    }
                });
        return observable;
    }

    @Override
    public void groundTextChanges(EditText mEtSearch){
        // Same debounce, filter and switchMap steps as textChanges, but each keyword goes to
        // groundSearchTopic.
        Disposable disposable = RxTextView.textChanges(mEtSearch)
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())//防抖  让输入完成后再执行请求
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        return charSequence.length()>0;
                    }
                })
                .switchMap(new Function<CharSequence, ObservableSource<TopicBean>>() {
                    @Override
                    public ObservableSource<TopicBean> apply(CharSequence charSequence) throws Exception {
                        view.setKeyword(charSequence.toString());
                        return groundSearchTopic(0, 20, charSequence.toString());
                    }
                })
                .subscribe(
                        new Consumer<TopicBean>() {
                            @Override
                            public void accept(TopicBean response) throws Exception {
                                // The result is handled the same way as in textChanges: non-empty
                                // topics are shown, and otherwise the empty prompt appears.
                                view.closeLoading();
                                final List<TopicBean> topics = response.getTopics();
                                if (topics != null && !topics.isEmpty()) {
                                    view.setTopicSearchData(topics);
                                } else {
                                    view.setEmptyPrompt(R.string.text_hint_topic_search);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }
                );
        addDisposable(disposable);
    }
}
