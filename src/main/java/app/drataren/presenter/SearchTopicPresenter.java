/*
 * Presenter for topic search: textChanges turns typing into debounced search requests, and
 * searchTopic builds each request. searchTopic returns the request Observable, and when type is
 * not 0 it also subscribes to it itself and pushes the results to the view. With type 0 the caller
 * subscribes instead, and that is how textChanges uses it inside switchMap. Request errors are
 * logged and replaced with an empty TopicBean, so a failed search still delivers a value.
 * registerEvent closes the page on any FinishActivityType event.
 */
package app.drataren.presenter;

import com.aldator.network.ApiClient;

import android.text.TextUtils;
import android.widget.EditText;

import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.model.bean.event.FinishActivityType;
import com.aldator.talicaiclient.presenter.drataren.SearchTopicContract;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *     desc   : 搜索话题
 * </pre>
 */

public class SearchTopicPresenter extends RxPresenter<SearchTopicContract.V> implements SearchTopicContract.P {

    @Override
    public void registerEvent() {
        subscribeEvent(FinishActivityType.class, new Consumer<FinishActivityType>() {
            @Override
            public void accept(FinishActivityType finishActivityType) throws Exception {
                // The view is checked for null before finishing the page.
                if (view != null) {
                    view.finishPage();
                }
            }
        });
    }

    @Override
    public io.reactivex.Observable<TopicBean> searchTopic(int type, final int pageType, String keyword) {

        // An empty or null keyword returns null with no request; textChanges filters out empty
        // text first, so its switchMap never receives this null.
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }

        //获取话题列表
        Map<String, Object> data = getPageParams(type);
        data.put("key", keyword);
        // Page types 1 and 2 narrow the search with type "drataren"; any other page type sends no
        // type key.
        if (pageType == 1 || pageType == 2) {
            data.put("type", "drataren");
        }
        io.reactivex.Observable<TopicBean> topics = ApiClient.topicApi().getTopicSearchResult(data)
                .compose(RxTransformers.<TopicBean>unwrapObservable())
                .onErrorReturn(new Function<Throwable, TopicBean>() {
                    @Override
                    public TopicBean apply(Throwable throwable) {
                        com.orhanobut.logger.Logger.d("获取话题列表失败~");
                        return new TopicBean();
                    }
                });

        // Example: a load-more call with type 1 is subscribed here and fills the view, while the
        // textChanges path passes 0 and subscribes through switchMap.
        if (type != 0) {
            addDisposable(topics.subscribe(new Consumer<TopicBean>() {
                @Override
                public void accept(TopicBean topicBeen) {
                    view.closeLoading();
                    List<TopicBean> log2 = topicBeen.getTopics();
                    view.setTopicSearchData(log2);
                }
            }));
        }

        return topics;

    }

    @Override
    public void textChanges(EditText editText, final int pageType) {
        // RxBinding emits the field's text on subscription and after each change; debounce lets
        // text through only after 400 ms with no new edit, and switchMap drops a running search
        // when newer text arrives, so stale results do not overwrite newer ones.
        addDisposable(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(editText)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .debounce(400, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) {
                        return charSequence.length() > 0;
                    }
                })
                .switchMap(new Function<CharSequence, ObservableSource<TopicBean>>() {
                    @Override
                    public ObservableSource<TopicBean> apply(CharSequence s) {
                        // The keyword is set on the view before its search starts.
                        view.setKeyword(s.toString());
                        // Type 0 keeps searchTopic from subscribing itself, so switchMap is the
                        // only subscriber to this request.
                        return searchTopic(0, pageType, s.toString());
                    }
                })
                .subscribe(new Consumer<TopicBean>() {
                    @Override
                    public void accept(TopicBean topicBeen) {
                        view.closeLoading();
                        List<TopicBean> log2 = topicBeen.getTopics();
                        view.setTopicSearchData(log2);

                    }
                }, new Consumer<Throwable>() {
                    // Errors are swallowed; request failures already become empty beans, and any
                    // other error ends this subscription, after which typing starts no more
                    // searches.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //do nothing
                    }
                }));

    }
}
