/*
 * Loads recommended content for a post, and further recommended posts page by page. Results reach
 * the view by casting the inherited view to PostRecommendContract.View. It also records
 * recommendation clicks to analytics. It extends PostActionPresenter, and pageIndex is the only
 * state it keeps.
 */
package app.topic.presenter;

import com.aldator.network.ApiClient;

import app.base.ErrorHandlingObserver;
import app.presenter.main.PostActionPresenter;
import app.util.RxTransformers;

import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.model.bean.RecommendContentBean;
import com.aldator.talicaiclient.presenter.topic.PostRecommendContract;

import java.util.List;
import java.util.Map;
import app.core.analytics.Analytics;

public class PostRecommendPresenter extends PostActionPresenter implements PostRecommendContract.Presenter {

    /**
     * This is the next page number for loadRecommendData2. It starts at 1 and advances by one each
     * time a request is built, so successive calls send pages 1, 2, 3. Nothing shown here resets
     * it.
     */
    public int pageIndex = 1;


    @Override
    public void loadRecommendData(long postId) {
        addDisposable(ApiClient.getCommunityApi().getRecommendList(postId)
                .compose(RxTransformers.<List<RecommendContentBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<RecommendContentBean>>(null) {
                    @Override
                    public void onNext(List<RecommendContentBean> datas) {
                        ((PostRecommendContract.View) view).setData(datas);
                    }
                }));
    }

    @Override
    public void loadRecommendData2(long postId, int index) {
        Map<String, Object> params = getPageParams(-1);
        // Each request asks for 20 items for the given post id.
        params.put("post_id", postId);
        params.put("size", 20);
        // The post-increment sends the current value and then advances it. The next call asks for
        // the following page whether or not this request succeeds.
        params.put("page", pageIndex++);

        addDisposable(ApiClient.getCommunityApi().getMorePostRecommend(params)
                .compose(RxTransformers.<List<PostInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<PostInfo>>(null) {
                    @Override
                    public void onNext(List<PostInfo> postInfos) {
                        ((PostRecommendContract.View) view).setData2(postInfos);
                    }
                }));
    }

    @Override
    public void track(long title, PostInfo postInfo, int position) {
        // The post id and the recommendation source number are sent as strings, the title as it
        // is, and the list position as the row value.
        Analytics.track("PostRecommendClick",
                "post_id", String.valueOf(postInfo.getPostId()),
                "post_title", postInfo.getTitle(),
                "recommend_source", String.valueOf(title),
                "row", position);
    }

    public static class RecommendHolder {

    }
}
