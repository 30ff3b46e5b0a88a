/*
 * Drives the hot discussion screen: it loads globally popular content into the view and lets the
 * user follow or unfollow another user, logging analytics for each follow action and each feed
 * click. Every request goes through remoteDataSource, is composed with a scheduler transformer,
 * and is registered with addSubscribe using an ErrorHandlingSubscriber bound to the view. Follow
 * and unfollow change the user's is_following flag and refresh the view before the request
 * returns, then undo both if the request fails.
 */
package com.aldator.talicaiclient.presenter.main;

import app.core.analytics.Analytics;
import com.aldator.domain.EventType;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.util.AppRouter;
import com.aldator.talicaiclient.util.RxTransformers;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

public class HotDiscussionPresenter extends PostPresenterImpl implements HotDiscussionContract.Presenter{
    @Inject
    public HotDiscussionPresenter() {}

    @Override
    public void loadHotDiscussionContent(int tab) {

        // The result is cast unchecked to a list of HomeProductBean and handed on as is, so an
        // empty list reaches the view unchanged.
        addSubscribe(remoteDataSource.getTopicApiService().getGlobalPopularContent()
                .compose(RxTransformers.applySchedulers())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object obj) {
                        List<HomeProductBean> data = (List<HomeProductBean>) obj;
                        updateContent(data);
                    }

                    protected void updateContent(List<HomeProductBean> data){
                        // The data is set only when the view implements
                        // HotDiscussionContract.View; for any other view type the result is
                        // dropped.
                        if(view instanceof HotDiscussionContract.View){
                            ((HotDiscussionContract.View) view).setData(data);
                        }

                    }
                }));


    }

    @Override
    public void attentionUser(UserBean user,String source) {
        // A null user does nothing: no request, no refresh and no tracking.
        if(user == null) return;
        // Without a login the login screen opens, and the follow state and analytics are left
        // untouched.
        if(!TLCApp.isLogin()) {
            AppRouter.openLogin();
            return;
        }
        // The current is_following flag picks the direction: false follows and true unfollows, and
        // each path logs a FollowClick with its own action label.
        if (!user.getIs_following()) {
            follow(user);
            trackFollowClick(user.getUserId(),"关注", "用户", source);
            return;
        }
        unfollow(user);
        trackFollowClick(user.getUserId(), "取消关注", "用户",source);


    }


    /**
     * The flag is flipped and the view refreshed before the request, so the change shows at once;
     * the onError below is what brings the flag back in line when the server call fails.
     */
    private void follow(UserBean user) {
        user.setIs_following(true);
        view.notifyDataSetChanged(0,false);
        addSubscribe(remoteDataSource.getUserApiService().followUser(user.getUserId())
                .compose(RxTransformers.applySchedulers())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object obj) {
                        // On success, EventType.concern_cuccess is posted on the default EventBus
                        // before the response is handled.
                        EventBus.getDefault().post(EventType.concern_cuccess);
                        UserBean user = (UserBean) obj;
                        handleUser(user);
                    }
                    @Override
                    public void onError(Throwable t) {
                        // Restores the flag to its value before the request, refreshes the view,
                        // and then leaves error reporting to the base subscriber.
                        user.setIs_following(false);
                        view.notifyDataSetChanged(0,false);
                        super.onError(t);
                    }
                    protected void handleUser(UserBean user){

                    }
                }));
    }



    private void unfollow(UserBean user) {
        // Works like follow in reverse: the flag is cleared first and set back to true if the
        // request fails, and success posts cancel_concern_success.
        user.setIs_following(false);
        view.notifyDataSetChanged(0,false);
        addSubscribe(remoteDataSource.getUserApiService().unFollow(user.getUserId())
                .compose(RxTransformers.applyWithDefaultInstance(UserBean.class))
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object obj) {
                        EventBus.getDefault().post(EventType.cancel_concern_success);
                        UserBean user = (UserBean) obj;
                        handleUser(user);
                    }
                    @Override
                    public void onError(Throwable t) {
                        user.setIs_following(true);
                        view.notifyDataSetChanged(0,false);
                        super.onError(t);
                    }
                    protected void handleUser(UserBean user){

                    }
                }));
    }

    /**
     * Sends one FollowClick event: operate_detail goes under the source key and the user id under
     * target_id_follow.
     */
    private void trackFollowClick(long id, String opAction, String followTarget, String operate_detail) {
        Analytics.track("FollowClick","source",operate_detail,
                "target_id_follow", id,
                "op_action", opAction,
                "follow_target", followTarget);
    }

    @Override
    public void trackFollowFeedClick(long id, boolean isfeed) {
        // Only feed clicks are tracked, so isfeed false records nothing; the id is sent as a
        // string with fixed hot-discussion labels.
        if(isfeed){
            Analytics.track("FollowFeedClick","target_id",String.valueOf(id),"target_type","热门讨论","feed_item_type","帖子_热门讨论");
        }

    }
}
