/*
 * Drives the drataren detail screen by sending network requests through ApiClient services and
 * pushing each result into the view, cast to DratarenDetailContract.V. Every request goes through
 * addDisposable and is handled by an ErrorHandlingObserver bound to the view. Where a step rolls
 * back local state on error, it does so before handing the error on to the base observer. Follow
 * and unfollow show the requested state right away, while like and collect updates write into the
 * PostInfo and then refresh either the page or one list position. The voting field is shared by
 * vote and isVoting, and reply and finish-page bus events arrive only after registerEvent has been
 * called.
 */
package app.drataren.presenter;

import com.aldator.network.ApiClient;

import android.text.TextUtils;

import com.aldator.domain.EventType;
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.network.VoteOptionBean;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.model.bean.DratarenFallsBean;
import com.aldator.talicaiclient.model.bean.event.FinishActivityType;
import com.aldator.talicaiclient.model.bean.event.ReplyType;
import com.aldator.talicaiclient.presenter.drataren.DratarenDetailContract;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.ErrorHandlingObserver;
import app.presenter.main.PostActionPresenter;
import app.util.RxTransformers;
import app.core.analytics.Analytics;

/**
 * Presenter for the drataren detail page. It handles follow state, likes and collects,
 * recommending, voting, and loading the detail and its recommendation pages.
 */
public class DratarenDetailPresenter extends PostActionPresenter implements DratarenDetailContract.P {
    /**
     * Set to true when a vote request starts. It is cleared when that request emits, completes or fails,
     * and is read through isVoting.
     */
    public boolean voting;

