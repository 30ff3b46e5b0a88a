/*
 * Drives a user's profile screen. Most methods start one call on ApiClient's user service, unwrap
 * it with RxTransformers, and hand the result to the view from an ErrorHandlingObserver, passing
 * each subscription to addDisposable. Following and unfollowing also post events on the default
 * EventBus, and several methods record Analytics events. Some lookups return early for a zero or
 * negative id, and some also need a logged-in user.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import android.support.v4.util.ArrayMap;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util2.RouteNavigator;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.LevelInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.model.bean.LevelBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.main.HomepageContract;

import de.greenrobot.event.EventBus;

import java.util.Map;
import app.core.analytics.Analytics;

public class HomepagePresenter extends RxPresenter<HomepageContract.View> implements HomepageContract.Presenter {
    /**
     * Toggles the follow relation, and isFollowing picks the request: false sends a follow and
     * true an unfollow. The analytics event is recorded when the request is sent, not when it
     * succeeds, with "关注" for a follow and "取消关注" for an unfollow.
     */
    @Override
    public void attentionUser(long userId, boolean isFollower, boolean isFollowing, String source) {
        view.showLoading();
        if (!isFollowing) {
            followUser(userId, isFollower);
            trackFollow(userId, "关注", "用户", source);
        } else {
            unfollowUser(userId, isFollower);
            trackFollow(userId, "取消关注", "用户", source);
        }
    }

    /**
     * Asks the server whether the current user follows userId and passes the answer to
     * setfollowInfo with false as the second argument. No request is made for a non-positive id or
     * when no one is logged in.
     */
    @Override
    public void getFollowState(long userId) {
        if (userId <= 0) {
            return;
        }
        if (!AldatorApplication.isLogin()){
            return;
        }
        if (userId <= 0) {
            return;
        }
        addDisposable(ApiClient.userService().isFollow(userId)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        view.setfollowInfo(userBean, false);
                    }
                })
        );
    }

    /**
     * Loads the signed-in user's level into view.setLevel. The handleApiException and onError
     * overrides only call up to ErrorHandlingObserver, so errors get its default handling.
     */
    @Override
    public void getMineLevel() {
        addDisposable(ApiClient.userService().userLevel()
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<LevelBean>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                    }

                    @Override
                    public void onNext(LevelBean levelBean) {
                        view.setLevel(levelBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

    /**
     * Loads another user's level into the same setLevel call that getMineLevel uses. The id is
     * narrowed to int for the service, so an id above Integer.MAX_VALUE wraps: 2147483648L becomes
     * -2147483648. The observer is built with null instead of the view.
     */
    @Override
    public void getOtherLevel(long userId) {
        if (userId <= 0) {
            return;
        }

        addDisposable(ApiClient.userService().otherUserLevel((int) userId)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<LevelBean>(null) {
                    @Override
                    public void onNext(LevelBean levelBean) {
                        view.setLevel(levelBean);
                    }
                })
        );
    }

    /**
     * Fetches the profile for userId and hands it to setUserData. A non-positive id is skipped
     * without a request.
     */
    @Override
    public void getUserInfo(long userId) {
        if (userId <= 0) {
            return;
        }
        addDisposable(ApiClient.userService().getUserInfo(userId)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        view.setUserData(userBean);
                    }
                })
        );
    }

    /**
     * Sends the follow request. On success the returned bean is marked as followed before it
     * reaches setfollowInfo with true as the second argument, and concern_cuccess is posted on the
     * default EventBus. On failure neither happens.
     */
    public final void followUser(long userId, boolean isFriend) {
        addDisposable(ApiClient.userService().followUser(userId)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        userBean.setIs_following(true);
                        view.setfollowInfo(userBean, true);
                        EventBus.getDefault().post(EventType.concern_cuccess);
                    }
                })
        );
    }

    /**
     * Records a FollowClick event with the source, the target user id, the action label and the
     * target kind. attentionUser passes "用户" as the target kind.
     */
    public final void trackFollow(long userId, String op_action, String follow_target, String source) {
        Analytics.track("FollowClick", "source", source,
                "target_id_follow", userId,
                "op_action", op_action,
                "follow_target", follow_target);

    }

    /**
     * Reports content: the id goes into one parameter map as "product_id" and the type as "type".
     * onNext ignores the bean and shows "举报成功" through showErrorMsg. A failure runs the default
     * error handling first and then shows "举报失败".
     */
    @Override
    public void report(long contentId, int contentType) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("product_id", contentId);
        params.put("type", contentType);
        addDisposable(ApiClient.userService().report(params)
                .compose(RxTransformers.<UserBean>unwrapWithDefault(UserBean.class))
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        view.showErrorMsg("举报成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showErrorMsg("举报失败");
                    }
                })
        );

    }

    /**
     * Like trackFollow, but it also sends "followed_id" as the id with "user_" in front, so user
     * 42 gives "user_42".
     */
    public final void trackFollowClick(long userId, String op_action,String follow_target, String source) {
        Analytics.track("FollowClick",
                "source", source,
                "followed_id", "user_" + userId,
                "target_id_follow", userId,
                "op_action", op_action,
                "follow_target", follow_target);
    }

    /**
     * Toggles the alert subscription for userId. With no login it opens the login route and sends
     * nothing. The new state is read from the server's reply: is_subscribing true reaches
     * setSubState and is tracked as "关注", false as "取消关注". Both use target "大v提醒" and source
     * "个人主页".
     */
    @Override
    public void subUserNotice(long userId, boolean isSubing) {
        if (!AldatorApplication.isLogin()){
            RouteNavigator.openLogin();
            return;
        }
        addDisposable(ApiClient.userService().subscribeUser(userId)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {

                    @Override
                    public void onNext(UserBean userBean) {
                        view.setSubState(userBean.isIs_subscribing());
                        trackFollowClick(userId, userBean.isIs_subscribing() ? "关注" : "取消关注", "大v提醒", "个人主页");
                    }
                })
        );
    }

    /**
     * The view and the bus are told about the unfollow before the request is sent, so the screen
     * changes at once. A failed request restores the followed state.
     */
    public final void unfollowUser(long userId, boolean isFriend) {
        // The view gets a new bean whose only set field is is_following false, with true as the
        // second argument, the same value a successful follow passes.
        UserBean userBean = new UserBean();
        userBean.setIs_following(false);
        view.setfollowInfo(userBean, true);
        EventBus.getDefault().post(EventType.cancel_concern_success);
        addDisposable(ApiClient.userService().unFollow(userId)
                .compose(RxTransformers.<UserBean>unwrapWithDefault(UserBean.class))
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    // onNext sends nothing to the view, which keeps the state set before the
                    // request.
                    @Override
                    public void onNext(UserBean userBean) {
                        userBean.setIs_following(false);
                    }

                    // Default error handling runs first. Then the view gets a bean with
                    // is_following true and false as the second argument, and concern_cuccess is
                    // posted to answer the cancel_concern_success event sent before the request.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        UserBean restored = new UserBean();
                        restored.setIs_following(true);
                        view.setfollowInfo(restored, false);
                        EventBus.getDefault().post(EventType.concern_cuccess);
                    }
                })
        );
    }

    /**
     * Builds the level text for the UserView event. For levels named A at 3 and B at 5, the loop
     * yields "ALv3、BLv5、" and deleteCharAt drops the trailing separator, giving "ALv3、BLv5". With
     * null or empty levels it uses the single level instead, for example "Lv2".
     */
    @Override
    public void trackUserView(UserBean userBean, String source) {
        String level;
        if (userBean.getLevels() != null && !userBean.getLevels().isEmpty()) {
            StringBuffer buffer = new StringBuffer();
            for (LevelInfo levelInfo : userBean.getLevels()) {
                buffer.append(String.format("%sLv%d、", levelInfo.getName(), levelInfo.getLevel()));
            }
            // lastIndexOf always finds a separator here, because the list is non-empty and each
            // pass appends one.
            buffer.deleteCharAt(buffer.lastIndexOf("、"));
            level = buffer.toString();
        } else {
            level = String.format("Lv%d", userBean.getLevel());
        }

        // "collected_liked_count" sends the sum of the collect and like counts, and "myself" is
        // true when the profile's id equals the logged-in user's id.
        Analytics.track("UserView",
                "source", source,
                "t_user_id", String.valueOf(userBean.getUserId()),
                "user_name", userBean.getName(),
                "post_count", userBean.getPostCount(),
                "follow_count", userBean.getFollowedCount(),
                "following_count", userBean.getFollowingCount(),
                "level", level,
                "collected_liked_count", userBean.getCollectCount() + userBean.getLikedCount(),
                "myself", userBean.getUserId() == AldatorApplication.getCurrentUserId());
    }
}
