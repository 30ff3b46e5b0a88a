/*
 * Builds item lists for choosing a topic. loadRecommendTopicData groups the joined and suggested
 * topics under header items. loadNormalTopicData lists the recommended topics for an id as a flat
 * list. Both fetch a TopicBean through the topic API service, unwrap it with RxTransformers, turn
 * it into a MultiItemEntity list in a map step, and pass that list to view.setData.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.TextItem;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TopicNormalPresenter extends BasePresenterImpl<TopicNormalContract.View> implements TopicNormalContract.Presenter {

    @Inject
    public TopicNormalPresenter(){

    }

    @Override
    public void loadRecommendTopicData() {
        addSubscribe(remoteDataSource.getTopicApiService().getRecommendTopicList()
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .map(new Function<Object, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> apply(Object data) throws Exception {
                        return buildTopicItems((TopicBean)data);
                    }

                    private List<MultiItemEntity> buildTopicItems(TopicBean data) {
                        // The order is fixed: the opt-out header always comes first, then the
                        // joined group, then the may-interest group. A group is added only when
                        // its list is non-null and non-empty. For example, 3 joined topics and no
                        // suggestions give a two-item list: the opt-out header and a joined header
                        // holding those 3 topics.
                        List<MultiItemEntity> result = new ArrayList<>();

                        TextItem headerItem = new TextItem("不发布到话题");
                        // The opt-out header holds a single placeholder TopicBean built from a
                        // fixed label and an empty string, not a fetched topic.
                        headerItem.addTopic(new TopicBean("不把帖子发布到话题",""));
                        // Every header built here starts collapsed.
                        headerItem.setExpanded(false);
                        result.add(headerItem);

                        List<TopicBean> joinedTopicList = data.getJoined_topics();
                        if(joinedTopicList != null && !joinedTopicList.isEmpty()){
                            TextItem joinedHeaderItem = new TextItem("我参与过的");
                            joinedHeaderItem.addTopics(joinedTopicList);
                            joinedHeaderItem.setExpanded(false);
                            result.add(joinedHeaderItem);
                        }

                        List<TopicBean> recommendTopicList = data.getMay_interest_topics();
                        if(recommendTopicList != null && !recommendTopicList.isEmpty()){
                            TextItem recommendHeaderItem = new TextItem("可能感兴趣的话题");
                            recommendHeaderItem.addTopics(recommendTopicList);
                            recommendHeaderItem.setExpanded(false);
                            result.add(recommendHeaderItem);
                        }

                        return result;
                    }
                })
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object data) {
                        showItems((List<MultiItemEntity>) data);
                    }

                    private void showItems(List<MultiItemEntity> data) {
                        view.setData(data);
                    }
                }));
    }

    @Override
    public void loadNormalTopicData(long id) {
        addSubscribe(remoteDataSource.getTopicApiService().getNormalTopicList(id)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .map(new Function<Object, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> apply(Object o) throws Exception {
                        return buildRecommendItems((TopicBean) o);
                    }

                    private List<MultiItemEntity> buildRecommendItems(TopicBean data) {
                        List<MultiItemEntity> result = new ArrayList<>();
                        // Each recommended TopicBean is added as is, since TopicBean is itself a
                        // MultiItemEntity. A null recommend_topics gives an empty list, which is
                        // still sent to the view.
                        if(data.getRecommend_topics() != null){
                            for(TopicBean item:data.getRecommend_topics()){
                                result.add(item);
                            }
                        }
                        return result;
                    }
                })
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object data) {
                        showItems((List<MultiItemEntity>) data);
                    }

                    private void showItems(List<MultiItemEntity> data) {
                        view.setData(data);
                    }
                }));
    }
}