    //关注
    public final void followUser(long id,final boolean follow) {
        ((DratarenDetailContract.V) view).setFollowState(follow);
        // The view shows the new follow state before the request is sent, and the response body is
        // ignored; a failed request restores the state.
        addDisposable(ApiClient.userService().followUser(id)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((DratarenDetailContract.V) view).setFollowState(!follow);
                        // super.onError runs after the rollback, so the base observer's own error
                        // handling still happens.
                        super.onError(e);
                    }

                }));
    }

    //取关
    public final void unfollowUser(long id,final boolean follow) {
        // The view is updated before the unfollow request is made, and the cancel event is posted
        // on success; a failed request restores the state.
        ((DratarenDetailContract.V) view).setFollowState(follow);
        addDisposable(ApiClient.userService().unFollow(id)
                .compose(RxTransformers.unwrapWithDefault(UserBean.class))
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        EventBus.getDefault().post(EventType.cancel_concern_success);
                        // The confirmation text goes through showErrorMsg, the view's message
                        // call, even though the request succeeded.
                        view.showErrorMsg("取消关注成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((DratarenDetailContract.V) view).setFollowState(!follow);
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void changeFollow(long id,boolean isFollw) {
        // isFollw is the requested state, and both branches hand it on to setFollowState. For
        // example, isFollw=false calls unfollowUser(id,false): the view shows unfollowed at once
        // and is set back to followed if the request fails.
        if (isFollw){
            followUser(id,isFollw);
        }else {
            unfollowUser(id,isFollw);
        }
    }

    @Override
    public boolean isVoting() {
        // vote does not read this flag itself, so callers that want to avoid overlapping votes can
        // check it first.
        return voting;
    }

    @Override
    public void loadPersonDratarenDetail(long id) {
        // No params are sent, so this overload never adds the "from" key that the
        // DratarenFallsBean overload can add.
        HashMap<String,Object> data=new HashMap<>();
        addDisposable(ApiClient.dratarenService().getDratarenDetail(id,data)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<DratarenBean>(view) {
                    @Override
                    public void onNext(DratarenBean dratarenBean) {
                        view.closeRefresh();
                        // The single item is wrapped in a list so setDratarenData gets the same
                        // shape as a recommendation page.
                        List<DratarenBean> data=new ArrayList<>();
                        data.add(dratarenBean);
                        ((DratarenDetailContract.V) view).setDratarenData(data);
                    }
                }));
    }

    @Override
    public void loadDratarenDetail(long id,final int start) {
        HashMap<String,Object> data=new HashMap<>();
        // Asks for up to 3 recommendations starting at offset start. For example, start=0 sends
        // limit=3, start=0, included=1, while start=3 sends limit=3, start=3, included=0.
        data.put("limit",3);
        data.put("start",start);
        if (start==0){
            data.put("included",1);
        }else {
            data.put("included",0);
        }
        addDisposable(ApiClient.dratarenService().getDratarenRecommend(id,data)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<DratarenBean>>(view) {
                    @Override
                    public void onNext(List<DratarenBean> list) {
                        view.closeRefresh();
                        ((DratarenDetailContract.V) view).setDratarenData(list);
                    }
                }));
    }



    @Override
    public void updateCollectState(PostInfo data, boolean isCollect, int collectCount, int position) {
        // The PostInfo is changed in place, so whoever holds this object sees the new collect
        // state and count even before the view refreshes.
        data.setIsCollected(isCollect);
        data.setCollectCount(collectCount);
        // A position of -1 sends the whole post to notifyPageStatus. Any other value refreshes
        // only that position through notifyDataSetChanged(position,false).
        if (position==-1){
            ((DratarenDetailContract.V)view).notifyPageStatus(data);
        }else {
            view.notifyDataSetChanged(position,false);
        }
    }

    @Override
    public void updateLikeState(PostInfo data, boolean isLiked,int likeCount,int position) {
        // Uses the same -1 versus position dispatch as updateCollectState, applied to the like
        // state and count.
        data.setIsLiked(isLiked);
        data.setLikeCount(likeCount);
        if (position==-1){
            ((DratarenDetailContract.V)view).notifyPageStatus(data);
        }else {
            view.notifyDataSetChanged(position,false);
        }
    }

    @Override
    public void recommendDrataren(long post_id, boolean unRecommend) {
        // Starts from the base class's getPageParams(-1) and adds post_id. The one map is sent to
        // whichever endpoint unRecommend selects.
        Map<String,Object> params=getPageParams(-1);
        params.put("post_id",post_id);
        if (unRecommend){
            addDisposable(ApiClient.dratarenService().dratarenUnRecommend(params)
                    .compose(RxTransformers.unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<DratarenBean>(view) {
                        @Override
                        public void onNext(DratarenBean dratarenBean) {
                            // On success only a message is shown; no view state is changed by
                            // either branch.
                            view.showErrorMsg("取消推荐成功");
                        }

                    }));
        }else {
            addDisposable(ApiClient.dratarenService().dratarenRecommend(params)
                    .compose(RxTransformers.unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<DratarenBean>(view) {
                        @Override
                        public void onNext(DratarenBean dratarenBean) {
                            view.showErrorMsg("推荐成功");
                        }
                    }));
        }
    }

    @Override
    public void registerEvent() {
        // A type 4 event passes the new comment to replySuccess, and types 1 and 2 pass delCount
        // to deleteReply. Events of any other type are ignored.
        subscribeEvent(ReplyType.class, new Consumer<ReplyType>() {
            @Override
            public void accept(final ReplyType replyType) throws Exception {
                //回复评论
                if (replyType.type == 4) {
                    ((DratarenDetailContract.V) view).replySuccess(replyType.commentInfo);
                } else if (replyType.type == 1 || replyType.type == 2) {
                    ((DratarenDetailContract.V) view).deleteReply(replyType.delCount);
                }
            }
        });

        subscribeEvent(FinishActivityType.class, new Consumer<FinishActivityType>() {
            @Override
            public void accept(FinishActivityType finishActivityType) throws Exception {
                // This consumer checks view for null before calling finishPage on it.
                if (view != null)
                    view.finishPage();
            }
        });
    }


    @Override
    public void track(CommentInfo data, long target_id) {
        // If getAuthor() returns null or any other call throws, the exception is caught and
        // printed, so tracking never breaks the caller.
        try {
            // post_id is taken from target_id rather than from the comment, while post_type and
            // type_comment are fixed strings.
            Analytics.track("PostComment"
                    , "post_type", "值物"
                    , "post_id", String.valueOf(target_id)
                    , "comment_id", data.getCommentId()
                    , "author_id", data.getAuthor().getUserId()
                    , "author", data.getAuthor().getName()
                    , "type_comment", "直接回复");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void vote(long post_id, VoteOptionBean voteBean) {
        // The flag is set before the request is built, so isVoting returns true from this point
        // until a callback clears it.
        voting = true;
        Map<String, Object> data = new HashMap<>();
        data.put("vote_id", voteBean.getVote_id());
        data.put("option_id", voteBean.getOption_id());
        // The response value is not used; the request only matters for clearing the voting flag.
        addDisposable(ApiClient.dratarenService().postVote(post_id, data)
                .compose(RxTransformers.unwrapWithDefault(VoteOptionBean.class))
                .subscribeWith(new ErrorHandlingObserver<VoteOptionBean>(view) {
                    @Override
                    public void onNext(VoteOptionBean voteOptionBean) {
                        // Every callback clears the flag, so a stream that completes without a
                        // value still resets it.
                        voting = false;
                    }

                    @Override
                    public void onComplete() {
                        voting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        voting = false;
                        super.onError(e);
                    }
                }));
    }








    @Override
    public void loadPersonDratarenDetail(DratarenFallsBean dratarenBean) {
        HashMap<String,Object>data=new HashMap<>();
        // TextUtils.isEmpty guards against a null or empty from before equals is called.
        // from="recmd" sends {from: homefeed}, while from=null sends an empty map, the same as the
        // long-id overload.
        if (!TextUtils.isEmpty(dratarenBean.getFrom())&&dratarenBean.getFrom().equals("recmd")){
            data.put("from","homefeed");
        }
        addDisposable(ApiClient.dratarenService().getDratarenDetail(dratarenBean.getId(),data)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<DratarenBean>(view) {
                    // This dratarenBean is the response and shadows the method parameter of the
                    // same name.
                    @Override
                    public void onNext(DratarenBean dratarenBean) {
                        view.closeRefresh();
                        List<DratarenBean> data=new ArrayList<>();
                        data.add(dratarenBean);
                        ((DratarenDetailContract.V) view).setDratarenData(data);
                    }
                }));
    }

    @Override
    public void loadDratarenDetail(DratarenFallsBean dratarenBean, final int start) {
        // Paging works as in loadDratarenDetail(long,int): limit 3, and included is 1 only when
        // start is 0.
        HashMap<String,Object>data=new HashMap<>();
        data.put("limit",3);
        data.put("start",start);
        if (start==0){
            data.put("included",1);
        }else {
            data.put("included",0);
        }
        if (!TextUtils.isEmpty(dratarenBean.getFrom())&&dratarenBean.getFrom().equals("recmd")){
            data.put("from","homefeed");
        }
        // The id is read from the falls bean, and from=homefeed is added only for the "recmd"
        // source.
        addDisposable(ApiClient.dratarenService().getDratarenRecommend(dratarenBean.getId(),data)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<DratarenBean>>(view) {
                    @Override
                    public void onNext(List<DratarenBean> list) {
                        view.closeRefresh();
                        ((DratarenDetailContract.V) view).setDratarenData(list);
                    }
                }));
    }
}
