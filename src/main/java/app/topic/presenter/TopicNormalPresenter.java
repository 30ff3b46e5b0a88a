/*
 * Loads topic lists and reshapes them into MultiItemEntity rows for the view.
 * loadRecommendTopicData builds collapsed, expandable groups: a fixed first group with two
 * built-in entries, then joined topics and may-interest topics. loadNormalTopicData flattens a
 * group's recommended topics into a flat list. In both, the reshaping runs in map before the
 * observer passes the list to setData.
 */
package app.topic.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.presenter.topic.TopicNormalContract;

import app.base.RxPresenter;

import app.base.ErrorHandlingObserver;

import app.util.RxTransformers;

import app.adapter.entity.TypedItem;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class TopicNormalPresenter extends RxPresenter<TopicNormalContract.View> implements TopicNormalContract.Presenter {

    @Override
    public void loadRecommendTopicData() {
        Disposable disposable = apiManager.communityApi()
                .getRecommendTopicList()
                .compose(RxTransformers.<TopicBean>unwrapFlowable())
                .map(new Function<TopicBean, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> apply(TopicBean topicBean) throws Exception {
                        List<MultiItemEntity> entityList = new ArrayList<>();
                        //手动创建一个新话题
                        TypedItem newItem = new TypedItem("");
                        newItem.addSubItem(new TopicBean("创建新话题", 1));
                        newItem.addSubItem(new TopicBean("不把帖子发布到话题", 0));
                        // Every group is added collapsed.
                        newItem.setExpanded(false);
                        entityList.add(newItem);
                        List<TopicBean> joinedTopics = topicBean.getJoined_topics();
                        // A section is added only when it has topics, so the list holds one to
                        // three groups. With joined topics only, the result is the fixed group
                        // plus one section.
                        if (joinedTopics != null && !joinedTopics.isEmpty()) {
                            TypedItem item = new TypedItem("我参与过的");
                            // The response's topic list itself becomes the group's sub-items.
                            item.setSubItems(joinedTopics);
                            item.setExpanded(false);
                            entityList.add(item);
                        }
                        List<TopicBean> mayInterstTopics = topicBean.getMay_interest_topics();
                        // May-interest topics always come after joined topics.
                        if (mayInterstTopics != null && !mayInterstTopics.isEmpty()) {
                            TypedItem item = new TypedItem("可能感兴趣的话题");
                            item.setSubItems(mayInterstTopics);
                            item.setExpanded(false);
                            entityList.add(item);
                        }
                        return entityList;
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<List<MultiItemEntity>>(view) {
                    @Override
                    public void onNext(List<MultiItemEntity> result) {
                        TopicNormalPresenter.this.view.setData(result);
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void loadNormalTopicData(long groupId) {
        Disposable disposable = apiManager.communityApi()
                .getNormalTopicList(groupId)
                .compose(RxTransformers.<TopicBean>unwrapFlowable())
                .map(new Function<TopicBean, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> apply(TopicBean topicBean) throws Exception {
                        List<MultiItemEntity> entityList = new ArrayList<>();
                        List<TopicBean> recommendTopics = topicBean.getRecommend_topics();
                        // Null or empty recommendations give an empty list, and setData still
                        // receives it.
                        if (recommendTopics != null && !recommendTopics.isEmpty()) {
                            for (TopicBean bean : recommendTopics) {
                                // Each TopicBean is added directly as a row, in response order,
                                // with no group header.
                                entityList.add(bean);
                            }
                        }
                        return entityList;
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<List<MultiItemEntity>>(view) {
                    @Override
                    public void onNext(List<MultiItemEntity> result) {
                        TopicNormalPresenter.this.view.setData(result);
                    }
                });
        addDisposable(disposable);
    }
}
