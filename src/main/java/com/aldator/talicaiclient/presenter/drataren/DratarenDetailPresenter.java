/*
 * Each action here builds request parameters, calls the topic or user API on remoteDataSource, and
 * passes the result through an RxTransformers pipeline into an ErrorHandlingSubscriber. That
 * subscriber then updates the view, cast to DratarenDetailContract.V or BasePostContract.View.
 * Every subscription goes through addSubscribe or addRxBusSubscribe from the base presenter, which
 * keeps them. The view is shared by all callbacks. Follow and unfollow change the view's follow
 * state before the request is sent, so the screen does not wait on the network.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.domain.EventType;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.model.bean.event.ReplyType;
import com.aldator.talicaiclient.presenter.main.BasePostContract;
import com.aldator.talicaiclient.presenter.main.PostPresenterImpl;
import com.aldator.talicaiclient.util.RxTransformers;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter for one drataren post. It loads the post or its related posts, follows or unfollows
 * the author, and toggles whether the post is recommended. Its data sources are injected into
 * fields after the no-argument constructor runs.
 */
public class DratarenDetailPresenter extends PostPresenterImpl implements DratarenDetailContract.P {

    @Inject
    public DratarenDetailPresenter(){}

    @Override
    public void registerEvent() {
        addRxBusSubscribe(ReplyType.class, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleReply((ReplyType) o);
            }

            public void handleReply(ReplyType replyType) throws Exception {
                // Type 4 gives the view the new comment, and types 1 and 2 give it a delete count.
                // Any other reply type is ignored.
                if (replyType.type == 4) {
                    ((DratarenDetailContract.V) view).replySuccess(replyType.commentInfo);
                } else if (replyType.type == 1 || replyType.type == 2) {
                    ((DratarenDetailContract.V) view).deleteReply(replyType.delCount);
                }
            }
        });
    }

    @Override
    public void loadDratarenDetail(long postId, int start) {
        // Related posts are fetched three at a time. included is 1 only for the first page: start
        // 0 sends included=1, and start 3 sends included=0.
        Map<String, Object> params = new HashMap<>();
        params.put("limit",3);
        params.put("start",start);
        params.put("included",start == 0 ? 1 : 0);
        // On success the refresh indicator is closed first, then the list is handed to the view.
        // On an empty page the view still gets the empty list.
        addSubscribe(remoteDataSource.getTopicApiService().getDratarenRecommend(postId,params)
                .compose(RxTransformers.<List<DratarenBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view){
                    @Override
                    public void onNext(Object obj) {
                        onDratarenListLoaded((List<DratarenBean>) obj);
                    }

                    public void onDratarenListLoaded(List<DratarenBean> data){
                        ((BasePostContract.View) view).closeRefresh();
                        ((DratarenDetailContract.V)view).setDratarenData(data);
                    }
                }));

    }

    @Override
    public void changeFollow(long userId, boolean isFollow) {
        // isFollow is the state being asked for: true sends a follow request and false an unfollow
        // request. Both branches also pass it to the view as the new follow state.
        if (isFollow) {
            follow(userId, isFollow);
        } else {
            cancelFollow(userId, isFollow);
        }
    }

    @Override
    public void loadPersonDratarenDetail(long postId) {
        // Loads one post by id and feeds it to the same setDratarenData the related-post loader
        // uses, so both paths share one view method.
        addSubscribe(remoteDataSource.getTopicApiService().getDratarenDetail(postId)
                .compose(RxTransformers.<DratarenBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view){
                    @Override
                    public void onNext(Object obj) {
                        onDratarenLoaded((DratarenBean) obj);
                    }

                    // setDratarenData takes a list, so the single post is wrapped in a one-element
                    // list.
                    public void onDratarenLoaded(DratarenBean data){
                        ((BasePostContract.View) view).closeRefresh();
                        List<DratarenBean> list = new ArrayList<>();
                        list.add(data);
                        ((DratarenDetailContract.V)view).setDratarenData(list);
                    }
                }));
    }

    /**
     * The view shows the followed state before the request returns. onFollowSuccess has no body,
     * so a success changes nothing more. A failure goes only to ErrorHandlingSubscriber, and
     * nothing in this method puts the follow state back.
     */
    private void follow(long userId, final boolean isFollow) {
        ((DratarenDetailContract.V) view).setFollowState(isFollow);
        addSubscribe(remoteDataSource.getUserApiService().followUser(userId)
                .compose(RxTransformers.<UserBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view){
                    @Override
                    public void onNext(Object obj) {
                        onFollowSuccess((UserBean) obj);
                    }

                    public void onFollowSuccess(UserBean data){

                    }
                }));
    }

    /**
     * The cancel_concern_success event is posted on the global EventBus at once, before the
     * unfollow request is even sent. Other listeners therefore see the unfollow even if the
     * request later fails.
     */
    private void cancelFollow(long userId, final boolean isFollow) {
        //直接发观察者
        EventBus.getDefault().post(EventType.cancel_concern_success);
        ((DratarenDetailContract.V) view).setFollowState(isFollow);
        // Unlike follow, this uses applyWithDefaultInstance(UserBean.class) instead of
        // applySchedulersAndUnwrapResponse. On success it reports through showErrorMsg with a
        // success text.
        addSubscribe(remoteDataSource.getUserApiService().unFollow(userId)
                .compose(RxTransformers.<UserBean>applyWithDefaultInstance(UserBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view){
                    @Override
                    public void onNext(Object obj) {
                        onCancelFollowSuccess((UserBean) obj);
                    }

                    public void onCancelFollowSuccess(UserBean data){
                        ((BasePostContract.View) view).showErrorMsg("取消关注成功");
                    }
                }));

    }

    @Override
    public void recommendDrataren(long id, boolean type) {
        // Base parameters come from createPageParams(-1) and post_id is added. type true calls the
        // unrecommend endpoint and false calls the recommend endpoint. Each success shows a
        // different message through showErrorMsg.
        Map<String, Object> params = createPageParams(-1);
        params.put("post_id", id);
        if (type) {
            addSubscribe(remoteDataSource.getTopicApiService().dratarenUnRecommend(params)
                    .compose(RxTransformers.<DratarenBean>applySchedulersAndUnwrapResponse())
                    .subscribeWith(new ErrorHandlingSubscriber<Object>(view){
                        @Override
                        public void onNext(Object obj) {
                            onUnRecommendSuccess((DratarenBean) obj);
                        }

                        public void onUnRecommendSuccess(DratarenBean data){
                            ((BasePostContract.View) view).showErrorMsg("取消推荐成功");
                        }
                    }));
        } else {
            addSubscribe(remoteDataSource.getTopicApiService().dratarenRecommend(params)
                    .compose(RxTransformers.<DratarenBean>applySchedulersAndUnwrapResponse())
                    .subscribeWith(new ErrorHandlingSubscriber<Object>(view){
                        @Override
                        public void onNext(Object obj) {
                            onRecommendSuccess((DratarenBean) obj);
                        }

                        public void onRecommendSuccess(DratarenBean data){
                            ((BasePostContract.View) view).showErrorMsg("推荐成功");
                        }
                    }));

        }
    }
}
