/*
 * Backs a screen of followed users. It loads that list from the user API, toggles follow state for
 * a tapped user, and loads a product's timeline. A toggle branches on the bean's is_following
 * flag, calls follow or unfollow, keeps the bean's flag in step with the result, and posts the
 * outcome on the greenrobot EventBus. Each toggle also sends one FollowClick analytics event whose
 * source names this screen.
 */
package com.aldator.talicaiclient.presenter.main;

import app.core.analytics.Analytics;
import com.aldator.domain.EventType;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.AttentionStatusBean;
import com.aldator.talicaiclient.util.RxTransformers;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FollowedPresenter extends BasePresenterImpl<FollowedContract.View> implements FollowedContract.Presenter {
    @Inject
    public FollowedPresenter() {
    }

    @Override
    public void loadFolloweds(long userId) {
        addSubscribe(apiManager.getUserApi().getFolloweds(userId)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<UserBean>>(view) {
                    @Override
                    public void onNext(List<UserBean> followeds) {
                        handleFolloweds(followeds);
                    }

                    public void handleFolloweds(List<UserBean> followeds) {
                        FollowedPresenter.this.view.setFollowedData(followeds);
                    }
                }));
    }

    @Override
    public void attentionUser(final UserBean userBean) {
        // The loading indicator is shown before either branch. Both requests use an
        // ErrorHandlingSubscriber built with the view.
        view.showLoading();
        if (!userBean.getIs_following()) {
            //添加关注
            concernUser(userBean);
            // By this point the request has only been subscribed, so the event is tracked whether
            // or not the follow later succeeds.
            trackFollowClick(userBean.getUserId(), "关注", "用户", "新增粉丝页");
        } else {
            //取消关注
            cancelConcern(userBean);
            trackFollowClick(userBean.getUserId(),"取消关注","用户","新增粉丝页");
        }
    }

    private void concernUser(final UserBean userBean) {
        addSubscribe(apiManager.getUserApi().followUser(userBean.getUserId())
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean result) {
                        handleConcernResult(result);
                    }

                    public void handleConcernResult(UserBean result) {
                        // The flag turns true only after the server confirms, so a failed follow
                        // leaves the bean showing not-followed.
                        userBean.setIs_following(true);
                        EventBus.getDefault().post(EventType.concern_cuccess);
                    }
                }));
    }

    private void cancelConcern(UserBean userBean) {
        final UserBean dbUser = userBean;
        // Unfollowing updates the bean before the request is sent, unlike following, which waits
        // for the server; the event is posted on success, and a failure restores the bean.
        dbUser.setIs_following(false);


        addSubscribe(apiManager.getUserApi().unFollow(userBean.getUserId())
                .compose(RxTransformers.applyWithDefaultInstance(UserBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        handleCancelResult(userBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Puts back the flag that was cleared before sending, then lets the usual
                        // error handling run.
                        dbUser.setIs_following(true);
                        super.onError(t);
                    }

                    public void handleCancelResult(UserBean userBean) {
                        EventBus.getDefault().post(EventType.cancel_concern_success);
                    }
                }));
    }

    @Override
    public void loadProductData(int page, String productId) {
        // Params are the map from createPageParams(-1) with the product id added under the key id.
        Map<String, Object> params = createPageParams(-1);
        params.put("id", productId);

        addSubscribe(apiManager.getUserApi().getAttentionTopics(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<AttentionStatusBean.TimelineBean>(view) {
                    @Override
                    public void onNext(AttentionStatusBean.TimelineBean timeline) {
                        handleProductData(timeline);
                    }

                    public void handleProductData(AttentionStatusBean.TimelineBean timeline) {
                        // The single TimelineBean from the response goes to the view unchanged.
                        FollowedPresenter.this.view.setProductData(timeline);
                    }
                }));
    }

    /**
     * Builds the same kind of FollowClick event with a leading source property; names and values
     * alternate through the array.
     */
    private void trackFollowClick(long targetId, String opAction, String followTarget, String source) {
        Analytics.track("FollowClick", new Object[]{
                "source",
                source,
                "target_id_follow",
                targetId,
                "op_action",
                opAction,
                "follow_target",
                followTarget});
    }

}
