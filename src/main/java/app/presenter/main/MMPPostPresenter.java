/*
 * Loads a topic notice and a post list for the view through the community service. getNotice keeps
 * the latest NoticeBean in the public noticeBean field, which getNoticeBean reads, and passes it
 * to the view. getPosts builds paging parameters plus a type and shows the posts. When the view's
 * topic id is 0, it also posts an event on RxBus. Both subscriptions are handed to addDisposable.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.model.bean.NoticeBean;
import com.aldator.talicaiclient.presenter.main.MMPPostContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import java.util.List;
import java.util.Map;
import app.events.RxBus;

public class MMPPostPresenter extends RxPresenter<MMPPostContract.View>
        implements MMPPostContract.Presenter{
    /**
     * Latest notice from getNotice; it stays null until the first successful response.
     */
    public NoticeBean noticeBean;

    @Override
    public void getNotice(String type) {
        ErrorHandlingObserver<NoticeBean> subscription = ApiClient.getCommunityService().getTopicNotice("skills")
                .compose(RxTransformers.<NoticeBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<NoticeBean>(view) {
                    @Override
                    public void onNext(NoticeBean data) {
                        // The field is set before the view is updated, so getNoticeBean already
                        // returns this notice while setNoticeData runs.
                        noticeBean = data;
                        view.setNoticeData(data);
                    }
                });
        addDisposable(subscription);
    }

    @Override
    public void getPosts(String topic, int page, String type) {
        // getPageParams from the RxPresenter base supplies the paging entries for page, and "type"
        // is added on top of them.
        Map<String, Object> params = getPageParams(page);
        params.put("type", type);
        ErrorHandlingObserver<List<PostInfo>> subscription = ApiClient.getCommunityService().getSkillsTopicList(topic, params)
                .compose(RxTransformers.<List<PostInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<PostInfo>>(view) {
                    @Override
                    public void onNext(List<PostInfo> data) {
                        view.setData(data);
                        // Only for topic id 0 is "money_skill_recom_request" posted on the bus,
                        // and this happens after setData has shown the posts.
                        if (view.getTopic().getTopicId() == 0){
                            RxBus.getInstance().post("money_skill_recom_request");
                        }
                    }
                });
        addDisposable(subscription);
    }

    public NoticeBean getNoticeBean() {
        return noticeBean;
    }
}
