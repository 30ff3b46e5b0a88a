/*
 * Backs a followers screen: it loads the list of followed users and a timeline of followed topics,
 * and toggles following for a user according to that user's is_following flag. Follow and unfollow
 * results are posted on greenrobot EventBus rather than passed to a view method. Each toggle is
 * also tracked as a FollowClick analytics event with a source label.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import com.aldator.domain.EventType;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.model.bean.AttentionStatusBean;
import com.aldator.talicaiclient.presenter.main.FollowedContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;
import app.core.analytics.Analytics;

public class FollowedPresenter extends RxPresenter<FollowedContract.View> implements FollowedContract.Presenter {


    @Override
    public void loadFolloweds(long userId) {
        addDisposable(ApiClient.userApi()
                .getFolloweds(userId)
                .compose(RxTransformers.<List<UserBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<UserBean>>(view) {
                    @Override
                    public void onNext(List<UserBean> userBeans) {
                        view.setFollowedData(userBeans);
                    }
                }));
    }

    @Override
    public void loadProductData(int page, String id) {
        Map<String, Object> params = getPageParams(-1);
        // The parameters are those built by getPageParams(-1), plus the given id.
        params.put("id", id);
        addDisposable(ApiClient.userApi()
                .getAttentionTopics(params)
                .compose(RxTransformers.<AttentionStatusBean.TimelineBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<AttentionStatusBean.TimelineBean>(view) {
                    @Override
                    public void onNext(AttentionStatusBean.TimelineBean timelineBean) {
                        view.setProductData(timelineBean);
                    }
                }));
    }

    @Override
    public void attentionUser(UserBean userBean) {
        view.showLoading();
        // The current flag picks the action: a user not yet followed is followed, otherwise
        // unfollowed. The tracked label ("follow" or "cancel follow") matches the action, and the
        // source is always the new-followers page.
        if (!userBean.getIs_following()) {
            followUser3(userBean);
            trackFollowClick(userBean.getUserId(), "关注", "用户", "新增粉丝页");
        } else {
            unfollowUser(userBean);
            trackFollowClick(userBean.getUserId(), "取消关注", "用户", "新增粉丝页");
        }
    }

    //关注用户
    public final void followUser3(final UserBean userBean) {
        // The flag is set to true only after the server confirms, so a failed follow leaves it
        // false; success posts concern_cuccess.
        addDisposable(ApiClient.userApi()
                .followUser(userBean.getUserId())
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean result) {
                        userBean.setIs_following(true);
                        EventBus.getDefault().post(EventType.concern_cuccess);
                    }
                }));
    }

    /*关注动作埋点*/
    public final void trackFollowClick(long userId, String op_action, String follow_target, String source) {
        // Works like DynamicPresenter's tracker, with an extra "source" key naming the screen.
        Analytics.track("FollowClick", "source", source, "target_id_follow", userId, "op_action", op_action, "follow_target", follow_target);
    }

    //取消关注
    public final void unfollowUser(final UserBean userBean) {
        // The flag is cleared before the request; the event is sent on success, and a failed
        // unfollow restores the flag.
        userBean.setIs_following(false);
        addDisposable(ApiClient.userApi()
                .unFollow(userBean.getUserId())
                .compose(RxTransformers.unwrapWithDefault(UserBean.class))
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    // This parameter shadows the method's userBean; only the event is sent,
                    // because the flag was already cleared.
                    @Override
                    public void onNext(UserBean userBean) {
                        EventBus.getDefault().post(EventType.cancel_concern_success);
                    }

                    // No parameter shadows it here, so userBean is the method's argument; the flag
                    // is restored before super.onError runs.
                    @Override
                    public void onError(Throwable e) {
                        userBean.setIs_following(true);
                        super.onError(e);
                    }
                }));
    }

}
