/*
 * Loads user lists into a list view and toggles whether the current user follows a listed user,
 * reporting follow clicks to analytics. Each request goes through ApiManager's user API and the
 * shared RxTransformers step, then into an ErrorHandlingSubscriber built on the view, and is
 * registered with addSubscribe. Follow and unfollow change the bean and refresh the view before
 * the request, then undo the change if the request fails. A successful request posts an event on
 * the default EventBus. The inherited view field is used without null checks, so it must be
 * attached before these calls.
 */
package com.aldator.talicaiclient.presenter.main;

import presenter.trade.ApiManager;

import android.text.TextUtils;

import com.aldator.domain.EventType;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.util.AppRouter;
import com.aldator.talicaiclient.util.RxTransformers;
import app.core.analytics.Analytics;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class UserListPresenter extends BasePresenterImpl<BaseUserContract.View> implements BaseUserContract.Presenter {

    @Inject
    public UserListPresenter() {
    }

    @Override
    public void loadUsers(String type, int page) {
        // The map from the inherited createPageParams gains the list type, and the combined map is
        // the query for the recommended-users call.
        Map<String, Object> map = createPageParams(page);
        map.put("type", type);
        addSubscribe(ApiManager.getUserApi().getRecommendUser(map)
                .compose(RxTransformers.<List<UserBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<UserBean>>(view) {
                    @Override
                    public void onNext(List<UserBean> o) {
                        handleUsers(o);
                    }

                    public void handleUsers(List<UserBean> userBeans) {
                        view.setUserData(userBeans);
                    }
                })
        );
    }

    @Override
    public void loadUsers(long userId) {
        // Requests the users followed by the given user id through the same scheduling and
        // unwrapping step as the recommended list.
        addSubscribe(ApiManager.getUserApi().getFolloweds(userId)
                .compose(RxTransformers.<List<UserBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<UserBean>>(view) {
                    @Override
                    public void onNext(List<UserBean> o) {
                        onFollowedUsersLoaded(o);
                    }

                    /**
                     * 处理已经关注的列表
                     * @param userBeans
                     */
                    public void onFollowedUsersLoaded(List<UserBean> userBeans) {

                    }
                })
        );
    }

    @Override
    public void attentionUser(UserBean userBean, String source) {
        // A user who is not logged in is sent to the login screen; the bean, the view and
        // analytics are left untouched.
        if (TLCApp.isLogin()) {
            // The current is_following value picks the direction: false follows and true
            // unfollows. The analytics action label is chosen to match that direction, and the
            // caller's source is passed through unchanged.
            if (!userBean.getIs_following()) {
                follow(userBean);
                trackFollowClick(userBean.getUserId(), "关注", "用户", source);
            } else {
                unfollow(userBean);
                trackFollowClick(userBean.getUserId(), "取消关注", "用户", source);
            }
        } else {
            AppRouter.openLogin();
        }
    }

    /**
     * 关注用户
     * @param userBean
     */
    private void follow(final UserBean userBean) {
        // Optimistic update: the flag is set and the list redrawn before the network call. If the
        // call fails, onError below runs the inherited error handling and then sets the flag back
        // to false and redraws.
        userBean.setIs_following(true);
        view.notifyDataChange();
        addSubscribe(ApiManager.getUserApi().followUser(userBean.getUserId())
                .compose(RxTransformers.<UserBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(
                        new ErrorHandlingSubscriber<UserBean>(view) {
                            @Override
                            public void onNext(UserBean o) {
                                // Only a successful response reaches onNext, so subscribers of the
                                // default EventBus are told of the follow only after the server
                                // accepted it.
                                EventBus.getDefault().post(EventType.concern_cuccess);
                                handleFollowResult(o);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                userBean.setIs_following(false);
                                view.notifyDataChange();
                            }

                            public void handleFollowResult(UserBean bean) {

                            }

                        }));
    }

    /**
     * 取消关注
     * @param userBean
     */
    private void unfollow(final UserBean userBean) {
        // Mirror of follow: the flag is cleared and redrawn first, and onError below restores it
        // to true if the unfollow request fails.
        userBean.setIs_following(false);
        view.notifyDataChange();
        // Unlike follow, this call uses applyWithDefaultInstance with the UserBean class instead
        // of applySchedulersAndUnwrapResponse.
        addSubscribe(ApiManager.getUserApi().unFollow(userBean.getUserId())
                .compose(RxTransformers.applyWithDefaultInstance(UserBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean o) {
                        // Posts the unfollow event on the default EventBus once the server has
                        // answered.
                        EventBus.getDefault().post(EventType.cancel_concern_success);
                        handleFollowResult(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        userBean.setIs_following(true);
                        view.notifyDataChange();
                    }

                    public void handleFollowResult(UserBean bean) {

                    }
                })
        );
    }

    /**
     * 关注用户埋点事件
     * @param upUserId
     * @param opAction
     * @param followTarget
     * @param source
     */
    private void trackFollowClick(long upUserId, String opAction, String followTarget, String source) {
        // The followed user id is sent as a long here, while trackFollowFeedClick sends its id as
        // a string.
        Analytics.track("FollowClick",
                "source", source,
                "target_id_follow", upUserId,
                "op_action", opAction,
                "follow_target", followTarget);
    }

    @Override
    public void trackFollowFeedClick(long upUserId, String type) {
        // A null or empty feed item type sends no event at all.
        if (!TextUtils.isEmpty(type)) {
            Analytics.track("FollowFeedClick",
                    "target_id", String.valueOf(upUserId),
                    "target_type", "推荐财蜜",
                    "feed_item_type", type);
        }
    }
}
