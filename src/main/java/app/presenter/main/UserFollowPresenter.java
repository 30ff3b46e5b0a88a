/*
 * Handles follow and unfollow toggles on users and loads user lists for a view, with each RxJava
 * subscription registered through addDisposable. attentionUser sends a logged-out user to login.
 * Otherwise it flips the user's following flag and refreshes the view before the request is sent,
 * then restores the flag and refreshes again if the request errors. A successful toggle posts an
 * EventBus event, and each click is also sent to analytics with an action label and the caller's
 * source.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import android.text.TextUtils;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.presenter.main.BaseUserContract;

import de.greenrobot.event.EventBus;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util2.RouteNavigator;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;
import app.core.analytics.Analytics;

public class UserFollowPresenter extends RxPresenter<BaseUserContract.View> implements BaseUserContract.Presenter {

    /**
     * The flag is read before doFollow or doUnfollow changes it, so the analytics label names the
     * action taken: a user not yet followed gets a follow request and the follow label.
     */
    @Override public void attentionUser(final UserBean user, String source) {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
        } else {
            boolean is_following = user.getIs_following();
            if (!is_following) {
                doFollow(user);
                trackFollowClick(user.getUserId(), "关注", "用户", source);
            } else {
                doUnfollow(user);
                trackFollowClick(user.getUserId(), "取消关注", "用户", source);
            }
        }
    }
    private void doFollow(final UserBean user) {
        // The UI shows the new state before the server answers; onError below reverts it.
        user.setIs_following(true);
        view.notifyDataChange();

        Flowable<UserBean> observable = ApiClient.userApi().followUser(user.getUserId())
                .compose(RxTransformers.<UserBean>unwrapFlowable());

        addDisposable(observable.subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
            @Override public void onNext(UserBean o) {
                EventBus.getDefault().post(EventType.concern_cuccess);
            }

            @Override public void onError(Throwable e) {
                // super.onError runs the shared error handling for the view before the flag is put
                // back to not following.
                super.onError(e);
                user.setIs_following(false);
                view.notifyDataChange();
            }
        }));
    }

    /**
     * The arguments after the event name are key/value pairs: source, target user id, action label
     * and follow target.
     */
    private void trackFollowClick(long userId, String opAction, String followTarget, String source) {
        Analytics.track("FollowClick", "source", source, "target_id_follow", userId, "op_action", opAction, "follow_target", followTarget);
    }

    private void doUnfollow(final UserBean user) {
        user.setIs_following(false);
        view.notifyDataChange();

        Flowable<UserBean> observable = ApiClient.userApi().unFollow(user.getUserId())
                .compose(RxTransformers.unwrapWithDefault(UserBean.class));

        addDisposable(observable.subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
            @Override public void onNext(UserBean o) {
                EventBus.getDefault().post(EventType.cancel_concern_success);
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                // Reverts the unfollow to following when the request fails, so the view matches
                // the server again.
                user.setIs_following(true);
                view.notifyDataChange();
            }
        }));
    }

    @Override
    public void loadUsers(String type, int page) {
        // Starts from the shared paging parameters for the page and adds the list type; the
        // unwrapped list goes straight to setUserData.
        Map<String, Object> map = getPageParams(page);
        map.put("type", type);
        Flowable<List<UserBean>> observable = ApiClient.userApi().getRecommendUser(map)
                .compose(RxTransformers.<List<UserBean>>unwrapFlowable());
        addDisposable(observable.subscribeWith(new ErrorHandlingObserver<List<UserBean>>(view) {
            @Override public void onNext(List<UserBean> userBeen) {
                view.setUserData(userBeen);
            }
        }));
    }

    @Override public void loadUsers(long userId) {
        Flowable<List<UserBean>> observable = ApiClient.userApi().getFolloweds(userId)
                .compose(RxTransformers.<List<UserBean>>unwrapFlowable());
        addDisposable(observable.subscribeWith(new ErrorHandlingObserver<List<UserBean>>(view) {
            @Override public void onNext(List<UserBean> userBeen) {

            }
        }));
    }

    @Override public void trackFollowFeedClick(long userId, String feedItemType) {
        // A null or empty item type sends no event.
        if (!TextUtils.isEmpty(feedItemType)) {
            Analytics.track("FollowFeedClick", "target_id", String.valueOf(userId), "target_type", "推荐财蜜", "feed_item_type", feedItemType);
        }
    }
}
