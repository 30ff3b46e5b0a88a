/*
 * Drives the list of topics the user follows. It loads the list from the topic API, reloads it
 * when a sort code arrives on RxBus, toggles push notifications for a topic and unfollows a topic.
 * Each request is added to the shared subscription list, and only a successful emission updates
 * the view, either by row position or with the loaded list. registerEvent must run before sort
 * events can trigger reloads.
 */
package com.aldator.talicaiclient.presenter.topic;

import android.text.TextUtils;

import app.core.analytics.Analytics;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.Map;

import javax.inject.Inject;

public class MyAttentionTopicPresenter extends BasePresenterImpl<MyAttentionTopicContract.View>
        implements MyAttentionTopicContract.Presenter {

    @Inject
    public MyAttentionTopicPresenter() {
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer sortType) throws Exception {
                handleSortEvent(sortType);
            }

            private void handleSortEvent(Integer sortType) {
                // Codes 0 and 11 add an order of desc and asc; codes 1 to 3 send no order. Any
                // other code is ignored and no request is made. Every reload passes 0 as the first
                // argument.
                switch (sortType) {
                    case 0:
                        loadFollowedTopicData(0, sortType, "desc");
                        break;
                    case 1:
                        loadFollowedTopicData(0, sortType, null);
                        break;
                    case 2:
                        loadFollowedTopicData(0, sortType, null);
                        break;
                    case 3:
                        loadFollowedTopicData(0, sortType, null);
                        break;
                    case 11:
                        loadFollowedTopicData(0, sortType, "asc");
                        break;
                }
            }
        });
    }

    @Override
    public void loadFollowedTopicData(int targetId, int type, String order) {
        // The first argument only feeds the paging params.
        Map<String, Object> params = createPageParams(targetId);
        // Type 0 is sent as 1 and other types pass through unchanged. So sort code 0 queries type
        // 1 with order desc, while 11 queries type 11 with order asc.
        params.put("type", type == 0 ? 1 : type);
        // A null or empty order leaves the key out of the request.
        if (!TextUtils.isEmpty(order)) {
            params.put("order", order);
        }
        addSubscribe(remoteDataSource.getTopicApiService().getFollowedTopicList(params)
                .compose(RxTransformers.<TopicBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<TopicBean>(view) {
                    @Override
                    public void onNext(TopicBean data) {
                        handleTopics(data);
                    }

                    private void handleTopics(TopicBean data) {
                        // A null or empty topic_settings list shows the empty view. Otherwise the
                        // list itself is handed to the view.
                        if (data.getTopic_settings() == null || data.getTopic_settings().isEmpty()) {
                            view.setEmptyView();
                        } else {
                            view.setTopicData(data.getTopic_settings());
                        }

                    }
                }));
    }

    @Override
    public void pushSetting(final int position, long targetId, final boolean checked) {
        addSubscribe(remoteDataSource.getTopicApiService().changePushState(targetId)
                .compose(RxTransformers.<TopicBean>applyWithDefaultInstance(TopicBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<TopicBean>(view) {
                    @Override
                    public void onNext(TopicBean result) {
                        handleTopicUpdate(result);
                    }

                    private void handleTopicUpdate(TopicBean result) {
                        // The view is told the opposite of the checked state that was passed in,
                        // and only after the server call has emitted. On an error the view gets no
                        // notifyDataChange from here.
                        view.notifyDataChange(position, !checked);
                    }
                }));
    }

    @Override
    public void unFollow(final int position, final long topicId) {
        addSubscribe(remoteDataSource.getTopicApiService().follow(topicId)
                .compose(RxTransformers.<TopicBean>applyWithDefaultInstance(TopicBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<TopicBean>(view) {
                    @Override
                    public void onNext(TopicBean data) {
                        handleUnfollow(data);
                    }

                    private void handleUnfollow(TopicBean data) {
                        // The row is removed at the position captured when unFollow was called,
                        // once the follow endpoint responds.
                        view.removeData(position);
                    }
                }));
        // Runs right after subscribing, without waiting for the response, so the event is recorded
        // whether or not the request later succeeds.
        Analytics.track("FollowClick", new Object[]{"target_id_follow", Long.valueOf(topicId), "op_action", "取消关注", "follow_target", "话题"});
    }
}
