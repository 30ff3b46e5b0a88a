package com.aldator.talicaiclient.presenter.drataren;

import android.text.TextUtils;

import com.aldator.domain.EventType;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.model.bean.event.RefreshType;
import com.aldator.talicaiclient.model.bean.event.ReplyType;
import com.aldator.talicaiclient.model.bean.event.DratarenEvent;
import com.aldator.talicaiclient.presenter.main.BasePostContract;
import com.aldator.talicaiclient.presenter.main.PostPresenterImpl;
import com.aldator.talicaiclient.util.RxTransformers;
import com.aldator.talicaiclient.widget.SlidingTabView;

import de.greenrobot.event.EventBus;

import io.reactivex.annotations.NonNull;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter for drataren lists: personal pages, collections, categories, recommendations and topic
 * posts. It also keeps the latest tab tags and position reported by tab events.
 */
public class DratarenListPresenter extends PostPresenterImpl implements DratarenListContract.P {

    @Inject
    public DratarenListPresenter(){
    }

    private List<TagBean> tagDatas;
    private int position;
    /**
     * Set to true once a topic card is inserted into a first page, and cleared when
     * loadDratarenData asks for a first page. It shifts later page offsets.
     */
    private boolean hasTopics;//是否获取到话题数据

    @Override
    public List<TagBean> getTagDatas() {
        return tagDatas;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(RefreshType.class, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleRefresh((RefreshType) o);
            }

            public void handleRefresh(RefreshType refreshType) throws Exception {
                // Only refreshes whose source is "category" or "home_over" move the view to a
                // category. All other sources are ignored.
                if (TextUtils.equals(refreshType.source, "category")
                        || TextUtils.equals(refreshType.source, "home_over")) {
                    ((DratarenListContract.V) view).setCategory(refreshType.item_id, refreshType.category_id);
                }
            }
        });
        addRxBusSubscribe(ReplyType.class, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleReply((ReplyType) o);
            }

            public void handleReply(ReplyType replyType) throws Exception {
                // Types 3 and 4 redraw the whole list (position -1). Types 1 and 2 delete replies
                // by delCount.
                if (replyType.type == 3
                        || replyType.type == 4) {
                    ((BasePostContract.View) view).notifyDataSetChanged(-1, false);
                } else if (replyType.type == 1 || replyType.type == 2) {
                    ((DratarenListContract.V) view).deleteReply(replyType.delCount);
                }
            }
        });
        addRxBusSubscribe(SlidingTabView.TabSelectEvent.class, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleTabChange((SlidingTabView.TabSelectEvent) o);
            }

            public void handleTabChange(SlidingTabView.TabSelectEvent event) throws Exception {
                // An event carrying tags defines the tab list and is stored for getTagDatas and
                // getPosition. An event without tags is a selection change, and it scrolls to the
                // top only when selected is false.
                if (event.dataList != null) {
                    tagDatas = event.dataList;
                    position = event.position;
                } else {
                    if (!event.selected) {
                        ((DratarenListContract.V) view).scrollToFirst(event.selected);
                    }
                }
            }
        });
        addRxBusSubscribe(DratarenEvent.class, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleDratarenEvent((DratarenEvent) o);
            }

            public void handleDratarenEvent(DratarenEvent dratarenEvent) throws Exception {
                // Only type 1 removes a post from the list. Other types are ignored.
                if (dratarenEvent.type == 1) {
                    ((DratarenListContract.V) view).onActionDelete(dratarenEvent.postId);
                }
            }
        });
    }

    @Override
    public void loadDratarenData(int start, final String category_code, final String source, final long userId) {
        // The client's start counts the inserted topic card, but the server's offset does not. For
        // example, a client start of 10 becomes 9. A start of 0 is never changed.
        if (start == 0) {
            hasTopics = false;
        }
        if (hasTopics && start > 0) {
            start--;
        }
        // pageStart keeps the adjusted start so the callbacks can tell whether this was the first
        // page.
        final int pageStart = start;
        Map<String, Object> params = createPageParams(start);
        Flowable topicInfoObservable = null;
        Flowable observable;
        // The source strings pick the endpoint and must match the caller's strings exactly.
        // Personal and collection lists send type 4. A collection with no category_code sends
        // group_class "0". An empty category_code loads the recommendation list.
        if (TextUtils.equals(source, "personal_homepage")) {
            params.put("type", 4);
            observable = remoteDataSource.getTopicApiService().getDratarenMine(userId, params)
                    .compose(RxTransformers.applySchedulersAndUnwrapResponse());
        } else if (TextUtils.equals(source, "collecttion")) {
            params.put("group_class", category_code == null ? "0" : category_code);
            params.put("type", 4);
            observable = remoteDataSource.getTopicApiService().getDratarenCollects(userId, removeNullValues(params))
                    .compose(RxTransformers.<List<DratarenBean>>applySchedulersAndUnwrapResponse());
        } else if (TextUtils.isEmpty(category_code)) {
            observable = remoteDataSource.getTopicApiService().getDratarenRecommendList(removeNullValues(params))
                    .compose(RxTransformers.<List<DratarenBean>>applySchedulersAndUnwrapResponse());
        } else {
            params.put("category_code", category_code);
            observable = remoteDataSource.getTopicApiService().getDratarenList(removeNullValues(params))
                    .compose(RxTransformers.<List<DratarenBean>>applySchedulersAndUnwrapResponse());
            // Recommended topics are fetched only for the first page of a category.
            if (start == 0) {
                Map<String, Object> topicParams = createPageParams(-1);
                topicParams.put("category_code", category_code);
                topicInfoObservable = remoteDataSource.getTopicApiService().getDratarenRecommendTopics(removeNullValues(topicParams))
                        .compose(RxTransformers.<List<TopicInfo>>applySchedulersAndUnwrapResponse());
            }
        }
        // With no topic request there is a single call. An empty first page shows the empty view.
        if (topicInfoObservable == null) {
            addSubscribe((Disposable) observable.subscribeWith(new ErrorHandlingSubscriber<Object>(view){
                @Override
                public void onNext(Object obj) {
                    onDataLoaded((List<DratarenBean>) obj);
                }

                public void onDataLoaded(List<DratarenBean> data){
                    ((DratarenListContract.V) view).setData(data, pageStart == 0);
                    if (pageStart == 0 && data.size() == 0) {
                        ((BasePostContract.View) view).setEmptyView();
                    }
                }
            }));
            return;
        }
        addSubscribe((Disposable) Flowable.zip(observable, topicInfoObservable, new BiFunction<List<DratarenBean>, List<TopicInfo>, List<DratarenBean>>() {
            @Override
            public List<DratarenBean> apply(@NonNull List<DratarenBean> data, @NonNull List<TopicInfo> topics) throws Exception {
                // With no topics the posts are returned unchanged, and hasTopics is left as it
                // was.
                if (topics.isEmpty()) {
                    return data;
                }
                hasTopics = true;
                DratarenBean dratarenBean = new DratarenBean();
                dratarenBean.setTopics(topics);
                // The topic card goes after the first post, or at index 0 if the page is empty.
                // For example, 5 posts become 6 items with the card second.
                data.add(data.size() > 0 ? 1 : 0, dratarenBean);
                return data;
            }
        }).subscribeWith(new ErrorHandlingSubscriber<Object>(view){
            @Override
            public void onNext(Object obj) {
                onDataLoaded((List<DratarenBean>) obj);
            }

            public void onDataLoaded(List<DratarenBean> data){
                ((DratarenListContract.V) view).setData(data, pageStart == 0);
                if (pageStart == 0 && data.size() == 0) {
                    ((BasePostContract.View) view).setEmptyView();
                }
            }
        }));
    }

    @Override
    public void loadDratarenTopicPosts(final int start, long topicId,int type) {
        // The inserted similar-topics card shifts the server's offset by one, as in loadDratarenData.
        Map<String, Object> params = createPageParams(hasTopics && start > 0 ? start - 1 : start);
        params.put("type",type);
        // Later pages fetch posts only. The first page also fetches similar topics to insert.
        if (start > 0) {
            addSubscribe(remoteDataSource.getTopicApiService().getDratarenTopicPosts(topicId, params)
                    .compose(RxTransformers.<DratarenBean>applyWithDefaultInstance(DratarenBean.class))
                    .subscribeWith(new ErrorHandlingSubscriber<Object>(view){
                        @Override
                        public void onNext(Object obj) {
                            onPostsLoaded((DratarenBean) obj);
                        }

                        public void onPostsLoaded(DratarenBean data){
                            ((DratarenListContract.V) view).setData(data.getPosts(), start == 0);
                        }
                    }));
            return;
        }
        Flowable getTopicRecommendTopics = remoteDataSource.getTopicApiService().getTopicRecommendTopics(topicId)
                .compose(RxTransformers.<List<TopicInfo>>applySchedulersAndUnwrapResponse());
        addSubscribe((Disposable) Flowable.zip(
                remoteDataSource.getTopicApiService().getDratarenTopicPosts(topicId, params)
                        .compose(RxTransformers.<DratarenBean>applyWithDefaultInstance(DratarenBean.class)),
                getTopicRecommendTopics, new BiFunction<DratarenBean, List<TopicInfo>, DratarenBean>() {
                    @Override
                    public DratarenBean apply(@NonNull DratarenBean dratarenBean, @NonNull List<TopicInfo> topicInfos) throws Exception {
                        // The "similar topics" card is inserted at index 1 only on a first page
                        // with at least one post. It is inserted even if the topic list is empty.
                        if (start == 0 && dratarenBean != null && dratarenBean.getPosts().size() > 0) {
                            hasTopics = true;
                            DratarenBean dratarenBean2 = new DratarenBean();
                            dratarenBean2.setTopicRecomendTitle("相似话题");
                            dratarenBean2.setTopics(topicInfos);
                            dratarenBean.getPosts().add(1, dratarenBean2);
                        }
                        return dratarenBean;
                    }
                }).subscribeWith(new ErrorHandlingSubscriber<Object>(view){
            @Override
            public void onNext(Object obj) {
                onTopicPostsLoaded((DratarenBean) obj);
            }

            public void onTopicPostsLoaded(DratarenBean data){
                // group_request_end is posted only when a first page loads, never for later pages.
                EventBus.getDefault().post(EventType.group_request_end);
                ((DratarenListContract.V) view).setData(data.getPosts(), start == 0);
            }
        }));
    }

    @Override
    public void recommendDrataren(long id, boolean type) {
        Map<String, Object> params = createPageParams(-1);
        params.put("post_id", id);
        // A true type withdraws an existing recommendation. False recommends the post.
        if (type) {
            addSubscribe(remoteDataSource.getTopicApiService().dratarenUnRecommend(params)
                    .compose(RxTransformers.<DratarenBean>applySchedulersAndUnwrapResponse())
                    .subscribeWith(new ErrorHandlingSubscriber<Object>(view){
                        @Override
                        public void onNext(Object obj) {
                            onUnRecommendSuccess((DratarenBean) obj);
                        }

                        public void onUnRecommendSuccess(DratarenBean data){
                            ((BasePostContract.View) view).showErrorMsg("取消推荐成功");
                        }
                    }));
        } else {
            addSubscribe(remoteDataSource.getTopicApiService().dratarenRecommend(params)
                    .compose(RxTransformers.<DratarenBean>applySchedulersAndUnwrapResponse())
                    .subscribeWith(new ErrorHandlingSubscriber<Object>(view){
                        @Override
                        public void onNext(Object obj) {
                            onRecommendSuccess((DratarenBean) obj);
                        }

                        public void onRecommendSuccess(DratarenBean data){
                            ((BasePostContract.View) view).showErrorMsg("推荐成功");
                        }
                    }));
        }
    }

}
