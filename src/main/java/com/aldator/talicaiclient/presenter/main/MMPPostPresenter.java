/*
 * Loads the post list for a tab of the skills topic, and that topic's notice, and passes both to
 * the MMPPostContract view. Each request goes through RxTransformers for scheduling and
 * unwrapping, and addSubscribe registers its subscription. Errors go to an ErrorHandlingSubscriber
 * bound to the view. After a post list is shown for topic id 0, a string event is posted on RxBus;
 * MoneyManagementSkillsPresenter listens for it to close its loading state. The last notice
 * received is kept for getNoticeBean.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.NoticeBean;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

public class MMPPostPresenter extends BasePresenterImpl<MMPPostContract.View> implements MMPPostContract.Presenter {

    /**
     * Last notice delivered by getNotice; it stays null until the first notice arrives.
     */
    private NoticeBean notice;

    @Inject
    public MMPPostPresenter(){

    }

    @Override
    public void getPosts(String tabKey, int page, String sortType) {
        // createPageParams supplies the paging entries for the given page, and the sort type is
        // added under "type" before the request is sent.
        Map<String, Object> pageParams = createPageParams(page);
        pageParams.put("type",sortType);
        addSubscribe(remoteDataSource.getTopicApiService().getSkillsTopicList(tabKey, pageParams)
                .compose(RxTransformers.<List<PostInfo>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<PostInfo>>(view) {

                    @Override
                    public void onNext(List<PostInfo> postInfos) {
                        showPosts(postInfos);
                    }

                    /**
                     * 显示投资技能列表
                     */
                    public void showPosts(List<PostInfo> postInfos) {
                        view.setData(postInfos);
                        //topicId为0时发出事件，通知关闭加载中
                        if (view.getTopic().getTopicId() == 0){
                            // This string must match the one MoneyManagementSkillsPresenter
                            // compares against in handleMessage, or the loading view there is
                            // never closed.
                            RxBus.getInstance().post("money_skill_recom_request");
                        }
                    }
                }));
    }

    @Override
    public void getNotice(String key) {
        // The notice is always requested for the fixed "skills" topic.
        addSubscribe(remoteDataSource.getTopicApiService().getTopicNotice("skills")
                .compose(RxTransformers.<NoticeBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<NoticeBean>(view) {
                    @Override
                    public void onNext(NoticeBean noticeBean) {
                        showNotice(noticeBean);
                    }

                    /**
                     * 显示通知信息
                     */
                    public void showNotice(NoticeBean noticeBean) {
                        // Each successful response replaces the earlier notice before the view is
                        // updated.
                        notice = noticeBean;
                        view.setNoticeData(noticeBean);
                    }

                }));
    }

    /**
     * Returns null if getNotice has not yet delivered a result.
     */
    public NoticeBean getNoticeBean() {
        return notice;
    }
}
