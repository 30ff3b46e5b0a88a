/*
 * Loads the tab list of the skills topic for the MoneyManagementSkillsContract view. It also
 * listens on RxBus for the string event that MMPPostPresenter posts once the list for topic id 0
 * is shown. The tabs request goes through RxTransformers, and addSubscribe registers it. The event
 * listener is registered separately through registerEvent, which must be called for that event to
 * close the view's loading state.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.TopicTabInfo;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class MoneyManagementSkillsPresenter extends BasePresenterImpl<MoneyManagementSkillsContract.View> implements MoneyManagementSkillsContract.Presenter {

    @Inject
    public MoneyManagementSkillsPresenter(){

    }

    @Override
    public void loadTopicSkillsTabs() {
        // Tabs are always requested for the fixed "skills" topic.
        addSubscribe(remoteDataSource.getTopicApiService().getTopicSkillsTabs("skills")
                .compose(RxTransformers.<List<TopicTabInfo>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<TopicTabInfo>>(view) {

                    @Override
                    public void onNext(List<TopicTabInfo> topicTabInfos) {
                        showSkillsTabs(topicTabInfos);
                    }

                    /**
                     * 显示投资技能tabs
                     */
                    public void showSkillsTabs(List<TopicTabInfo> topicTabInfos) {
                        view.setSkillsTabsData(topicTabInfos);
                    }

                    // Completion is overridden with an empty body, so finishing the stream
                    // triggers nothing from this subscriber.
                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void registerEvent() {
        // Subscribes to String events; any string posted on the bus reaches handleMessage, which
        // acts on only one value.
        addRxBusSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                handleMessage(s);
            }

            /**
             * 处理事件
             */
            public void handleMessage(String s) {
                // Only the exact event posted by MMPPostPresenter for topic id 0 closes the
                // loading view; any other string is ignored.
                if (s.equals("money_skill_recom_request")){
                    view.closeLoading();
                }
            }
        });
    }

}
