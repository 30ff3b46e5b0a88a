/*
 * Loads reward details for a post and sends a reward of a given coin amount, both through the
 * topic API service, with responses unwrapped by RxTransformers. Each call shows loading first and
 * passes failures to an ErrorHandlingSubscriber built with the view. A successful reward updates
 * the view and publishes the resulting RewardBean on RxBus for other subscribers.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.RewardBean;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

public class PostRewardPresenter extends BasePresenterImpl<PostRewardContract.View>
        implements PostRewardContract.Presenter {
    @Inject
    public PostRewardPresenter() {
    }

    @Override
    public void loadRewardInfo(long postId) {
        view.showLoading();
        addSubscribe(remoteDataSource.getTopicApiService().getRewardInfo(postId)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object obj) {
                        showRewardInfo((RewardBean) obj);
                    }

                    public void showRewardInfo(RewardBean bean) {
                        view.setRewardInfo(bean);
                    }
                }));
    }

    @Override
    public void rewardPost(long postId, final int rewardcoin) {
        view.showLoading();
        Map<String, Object> params = createPageParams(-1);
        params.put("post_id", postId);
        // The post id goes both into the request path argument and into the parameter map, next to
        // the coin amount.
        params.put("amount", rewardcoin);
        addSubscribe(remoteDataSource.getTopicApiService().rewardPost(postId, params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object obj) {
                        onRewardPosted((RewardBean) obj);
                    }

                    public void onRewardPosted(RewardBean rewardBean) {
                        // The amount in the response is replaced with the value the caller passed,
                        // so the view and RxBus subscribers see the requested amount.
                        rewardBean.setAmount(rewardcoin);
                        view.onRewardSuccess(rewardBean);
                        RxBus.getInstance().post(rewardBean);
                    }
                }));
    }
}
