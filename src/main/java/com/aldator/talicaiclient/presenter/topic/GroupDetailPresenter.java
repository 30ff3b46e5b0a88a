/*
 * Presenter for a group's detail screen. It loads the group by id, passes its header info, top
 * tabs with their labels, bottom tabs and latest topics to the view, and then records a view event
 * for analytics. It also closes the view's loading state whenever a refresh-finished event arrives
 * on the bus.
 */
package com.aldator.talicaiclient.presenter.topic;

import app.core.analytics.Analytics;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.GroupTabBean;
import com.aldator.talicaiclient.model.bean.TabItemBean;
import com.aldator.talicaiclient.model.bean.event.RefreshFinishedType;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class GroupDetailPresenter extends BasePresenterImpl<GroupDetailContract.View> implements GroupDetailContract.Presenter {

    @Inject
    public GroupDetailPresenter() {
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(RefreshFinishedType.class, new Consumer<RefreshFinishedType>() {
            @Override
            public void accept(RefreshFinishedType refreshFinishedType) throws Exception {
                handleRefreshFinished(refreshFinishedType);
            }
            public void handleRefreshFinished(RefreshFinishedType busType) throws Exception{
                // Any RefreshFinishedType event closes loading; its content is not checked.
                view.closeLoading();
            }
        });
    }

    @Override
    public void loadGroupTabsData(boolean resetToDefault, final long groupId, final String source) {
        // The group id and source are final so the callback can pass them to analytics.
        addSubscribe(remoteDataSource.getTopicApiService().getGroupDetail(groupId)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<GroupTabBean>(view) {
                    @Override
                    public void onNext(GroupTabBean response) {
                        handleGroupTabs(response);
                    }

                    public void handleGroupTabs(GroupTabBean data){
                        List<TabItemBean> topTabs = data.getTopTabs();
                        // Header info is set first, before any tabs.
                        view.setGroupInfo(data.getName(), data.getSubTitle(), data.getAvatar(), data.getColor());
                        if(topTabs != null){
                            // Labels are built in the same order as the tabs, so label i names tab
                            // i.
                            String[] topTabLabels = new String[topTabs.size()];
                            for(int i = 0; i < topTabs.size(); i++){
                                topTabLabels[i] = topTabs.get(i).getName();
                            }
                            view.setGroupTopTabsData(data.getTopTabs(), topTabLabels);
                        }
                        // Bottom tabs and latest topics are passed even when the top tabs are
                        // null.
                        view.setGroupBottomTabsData(data.getBottomTabs());
                        view.setRecommendTopic(data.getLatestTopics());

                        // The event is tracked only after a successful load, using the name from
                        // the response.
                        trackGroupView(groupId, data.getName(), source);
                    }
                }));
    }

    private void trackGroupView(long groupId, String groupName, String source){
        // The group id is sent as a string.
        Analytics.track("GroupView", "group_id", String.valueOf(groupId), "group_name", groupName, "source", source);
    }
}
