/*
 * Runs user actions on posts: recommend, hide and delete, report, and toggling collect and like.
 * Recommend, hide, delete and report each send one request and show a short message through
 * view.showErrorMsg, on success and in some cases on failure. collectPost and likePost first check
 * login. They then update the PostInfo and redraw its row through updateCollectState or
 * updateLikeState before the request is sent, and roll that change back if the request fails.
 * Finally they record an analytics event via trackPostAction. Every subscription is handed to
 * addDisposable.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.ReportType;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.presenter.main.BasePostContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util2.RouteNavigator;

import java.util.HashMap;
import java.util.Map;
import app.core.analytics.Analytics;

public class PostActionPresenter extends RxPresenter<BasePostContract.View>
        implements BasePostContract.Presenter<BasePostContract.View> {

    @Override
    public void recommendDrataren(long dratarenId, boolean anonymous) {
        // The parameters start from getPageParams(-1), unlike hideDrataren, which starts from an
        // empty map, and they carry dratarenId as post_id.
        Map<String, Object> params = getPageParams(-1);
        params.put("post_id", dratarenId);

        ErrorHandlingObserver<DratarenBean> subscription = ApiClient.getCommunityService().dratarenRecommend(params)
                .compose(RxTransformers.<DratarenBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<DratarenBean>(view) {
                    @Override
                    public void onNext(DratarenBean dratarenBean) {
                        view.showErrorMsg("推荐成功");
                    }
                });
        addDisposable(subscription);
    }

    @Override
    public void hideDrataren(long dratarenId) {
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", dratarenId);
        // post_id with action "hide" goes to dratarenOperate. deleteDrataren uses the same
        // endpoint with action "deleted".
        params.put("action", "hide");
        ErrorHandlingObserver<DratarenBean> subscription = ApiClient.getCommunityService().dratarenOperate(params)
                .compose(RxTransformers.<DratarenBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<DratarenBean>(view) {
                    @Override
                    public void onNext(DratarenBean dratarenBean) {
                        view.showErrorMsg("雪藏成功");
                    }
                });
        addDisposable(subscription);
    }

    @Override
    public void deleteDrataren(long dratarenId, long id, int position) {
        // The stored "is_support" flag, false by default, picks the endpoint. When true,
        // dratarenOperate is called with action "deleted" on id; otherwise deletePost(id) is
        // called. Both paths show a message and call notifyDataSetChanged(position, true) on
        // success.
        if (AldatorApplication.getSharedPreferencesBoolean("is_support", false)) {
            Map<String, Object> params = new HashMap<>();
            params.put("post_id", id);
            params.put("action", "deleted");
            ErrorHandlingObserver<DratarenBean> subscription = ApiClient.getCommunityService().dratarenOperate(params)
                    .compose(RxTransformers.<DratarenBean>unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<DratarenBean>(view) {
                        @Override
                        public void onNext(DratarenBean dratarenBean) {
                            view.showErrorMsg("删除成功");
                            view.notifyDataSetChanged(position, true);
                        }
                    });
            addDisposable(subscription);
        } else {
            // Only this path shows its own failure message. The dratarenOperate path leaves errors
            // to ErrorHandlingObserver.
            ErrorHandlingObserver<PostInfo> subscription = ApiClient.getApiService().deletePost(id)
                    .compose(RxTransformers.<PostInfo>unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
                        @Override
                        public void onNext(PostInfo postInfo) {
                            view.showErrorMsg("删除成功");
                            view.notifyDataSetChanged(position, true);
                        }

                        // super.onError is not called here, so this fixed message replaces the
                        // default handling of ErrorHandlingObserver.
                        @Override
                        public void onError(Throwable e) {
                            view.showErrorMsg("删除失败");
                        }
                    });
            addDisposable(subscription);
        }
    }

    @Override
    public void reportAction(ReportType reportType, long mPostId, long productId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("product_id", productId);
        params.put("type", reportType.getValue());
        // post_id is sent only for positive ids, so an mPostId of 0 or less reports only the
        // product and type.
        if (mPostId > 0) {
            params.put("post_id", mPostId);
        }
        ErrorHandlingObserver<UserBean> subscription = ApiClient.getApiService().report(params)
                .compose(RxTransformers.<UserBean>unwrapWithDefault(UserBean.class))
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        view.showErrorMsg("举报成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showErrorMsg("举报失败");
                    }
                });
        addDisposable(subscription);
    }

    /**
     * 帖子收藏
     */
    @Override
    public void collectPost(final PostInfo postInfo, final int position, final String pageName) {
        // A logged-out user is sent to login, and nothing changes locally or on the server.
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        // The local state and count change before the request is sent, e.g. 5 collects shows 4 at
        // once. onNext ignores the response, so the locally computed count stays; a failed request
        // restores the state.
        if (postInfo.isCollected()) {
            updateCollectState(postInfo, false, postInfo.getCollectCount() - 1, position);
            // The observer is given a null view, so errors have no view to report to. onError
            // still calls super before it rolls back.
            ErrorHandlingObserver<PostInfo> subscription = ApiClient.getApiService().unCollect(postInfo.getPostId())
                    .compose(RxTransformers.unwrapWithDefault(PostInfo.class))
                    .subscribeWith(new ErrorHandlingObserver<PostInfo>(null) {
                        @Override
                        public void onNext(PostInfo data) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // The rollback adds one to the current count rather than to a saved
                            // value, e.g. 4 after the optimistic drop becomes 5 again.
                            updateCollectState(postInfo, true, postInfo.getCollectCount() + 1, position);
                        }
                    });
            addDisposable(subscription);
        } else {
            updateCollectState(postInfo, true, postInfo.getCollectCount() + 1, position);
            ErrorHandlingObserver<PostInfo> subscription = ApiClient.getApiService().collect(postInfo.getPostId())
                    .compose(RxTransformers.unwrapWithDefault(PostInfo.class))
                    .subscribeWith(new ErrorHandlingObserver<PostInfo>(null) {
                        @Override
                        public void onNext(PostInfo data) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            updateCollectState(postInfo, false, postInfo.getCollectCount() - 1, position);
                        }
                    });
            addDisposable(subscription);
        }
        // isCollected is read after the local toggle, so the event names the new state: "收藏" when
        // the post became collected, the other label when it was removed. A later rollback sends
        // no further event.
        trackPostAction(postInfo, postInfo.isCollected() ? "收藏" : "取消收藏", pageName);
    }

    @Override
    public void likePost(final PostInfo postInfo, final int position, final String pageName) {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        // Same flow as collectPost: the local like state and count change first, then the request
        // is sent and its response is ignored; a failed request restores the state.
        if (postInfo.isLiked()) {
            updateLikeState(postInfo, false, postInfo.getLikeCount() - 1, position);
            ErrorHandlingObserver<PostInfo> subscribe = ApiClient.getApiService().unLike(postInfo.getPostId())
                    .compose(RxTransformers.unwrapWithDefault(PostInfo.class))
                    .subscribeWith(new ErrorHandlingObserver<PostInfo>(null) {
                        @Override
                        public void onNext(PostInfo data) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Restores the like and adds one back to the current count, e.g. 9
                            // after the drop returns to 10.
                            updateLikeState(postInfo, true, postInfo.getLikeCount() + 1, position);
                        }
                    });
            addDisposable(subscribe);
        } else {
            updateLikeState(postInfo, true, postInfo.getLikeCount() + 1, position);
            ErrorHandlingObserver<PostInfo> subscription = ApiClient.getApiService().like(postInfo.getPostId())
                    .compose(RxTransformers.unwrapWithDefault(PostInfo.class))
                    .subscribeWith(new ErrorHandlingObserver<PostInfo>(null) {
                        @Override
                        public void onNext(PostInfo data) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            updateLikeState(postInfo, false, postInfo.getLikeCount() - 1, position);
                        }
                    });
            addDisposable(subscription);
        }
        // As in collectPost, the label reflects the state after the toggle, and rollbacks are not
        // tracked.
        trackPostAction(postInfo, postInfo.isLiked() ? "点赞" : "取消点赞", pageName);
    }

    /**
     * Sets both fields and redraws the row with false as the second flag, while deletes pass true.
     * Callers compute the new count themselves, and a view must be set because view is used
     * without a check.
     */
    public void updateCollectState(PostInfo postInfo, boolean isCollected, int collectCount, int position) {
        postInfo.setIsCollected(isCollected);
        postInfo.setCollectCount(collectCount);
        view.notifyDataSetChanged(position, false);
    }

    public void updateLikeState(PostInfo postInfo, boolean like, int count, int position) {
        postInfo.setIsLiked(like);
        postInfo.setLikeCount(count);
        view.notifyDataSetChanged(position, false);
    }

    public final void trackPostAction(PostInfo postInfo, String action, String pageName) {
        // A null or empty pageName skips tracking for this call.
        if (TextUtils.isEmpty(pageName)) return;
        // Exceptions while building the event, such as from a post whose getAuthor() returns null,
        // are printed and swallowed, so the like or collect itself is unaffected. A missing topic
        // sends null topic fields instead.
        try {
            Analytics.track("PostAction",
                    "group_id", String.valueOf(postInfo.getGroupId()),
                    "group_name", postInfo.getGroupName(),
                    "topic_id", postInfo.getTopic() != null ? String.valueOf(postInfo.getTopic().getTopicId()) : null,
                    "topic_name", postInfo.getTopic() != null ? postInfo.getTopic().getName() : null,
                    "title_post", postInfo.getTitle(),
                    "author_id", postInfo.getAuthor().getUserId(),
                    "author", postInfo.getAuthor().getName(),
                    "is_featured", postInfo.isFeatured(),
                    "op_action", action,
                    "op_page_name", pageName
            );
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
