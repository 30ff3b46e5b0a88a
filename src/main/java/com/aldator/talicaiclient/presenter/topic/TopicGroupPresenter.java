/*
 * Drives topic tabs and live topic search. getTopicTabs fetches the tab list once. textChanges and
 * groundTextChanges each turn an EditText's edits into a search, through searchTopic and
 * groundSearchTopic respectively; the two differ only in endpoint and keyword field name. Each
 * search stream debounces typing, drops empty text, cancels a stale request when a newer keyword
 * arrives, and then shows either results or an empty prompt. All subscriptions go through
 * addSubscribe.
 */
package com.aldator.talicaiclient.presenter.topic;

import android.text.TextUtils;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.orhanobut.logger.Logger;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.model.bean.TopicTabInfo;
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

public class TopicGroupPresenter extends BasePresenterImpl<TopicGroupContract.View> implements TopicGroupContract.Presenter {

    @Inject
    public TopicGroupPresenter() {
    }

    @Override
    public void getTopicTabs() {
        addSubscribe(remoteDataSource.getTopicApiService().getTopicTabs()
                .compose(RxTransformers.<List<TopicTabInfo>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object data) {
                        showTopicTabs((List<TopicTabInfo>) data);
                    }

                    private void showTopicTabs(List<TopicTabInfo> data) {
                        view.setTopicTabs(data);
                    }
                }));
    }

    @Override
    public void textChanges(EditText textView) {
        // RxTextView must be subscribed on the main thread. Debounce on the main scheduler waits
        // for a 400 ms pause in typing, so typing "abc" quickly yields one search for "abc", not
        // three.
        addSubscribe(RxTextView.textChanges(textView).subscribeOn(AndroidSchedulers.mainThread())
                .debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(@NonNull CharSequence charSequence) throws Exception {
                        // Clearing the field produces empty text that is dropped here, so earlier
                        // results stay shown and searchTopic always gets a non-empty keyword from
                        // this stream.
                        return charSequence.length() > 0;
                    }
                }).switchMap(new Function<CharSequence, ObservableSource<TopicBean>>() {                  //请求网络
            @Override
            public ObservableSource<TopicBean> apply(@NonNull CharSequence charSequence) throws Exception {
                // The keyword reaches the view before the request starts. switchMap then drops any
                // earlier search still in flight, so only the newest keyword's results reach
                // showSearchResult.
                view.setKeyword(charSequence.toString());
                return searchTopic(0, 20, charSequence.toString());
            }
        }).subscribe(new Consumer<TopicBean>() {
            @Override
            public void accept(@NonNull TopicBean topicBean) throws Exception {
                showSearchResult(topicBean);
            }

            private void showSearchResult(@NonNull TopicBean topicBean) {
                view.closeLoading();
                List<TopicBean> topics = topicBean.getTopics();
                // A null or empty topics list shows the empty-search prompt, as does a failed
                // request if the fallback TopicBean carries no topics.
                if(topics == null || topics.isEmpty()) {
                    view.setEmptyPrompt(R.string.text_hint_topic_search);
                }else{
                    view.setTopicSearchData(topics);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleError(throwable);
            }

            private void handleError(Throwable throwable) {

            }
        }));

    }
    @Override
    public void groundTextChanges(EditText textView) {
        // Same pipeline as textChanges, except each keyword is searched through groundSearchTopic.
        addSubscribe(RxTextView.textChanges(textView).subscribeOn(AndroidSchedulers.mainThread())
                .debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(@NonNull CharSequence charSequence) throws Exception {
                        return charSequence.length() > 0;
                    }
                }).switchMap(new Function<CharSequence, ObservableSource<TopicBean>>() {                  //请求网络
            @Override
            public ObservableSource<TopicBean> apply(@NonNull CharSequence charSequence) throws Exception {
                view.setKeyword(charSequence.toString());
                return groundSearchTopic(0, 20, charSequence.toString());
            }
        }).subscribe(new Consumer<TopicBean>() {
            @Override
            public void accept(@NonNull TopicBean topicBean) throws Exception {
                showSearchResult(topicBean);
            }

            private void showSearchResult(@NonNull TopicBean topicBean) {
                view.closeLoading();
                List<TopicBean> topics = topicBean.getTopics();
                if(topics == null || topics.isEmpty()) {
                    view.setEmptyPrompt(R.string.text_hint_topic_search);
                }else{
                    view.setTopicSearchData(topics);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleError(throwable);
            }

            private void handleError(Throwable throwable) {

            }
        }));

    }

    @Override
    public Observable<TopicBean> searchTopic(int page, int pageSize, String keyword) {
        // Returns null for a null or empty keyword, so a caller must check before subscribing.
        // Otherwise it builds the parameters for the given page and adds the keyword under "key".
        if (TextUtils.isEmpty(keyword)) {
            return null;
        } else {
            Map<String, Object> params = createPageParams(page);
            params.put("key", keyword);
            return remoteDataSource.getTopicApiService().getTopicSearchResult(params)
                    .compose(RxTransformers.<TopicBean>applyObservableSchedulers())
                    .onErrorReturn(new Function<Throwable, TopicBean>() {
                        @Override
                        public TopicBean apply(Throwable throwable) throws Exception {
                            Logger.d("获取话题列表失败~");
                            return new TopicBean();
                        }
                    });
        }
    }
    @Override
    public Observable<TopicBean> groundSearchTopic(int page, int pageSize, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        } else {
            Map<String, Object> params = createPageParams(page);
            // Sends the keyword as "q" to getTopicSearchResultNew; the null return and error
            // fallback match searchTopic.
            params.put("q", keyword);
            return remoteDataSource.getTopicApiService().getTopicSearchResultNew(params)
                    .compose(RxTransformers.<TopicBean>applyObservableSchedulers())
                    .onErrorReturn(new Function<Throwable, TopicBean>() {
                        @Override
                        public TopicBean apply(Throwable throwable) throws Exception {
                            Logger.d("获取话题列表失败~");
                            return new TopicBean();
                        }
                    });
        }
    }
}
