/*
 * Loads the topics of one category page by page for a topic picker and sends follow requests.
 * getTopics adds the is_drataren flag to the page parameters and hands off to loadTopics, which
 * parses the category id and fetches the list. Every outcome there, whether success, API error or
 * other error, ends with view.closeRefresh. followTopic changes the follower count locally before
 * the request and ignores the reply.
 */
package app.drataren.presenter;

import com.aldator.network.ApiClient;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.model.bean.DratarenTopicBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.drataren.WorthTopicSelectFragmentContract;

import java.util.List;
import java.util.Map;

public class WorthTopicSelectPresenter extends RxPresenter<WorthTopicSelectFragmentContract.V> implements WorthTopicSelectFragmentContract.P {

    @Override
    public void followTopic(DratarenTopicBean fundTopicBean) {
        // isFollowed is read as the state after the toggle: true adds a follower and false removes
        // one, so 10 becomes 11 or 9. The count is not restored if the request fails.
        fundTopicBean.setFollowerCount(fundTopicBean.isFollowed() ? fundTopicBean.getFollowerCount() + 1 : fundTopicBean.getFollowerCount() - 1);
        addDisposable(ApiClient.getDratarenService().follow(fundTopicBean.getTopic_id())
                .compose(RxTransformers.<TopicBean>unwrapWithDefault(TopicBean.class))
                .subscribeWith(new ErrorHandlingObserver<TopicBean>(view) {
                    @Override
                    public void onNext(TopicBean topicBean) {

                    }
                }));
    }

    @Override
    public void getTopics(String categoryId, int mCurrentPage, boolean isDrataren) {
        Map<String, Object> map = getPageParams(mCurrentPage);
        // The flag is sent as 1 or 0 rather than as a boolean.
        map.put("is_drataren", isDrataren ? 1 : 0);
        loadTopics(categoryId, map);
    }

    public final void loadTopics(String categoryId, Map<String, Object> map) {
        int category;
        // A category id that is not an integer, such as "abc" or null, throws
        // NumberFormatException here and falls back to category 0 instead of failing the load.
        try {
            category = Integer.parseInt(categoryId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            category = 0;
        }
        addDisposable(ApiClient.getDratarenService().getDratarenTopicByCategory2(category, map)
                .compose(RxTransformers.<List<DratarenTopicBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<DratarenTopicBean>>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        view.closeRefresh();
                        super.handleApiException(e);
                    }

                    @Override
                    public void onNext(List<DratarenTopicBean> fundTopicBeans) {
                        view.setTopicData(fundTopicBeans);
                        view.closeRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.closeRefresh();
                    }
                }));
    }
}
