/*
 * Handles clicks and list loading for post feed items. `dispatchPage` routes clicks: it reads the
 * `PostInfo` at the clicked position and, by view id, opens a topic, profile, group page or post,
 * or toggles like or collect. `postLike` and `postCollect` require a login and record analytics.
 * They then call the API opposite to the current state, and change the flag, the count and the
 * adapter only once the call succeeds. `loadPostListData` fetches a page and copies each post's
 * original type into `temptType` before forcing the type to 1, which the click routing later
 * relies on.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GroupPostActivity;
import com.aldator.client.TopicDetailActivity;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorCode;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.main.PostContract;
import com.aldator.talicaiclient.ui.main.adapter.PostAdapter;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;

import java.util.Map;

import javax.inject.Inject;
import app.core.analytics.Analytics;
import app.events.RxBus;

public class PostPresenter extends RxPresenter<PostContract.View> implements PostContract.Presenter {

    @Inject
    public PostPresenter() {

    }

    // 通过 post:// 链接打开帖子
    public void openPostScheme(Activity activity, long postId, int type) {
        LinkRouter.openLink(activity, String.format("post://%d?type=%d&source=个人主页", postId, type));
    }

    /**
     * The user id and nickname come from tags set on the clicked view. `item_type` 1 opens the
     * profile, 2 delegates to `openGroupPost`, and any other value does nothing.
     */
    public final void openUserProfile(Activity activity, View v, int item_type) {

        Object user_id = v.getTag(R.id.from_id);
        Object nickName = v.getTag(R.id.user_name);

        if (item_type == 1)
            LinkRouter.openUserProfileNamed(activity, (Long) user_id, (String) nickName);
        else if (item_type == 2)
            openGroupPost(activity, v, item_type);
    }

    public final void openGroupPost(Activity activity, View v, int item_type) {
        Object user_id = v.getTag(R.id.from_id);
        // The null check matters because casting a null tag to the primitive `long` would throw
        // `NullPointerException` during unboxing.
        if ((item_type == 1 || item_type == 2) && user_id != null) {
            GroupPostActivity.invoke(activity, (long) user_id);
        }
    }

    public final void openTopicDetail(Activity activity, long topic_id) {
        TopicDetailActivity.invoke(activity, topic_id);
    }

    @Override
    public void dispatchPage(Activity activity, View view, PostAdapter postAdapter, int position, String trackPage) {
        // Only a null adapter is guarded; the item at `position` is used as returned.
        if (null == postAdapter) return;
        PostInfo feedsBean = postAdapter.getItem(position);
        int item_type = feedsBean.getItemType();
        // The switch is on the id of the clicked child view. Ids not listed fall to `default`,
        // which opens the item according to its feed type.
        switch (view.getId()) {
            case R.id.tv_hotchoice_from:
                if (item_type == 1 || item_type == 0) {
                    if (null != feedsBean.getTopic())
                        LinkRouter.openLink(activity, String.format("topic://%d", feedsBean.getTopic().getTopicId()));
                }
                break;
            case R.id.tv_hotchoice_nickname:
                // The nickname click always passes 1, so it opens a user profile even for type 2
                // or 3 items. The avatar click below passes the feed type instead.
                if (item_type == 1 || item_type == 0 || item_type == 3 || item_type == 2)
                    openUserProfile(activity, view, 1);
                break;
            case R.id.iv_head_portrait:
                // The avatar click passes the feed type: type 1 opens the profile, type 2 opens
                // the group page.
                openUserProfile(activity, view, feedsBean.getType());
                break;
            case R.id.tv_likenum_int:
                postLike(postAdapter, position, trackPage);
                break;
            case R.id.ll_addr:
                // `ll_addr` is consumed with no action, so a click on it never reaches `default`
                // and never opens the post.
                break;
            case R.id.tv_private_int_fcount:
                postCollect(postAdapter, position, trackPage);
                break;
            case R.id.tv_topic_name:
                // The topic id here is read from the view's tag, not from the `PostInfo`.
                long topic_id = (long) view.getTag(R.id.topic_id);
                openTopicDetail(activity, topic_id);
                break;
            default:
                // Exceptions in this branch are only printed, so the click does nothing. One
                // example is a missing `topic_id` tag for type 2, which throws when the null tag
                // is unboxed.
                try {
                    switch (feedsBean.getType()) {
                        case 1:
                            long product_id1 = feedsBean.getPostId();
                            // `temptType` holds the server's original type, saved by
                            // `loadPostListData`, and becomes the `type` parameter of the post
                            // link.
                            int type = feedsBean.getTemptType();
                            openPostScheme(activity, product_id1, type);
                            break;
                        case 2:
                            long product_id2 = (long) view.getTag(R.id.topic_id);
                            openTopicDetail(activity, product_id2);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 收藏
     */
    @Override
    public void postCollect(final BaseQuickAdapter adapter, final int position, String trackPage) {
        // Same login gate as `postLike`: a logged-out user is sent to login and no request is
        // made.
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        final PostInfo postInfo = (PostInfo) adapter.getItem(position);
        // The action label is taken from the state before the request and recorded first, so it is
        // tracked even if the request then fails.
        trackPostAction(postInfo, postInfo.isCollected() ? "取消收藏" : "收藏", trackPage);
        if (postInfo.isCollected()) {
            addDisposable(ApiClient.getApi().unCollect(postInfo.getPostId()).compose(RxTransformers.unwrapWithDefault(PostInfo.class))
                    .subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
                        @Override
                        public void onNext(PostInfo resp) {
                            // The update is not optimistic: flag and count change only on success.
                            // For example, a collected post with count 5 becomes uncollected with
                            // count 4. On error, nothing is flipped.
                            postInfo.setIsCollected(false);
                            postInfo.setCollectCount(postInfo.getCollectCount() - 1);
                            adapter.notifyDataSetChanged();
                        }
                    }));
        } else {
            addDisposable(ApiClient.getApi().collect(postInfo.getPostId()).compose(RxTransformers.unwrapWithDefault(PostInfo.class))
                    .subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
                        @Override
                        public void onNext(PostInfo resp) {
                            postInfo.setIsCollected(true);
                            postInfo.setCollectCount(postInfo.getCollectCount() + 1);
                            adapter.notifyDataSetChanged();
                        }
                    }));
        }
    }

    /**
     * 点赞
     */
    @Override
    public void postLike(final BaseQuickAdapter adapter, final int position, final String trackPage) {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        final PostInfo postInfo = (PostInfo) adapter.getItem(position);
        // Same flow as `postCollect`, applied to likes. For example, a liked post with 10 likes
        // becomes unliked with 9 only after `unLike` succeeds.
        trackPostAction(postInfo, postInfo.isLiked() ? "取消点赞" : "点赞", trackPage);
        if (postInfo.isLiked()) {
            addDisposable(ApiClient.getApi().unLike(postInfo.getPostId()).compose(RxTransformers.unwrapWithDefault(PostInfo.class))
                    .subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
                        @Override
                        public void onNext(PostInfo resp) {
                            postInfo.setIsLiked(false);
                            postInfo.setLikeCount(postInfo.getLikeCount() - 1);
                            adapter.notifyDataSetChanged();
                        }
                    }));
        } else {
            addDisposable(ApiClient.getApi().like(postInfo.getPostId()).compose(RxTransformers.unwrapWithDefault(PostInfo.class))
                    .subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
                        @Override
                        public void onNext(PostInfo resp) {
                            postInfo.setIsLiked(true);
                            postInfo.setLikeCount(postInfo.getLikeCount() + 1);
                            adapter.notifyDataSetChanged();
                        }
                    }));
        }
    }

    @Override
    public void loadPostListData(long id, final int page, int order) {
        Map<String, Object> params = getPageParams(page);
        // The `order` value is sent under the key "type", alongside the paging parameters.
        params.put("type", order);
        addDisposable(ApiClient.getApi().getPostList(id, params).compose(RxTransformers.unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
            @Override
            public void onNext(PostInfo resp) {
                if (resp.getPosts() != null) {
                    for (int i = 0; i < resp.getPosts().size(); i++) {
                        PostInfo post = resp.getPosts().get(i);
                        // The original type is copied before being overwritten with 1. This makes
                        // the default click branch treat every loaded item as a post, while still
                        // passing the server's type in the link. Swapping these two lines would
                        // lose the original type.
                        post.setTemptType(post.getType());
                        post.setType(1);
                    }
                }
                // An empty or null result shows the empty view only on the first page (`page` <=
                // 0). On later pages it does nothing, leaving the existing list as it is.
                if (resp.getPosts() == null || resp.getPosts().isEmpty()) {
                    if (page <= 0)
                        view.setEmptyView();
                } else {
                    view.setPostData(resp.getPosts());
                }
            }

            @Override
            public void handleApiException(ApiException ex) {
                // Only the account-state error code produces a reaction here, a `no_user_info`
                // broadcast on `RxBus`. Other codes have no action in this override.
                if (ex.getError_code() == ErrorCode.ACCOUNT_STATE_EXCEPTION.getValue()) {
                    RxBus.getInstance().post(EventType.no_user_info);
                }
            }
        }));
    }

    public final void trackPostAction(PostInfo postInfo, String action, String trackPage) {
        // `TextUtils.isEmpty` treats both null and "" as empty, so a screen without a page name
        // records no `PostAction` event at all.
        if (TextUtils.isEmpty(trackPage)) {
            return;
        }
        // Null topics are handled inline, but author fields are not. If `getAuthor()` returns
        // null, the exception is caught here, so tracking never stops the like or collect request.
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
                    "op_page_name", trackPage);
        }   catch (Exception e) {
            e.printStackTrace();
        }
    }

}
