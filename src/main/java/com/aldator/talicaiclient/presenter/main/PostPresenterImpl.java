/*
 * Handles the actions a user can take on a post in a list: like, collect, report, recommend,
 * delete and hide. Like and collect first send users who are not logged in to the login screen.
 * They then change the PostInfo in place, redraw its row, send the request, and roll the change
 * back if the request fails. The other actions send one request each and report the outcome
 * through the view's showErrorMsg; delete also tells the view to update the row at the given
 * position. Every subscription is registered with addSubscribe.
 */
package com.aldator.talicaiclient.presenter.main;

import app.util2.RouteNavigator;
import android.support.v4.util.ArrayMap;

import com.aldator.domain.ReportType;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.util.AppRouter;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PostPresenterImpl extends BasePresenterImpl<BasePostContract.View> implements BasePostContract.Presenter<BasePostContract.View> {

    @Inject
    public PostPresenterImpl() {
    }

    @Override
    public void likePost(final PostInfo postInfo, final int position, String adapterType) {
        // Login is checked before any state changes, so a logged-out tap leaves the post and its
        // row untouched.
        if (!TLCApp.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        // isLiked being true means this tap is an unlike. Example: a liked post with 10 likes
        // turns unliked with 9 at once; if the request fails, onError sets it back to liked with 9
        // + 1 = 10.
        boolean unliked = postInfo.isLiked();
        if (unliked) {
            // The item is changed and redrawn before the request is sent. The subscriber has no
            // view and an empty handler, so a successful response does not touch the item; a
            // failed request restores it.
            setLikeState(postInfo, false, postInfo.getLikeCount() - 1, position);
            // Only the post id is sent; which state results depends on the endpoint called, unLike
            // here and like in the other branch.
            addSubscribe(remoteDataSource.getUserApiService().unLike(postInfo.getPostId())
                    .compose(RxTransformers.applyWithDefaultInstance(PostInfo.class))
                    .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(null) {

                        @Override
                        public void onNext(PostInfo data) {
                            this.handleResult(data);
                        }

                        public void handleResult(PostInfo postInfo) {
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // The rollback is computed from the current count, so it restores the
                            // earlier value only if nothing else changed the count in the
                            // meantime.
                            setLikeState(postInfo, true, postInfo.getLikeCount() + 1, position);
                        }
                    }));

        } else {
            setLikeState(postInfo, true, postInfo.getLikeCount() + 1, position);
            addSubscribe(remoteDataSource.getUserApiService().like(postInfo.getPostId())
                    .compose(RxTransformers.applyWithDefaultInstance(PostInfo.class))
                    .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(null) {
                        @Override
                        public void onNext(PostInfo data) {
                            this.handleResult(data);
                        }

                        public void handleResult(PostInfo postInfo) {
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            setLikeState(postInfo, false, postInfo.getLikeCount() - 1, position);
                        }

                    }));
        }
    }

    /**
     * Used by both like branches and their rollbacks: it writes the flag and count onto the given
     * PostInfo and asks the view to redraw that position, passing false where the delete handlers
     * pass true.
     */
    private void setLikeState(PostInfo info, boolean isLiked, int likeCount, int position) {
        info.setIsLiked(isLiked);
        info.setLikeCount(likeCount);
        view.notifyDataSetChanged(position, false);
    }

    @Override
    public void collectPost(final PostInfo postInfo, final int position, String adapterType) {
        if (!TLCApp.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        // Collect mirrors likePost: a collected post is uncollected with its count lowered by one,
        // otherwise it is collected with the count raised by one, and onError reverts either
        // change. Example: uncollecting a post with 3 collects shows 2 at once and returns to 3 on
        // failure.
        boolean collectPost = postInfo.isCollected();
        if (collectPost) {
            setCollectState(postInfo, false, postInfo.getCollectCount() - 1, position);
            addSubscribe(remoteDataSource.getUserApiService().unCollect(postInfo.getPostId())
                    .compose(RxTransformers.applyWithDefaultInstance(PostInfo.class))
                    .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(null) {
                        @Override
                        public void onNext(PostInfo data) {
                            this.handleResult(data);
                        }

                        public void handleResult(PostInfo postInfo) {
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            setCollectState(postInfo, true, postInfo.getCollectCount() + 1, position);
                        }
                    }));
        } else {
            setCollectState(postInfo, true, postInfo.getCollectCount() + 1, position);
            addSubscribe(remoteDataSource.getUserApiService().collect(postInfo.getPostId())
                    .compose(RxTransformers.applyWithDefaultInstance(PostInfo.class))
                    .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(null) {
                        @Override
                        public void onNext(PostInfo data) {
                            this.handleResult(data);
                        }

                        public void handleResult(PostInfo postInfo) {
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            setCollectState(postInfo, false, postInfo.getCollectCount() - 1, position);
                        }

                    }));
        }
    }

    /**
     * Collect counterpart of setLikeState, with the same redraw call.
     */
    private void setCollectState(PostInfo postInfo, boolean isCollected, int collectCount, int position) {
        postInfo.setIsCollected(isCollected);
        postInfo.setCollectCount(collectCount);
        view.notifyDataSetChanged(position, false);
    }

    @Override
    public void reportAction(ReportType report, long postId, long userId) {
        // The userId argument is sent as product_id and the report's value as type.
        Map<String, Object> map = new ArrayMap<>();
        map.put("product_id", userId);
        map.put("type", report.getValue());
        // post_id is added only for a positive id, so 0 or a negative id sends the report without
        // a post.
        if (postId > 0) {
            map.put("post_id", postId);
        }
        addSubscribe(remoteDataSource.getUserApiService().report(map)
                .compose(RxTransformers.applyWithDefaultInstance(UserBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean data) {
                        this.handleResult(data);
                    }

                    public void handleResult(UserBean bean) {
                        // The success text is shown for any response that reaches onNext.
                        view.showErrorMsg("举报成功");
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError is not called, so the base handling is replaced entirely
                        // and only the failure text is shown.
                        view.showErrorMsg("举报失败");
                    }
                }));
    }

    @Override
    public void recommendDrataren(long postId, boolean need_recommence) {
        // Builds the base parameter map with page -1, then adds post_id.
        Map<String, Object> map = createPageParams(-1);
        map.put("post_id", postId);
        addSubscribe(remoteDataSource.getTopicApiService().dratarenRecommend(map)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<DratarenBean>(view) {
                    @Override
                    public void onNext(DratarenBean data) {
                        this.handleResult(data);
                    }

                    // Only the success text is shown; failures go through the base
                    // ErrorHandlingSubscriber handling bound to the view.
                    public void handleResult(DratarenBean bean) {
                        view.showErrorMsg("推荐成功");
                    }

                }));
    }

    @Override
    public void deleteDrataren(long userId, long postId, final int position) {
        // The stored is_support flag (false by default) picks the endpoint: dratarenOperate with
        // action "deleted", or a plain post delete.
        if (TLCApp.getSharedPreferencesBoolean("is_support", false)) {
            Map<String, Object> map = new HashMap<>();
            map.put("post_id", postId);
            map.put("action", "deleted");
            addSubscribe(remoteDataSource.getTopicApiService().dratarenOperate(map)
                    .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                    .subscribeWith(new ErrorHandlingSubscriber<DratarenBean>(view) {
                        @Override
                        public void onNext(DratarenBean data) {
                            this.handleResult(data);
                        }

                        public void handleResult(DratarenBean bean) {
                            view.showErrorMsg("删除成功");
                            // Passes true for the deleted row, where the like and collect redraws
                            // pass false.
                            view.notifyDataSetChanged(position, true);
                        }

                    }));

        } else {
            // The plain delete uses the user API with the post id and, like the operate branch,
            // updates the row at position on success.
            addSubscribe(remoteDataSource.getUserApiService().deletePost(postId)
                    .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                    .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
                        @Override
                        public void onNext(PostInfo data) {
                            this.handleResult(data);
                        }

                        public void handleResult(PostInfo bean) {
                            view.showErrorMsg("删除成功");
                            view.notifyDataSetChanged(position, true);
                        }

                        // Unlike the dratarenOperate branch, this handler overrides onError and
                        // shows only its own failure text, bypassing the base handler.
                        @Override
                        public void onError(Throwable t) {
                            view.showErrorMsg("删除失败");
                        }
                    }));
        }
    }

    @Override
    public void hideDrataren(long postId) {
        // Same dratarenOperate call as the delete branch, but with action "hide". No list row is
        // updated.
        Map<String, Object> map = new HashMap<>();
        map.put("post_id", postId);
        map.put("action", "hide");
        addSubscribe(remoteDataSource.getTopicApiService().dratarenOperate(map)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<DratarenBean>(view) {
                    @Override
                    public void onNext(DratarenBean data) {
                        this.handleResult(data);
                    }

                    public void handleResult(DratarenBean bean) {
                        view.showErrorMsg("雪藏成功");
                    }

                }));
    }
}
