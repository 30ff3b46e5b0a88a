/*
 * Loads the global popular feed for a hot-discussion screen and handles follow and unfollow
 * toggles for users shown in it. `loadHotDiscussionContent` fetches a list and passes it on only
 * when the attached view implements `HotDiscussionContract.View`. `attentionUser` is the toggle
 * entry point. It requires a login, then picks `followUser5` or `unfollowUser` from the user's
 * current `is_following` flag and records a `FollowClick` event. Both toggle methods flip the flag
 * and refresh row 0 before the request is sent, and undo both on failure, so the list shows the
 * intended state at once. Every subscription is registered through `addDisposable` from the parent
 * presenter.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.presenter.main.HotDiscussionContract;

import app.base.ErrorHandlingObserver;
import app.util.RxTransformers;
import app.util2.RouteNavigator;
import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;
import app.core.analytics.Analytics;

public class HotDiscussionPresenter extends PostActionPresenter implements HotDiscussionContract.Presenter {

    @Inject
    public HotDiscussionPresenter() {
    }

    @Override
    public void loadHotDiscussionContent(int page) {
        // The `page` argument is never sent: the request takes no paging parameters, so every call
        // fetches the same list.
        addDisposable(ApiClient.getHomeApi().getGlobalPopularContent().compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<HomeProductBean>>(view) {

                    @Override
                    public void onNext(List<HomeProductBean> homeProductBeen) {
                        // The cast is guarded. If the attached view is not a
                        // `HotDiscussionContract.View`, the loaded list is dropped silently.
                        if (view instanceof HotDiscussionContract.View) {
                            ((HotDiscussionContract.View) view).setData(homeProductBeen);
                        }
                    }
                }));
    }

    /**
     * Optimistic follow: the flag is set and row 0 is refreshed before the request. The event is
     * posted on success; a failed request restores the flag.
     */
    public final void followUser5(UserBean userBean) {
        userBean.setIs_following(true);
        view.notifyDataSetChanged(0, false);
        addDisposable(ApiClient.getApi().followUser(userBean.getUserId()).compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {

                    @Override
                    public void onNext(UserBean user) {
                        // The event is posted only after the server accepts the follow, so
                        // EventBus subscribers never see a follow that was rolled back.
                        EventBus.getDefault().post(EventType.concern_cuccess);
                    }

                    @Override
                    public void onError(Throwable e) {
                        userBean.setIs_following(false);
                        view.notifyDataSetChanged(0, false);
                        // The flag and row are restored first, then `super.onError` runs so the
                        // base observer's error handling still takes place.
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void attentionUser(UserBean user, String trackSource) {
        // A null user is ignored: no request, no flag change and no tracking.
        if (null == user) return;
        // A logged-out user is sent to login, and nothing else happens: the flag stays unchanged
        // and no event is tracked.
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        // The branch is chosen from the flag before either toggle flips it. For example,
        // `is_following` false leads to `followUser5` (the flag becomes true) and a "关注" action.
        // Tracking runs right after the request starts, whatever its outcome.
        if (!user.getIs_following()) {
            followUser5(user);
            trackFollowClick(user.getUserId(), "关注", "用户", trackSource);
        } else {
            unfollowUser(user);
            trackFollowClick(user.getUserId(), "取消关注", "用户", trackSource);
        }
    }

    @Override
    public void trackFollowFeedClick(long targetId, boolean isFollow) {
        // Only follow clicks are recorded; `isFollow` false produces no event.
        if (isFollow) {
            Analytics.track("FollowFeedClick",
                    "target_id", String.valueOf(targetId),
                    "target_type", "热门讨论",
                    "feed_item_type", "帖子_热门讨论");
        }
    }

    /**
     * Mirrors `followUser5` for unfollowing. It clears the flag and refreshes row 0 before the
     * request. On success it posts `cancel_concern_success`; on error it sets the flag back to
     * true.
     */
    public final void unfollowUser(final UserBean userBean) {
        userBean.setIs_following(false);
        view.notifyDataSetChanged(0, false);
        addDisposable(ApiClient.getApi().unFollow(userBean.getUserId()).compose(RxTransformers.unwrapWithDefault(UserBean.class))
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {

                    @Override
                    public void onNext(UserBean user) {
                        EventBus.getDefault().post(EventType.cancel_concern_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        userBean.setIs_following(true);
                        view.notifyDataSetChanged(0, false);
                        super.onError(e);
                    }
                }));
    }

    /**
     * Shared by both branches of `attentionUser`. Here the user id goes in as a long, whereas
     * `trackFollowFeedClick` converts its id to a string.
     */
    public final void trackFollowClick(long userId, String action, String trackTargetName, String trackSource) {
        Analytics.track("FollowClick",
                "source", trackSource,
                "target_id_follow", userId,
                "op_action", action,
                "follow_target", trackTargetName);
    }

}
