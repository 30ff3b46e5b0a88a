/*
 * Loads a post's reward summary and the list of users who rewarded it, and sends a reward of a
 * chosen amount. Each result is handed to the attached view. A successful reward is also posted on
 * RxBus so other subscribers learn of it. Requests go through ApiClient, are unwrapped by
 * RxTransformers, and are registered with addDisposable.
 */
package app.topic.presenter;

import com.aldator.network.ApiClient;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.model.bean.RewardBean;
import com.aldator.talicaiclient.presenter.topic.PostRewardContract;

import java.util.List;
import java.util.Map;
import app.events.RxBus;

public class PostRewardPresenter extends RxPresenter<PostRewardContract.View> implements PostRewardContract.Presenter {


    @Override
    public void loadRewardInfo(long postId) {
        // showLoading is called before the request is issued.
        view.showLoading();
        addDisposable(ApiClient.getCommunityApi().getRewardInfo(postId)
                .compose(RxTransformers.<RewardBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<RewardBean>(view) {
                    @Override
                    public void onNext(RewardBean rewardBean) {
                        view.setRewardInfo(rewardBean);
                    }
                }));
    }

    @Override
    public void loadRewardUsers(int size, long postId) {
        // The size argument is passed to getPageParams as its paging value.
        Map<String, Object> params = getPageParams(size);
        addDisposable(ApiClient.getCommunityApi().getRewardUsers(postId, params)
                .compose(RxTransformers.<List<UserBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<UserBean>>(view) {
                    @Override
                    public void onNext(List<UserBean> userBeen) {
                        view.setRewardUsers(userBeen);
                    }
                }));
    }

    @Override
    public void rewardPost(long id, int score) {
        // Without an attached view, no loading is shown and no request is made.
        if (view == null) {
            return;
        }

        view.showLoading();
        // The post id is sent both in the call path and as "post_id" in the parameters, together
        // with the amount.
        Map<String, Object> params = getPageParams(-1);
        params.put("post_id", id);
        params.put("amount", score);

        addDisposable(ApiClient.getCommunityApi().rewardPost(id, params)
                .compose(RxTransformers.<RewardBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<RewardBean>(view) {
                    @Override
                    public void onNext(RewardBean rewardBean) {
                        // The response's amount is overwritten with the score that was sent. The
                        // view and RxBus subscribers therefore see the amount the user chose, e.g.
                        // rewarding 50 yields a bean with amount 50.
                        rewardBean.setAmount(score);
                        view.onRewardSuccess(rewardBean);
                        // The bean is posted on RxBus after the view has handled the success, so
                        // other screens receive the same amended bean.
                        RxBus.getInstance().post(rewardBean);
                    }
                }));
    }

}
