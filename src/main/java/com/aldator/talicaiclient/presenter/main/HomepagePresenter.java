/*
 * Backs a user's profile page: it loads the user's data, follow state and level, follows or
 * unfollows the user, files reports, and records follow and profile-view analytics. A follow
 * updates the view only when the server answers. An unfollow updates the view and posts the cancel
 * event at once, then undoes both if the request fails. The user-info, follow-state and
 * other-level loads ignore ids at or below zero.
 */
package com.aldator.talicaiclient.presenter.main;

import android.support.v4.util.ArrayMap;

import app.core.analytics.Analytics;
import com.aldator.domain.EventType;
import com.aldator.domain.network.LevelInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.LevelBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HomepagePresenter extends BasePresenterImpl<HomepageContract.View> implements HomepageContract.Presenter {

    @Inject
    public HomepagePresenter() {

    }

    @Override
    public void getUserInfo(long userId) {
        // A zero or negative id sends no request and leaves the view unchanged.
        if(userId <= 0){
            return;
        }
        addSubscribe(remoteDataSource.getUserApiService().getUserInfo(userId)
                .compose(RxTransformers.<UserBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        showUserData(userBean);
                    }

                    public void showUserData(UserBean userBean) {
                        view.setUserData(userBean);
                    }
                }));
    }

    @Override
    public void getFollowState(long userId) {
        if(userId <= 0){
            return;
        }
        // Follow state is requested only while someone is logged in.
        if (!TLCApp.isLogin()) return;
        if(userId <= 0){
            return;
        }
        addSubscribe(remoteDataSource.getUserApiService().isFollow(userId)
                .compose(RxTransformers.<UserBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        showFollowState(userBean);
                    }

                    public void showFollowState(UserBean userBean) {
                        // The server's follow state is passed with false, as is the state restored
                        // after a failed unfollow, while a confirmed follow and the immediate
                        // unfollow pass true.
                        view.setfollowInfo(userBean,false);
                    }
                }));
    }

    @Override
    public void attentionUser(long id, boolean isTrack, boolean isFollowed, String source) {
        // Loading is shown before either branch. isFollowed is the state before the tap, so false
        // sends a follow and true an unfollow, each tracked with the matching action label and the
        // caller's source.
        this.view.showLoading();
        if (!isFollowed) {
            followUser3(id,isTrack);
            trackFollowClick(id, "关注", "用户", source);
        } else {
            unfollowUser(id,isTrack);
            trackFollowClick(id, "取消关注", "用户", source);
        }
    }
    private void followUser3(long id, boolean isTrack) {
        addSubscribe(remoteDataSource.getUserApiService().followUser(id)
                .compose(RxTransformers.<UserBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean accountResult) {
                        onFollowed(accountResult);
                    }

                    // The returned user is marked as followed before it reaches the view, and only
                    // then is the follow-success event posted.
                    public void onFollowed(UserBean accountResult) {
                        accountResult.setIs_following(true);
                        view.setfollowInfo(accountResult,true);
                        //发送关注成功事件
                        EventBus.getDefault().post(EventType.concern_cuccess);
                    }
                }));
    }
    private void unfollowUser(long id, boolean isTrack) {
        // The unfollow is shown and announced before the request is made, using an empty user that
        // carries only the not-following flag.
        UserBean data = new UserBean();
        data.setIs_following(false);
        view.setfollowInfo(data,true);
        //发送取消关注成功事件
        EventBus.getDefault().post(EventType.cancel_concern_success);
        addSubscribe(remoteDataSource.getUserApiService().unFollow(id)
                .compose(RxTransformers.applyWithDefaultInstance(UserBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean accountResult) {
                        onUnfollowed(accountResult);
                    }

                    public void onUnfollowed(UserBean accountResult) {
                        // On success, only the returned object's flag is set, because the view
                        // already shows the unfollowed state.
                        accountResult.setIs_following(false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // After the base handling, a failed unfollow puts the followed state back
                        // on screen and posts the follow-success event to reverse the cancel event
                        // sent earlier.
                        super.onError(t);
                        UserBean restored = new UserBean();
                        restored.setIs_following(true);
                        view.setfollowInfo(restored,false);
                        EventBus.getDefault().post(EventType.concern_cuccess);
                    }
                }));
    }

    @Override
    public void report(long id, int type) {
        // The report sends the item id under product_id, together with the caller's type code.
        Map<String,Object> params = new ArrayMap<>();
        params.put("product_id",id);
        params.put("type",type);
        addSubscribe(remoteDataSource.getUserApiService().report(params)
                .compose(RxTransformers.applyWithDefaultInstance(UserBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean commonInfo) {
                        showReportResult(commonInfo);
                    }

                    public void showReportResult(UserBean commonInfo) {
                        // Both the success text and the failure text are shown through
                        // showErrorMsg.
                        view.showErrorMsg("举报成功");
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.showErrorMsg("举报失败");
                    }
                }));
    }

    @Override
    public void getMineLevel() {
        addSubscribe(remoteDataSource.getUserApiService().userLevel()
                .compose(RxTransformers.<LevelBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<LevelBean>(view) {
                    @Override
                    public void onNext(LevelBean levelBean) {
                        showLevel(levelBean);
                    }

                    public void showLevel(LevelBean levelBean) {
                         view.setLevel(levelBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                    }
                }));
    }

    @Override
    public void getOtherLevel(long id) {
        // A non-positive id sends no request, and the id is narrowed to int for the call.
        if(id <= 0){
            return;
        }
        addSubscribe(remoteDataSource.getUserApiService().otherUserLevel((int) id)
                .compose(RxTransformers.<LevelBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<LevelBean>(null) {
                    @Override
                    public void onNext(LevelBean levelBean) {
                        showOtherLevel(levelBean);
                    }

                    public void showOtherLevel(LevelBean levelBean) {
                        view.setLevel(levelBean);
                    }
                }));
    }

    private void trackFollowClick(long id, String followDesc, String followTarget, String source) {
        // Sends one FollowClick event with the source, the target user id, the action label and
        // the target type.
        Analytics.track("FollowClick", new Object[]{
                "source", source,
                "target_id_follow", id,
                "op_action", followDesc,
                "follow_target", followTarget});
    }

    @Override
    public void trackUserView(UserBean user, String source) {
        // The level tag joins every named level as its name, "Lv" and its number, each followed by
        // a separator, then drops the last separator: levels A 2 and B 5 give "ALv2、BLv5". With no
        // level list it falls back to the overall level, for example "Lv4".
        List<LevelInfo> levels = user.getLevels();
        String levelTag;
        if (levels != null && !user.getLevels().isEmpty()) {
            StringBuffer sb = new StringBuffer();
            for (LevelInfo level : user.getLevels()) {
                sb.append(String.format("%sLv%d、", level.getName(), level.getLevel()));
            }
            sb.deleteCharAt(sb.lastIndexOf("、"));
            levelTag = sb.toString();
        } else {
            levelTag = String.format("Lv%d", user.getLevel());
        }

        // The collected and liked counts are summed into one property, and myself is true when the
        // viewed user's id equals the logged-in user's id.
        Analytics.track("UserView", new Object[]{
                "source", source,
                "t_user_id", String.valueOf(user.getUserId()),
                "user_name", user.getName(),
                "post_count", user.getPostCount(),
                "follow_count", user.getFollowedCount(),
                "following_count", user.getFollowingCount(),
                "level", levelTag,
                "collected_liked_count", user.getCollectCount() + user.getLikedCount(),
                "myself", user.getUserId() == TLCApp.getCurrentUserId()//是否是自己
        });
    }

}
