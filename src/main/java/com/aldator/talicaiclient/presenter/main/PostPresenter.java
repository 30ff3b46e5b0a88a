/*
 * Drives a paged list of one user's posts. loadPostListData fetches a page, rewrites each post's
 * type so that row clicks route to the post detail screen, and hands the view either the list or
 * an empty state. dispatchPage receives row clicks and picks an action by the clicked view's id,
 * reading ids and names from tags on that view. It then either toggles the like or collect state
 * on the server or opens a user, group, topic or post screen. Like and collect first send
 * logged-out users to login, and they change the cached PostInfo only after the server answers.
 */
package com.aldator.talicaiclient.presenter.main;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldator.client.GroupPostActivity;
import com.aldator.client.TopicDetailActivity;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorCode;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.ui.main.adapter.PostAdapter;
import com.aldator.talicaiclient.util.AppRouter;
import com.aldator.talicaiclient.util.RxTransformers;
import com.aldator.utils.UrlUtil;

import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

public class PostPresenter extends BasePresenterImpl<PostContract.View> implements PostContract.Presenter {

    @Inject
    public PostPresenter() {
    }

    @Override
    public void loadPostListData(long userId, final int page, int photoSortMode) {
        // Page params come from the base presenter, and "type" carries the photo sort mode to the
        // server.
        Map<String, Object> params = createPageParams(page);
        params.put("type", photoSortMode);
        // The request is registered through addSubscribe. page is final so that the subscriber
        // below can still read it when the answer arrives.
        addSubscribe(remoteDataSource.getUserApiService().getPostList(userId, params)
                .compose(RxTransformers.<PostInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
                    @Override
                    public void onNext(PostInfo topicInfo) {
                        handlePostInfo(topicInfo);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // Only the account-state error code is acted on, by posting no_user_info
                        // on RxBus. Every other API error gets no extra handling here.
                        if (e.getError_code() == ErrorCode.ACCOUNT_STATE_EXCEPTION.getValue()) {
                            RxBus.getInstance().post(EventType.no_user_info);
                        }
                    }

                    private void handlePostInfo(PostInfo postInfo) {
                        if (postInfo.getPosts() != null) {
                            for (PostInfo post : postInfo.getPosts()) {
                                post.setTemptType(post.getType());
                                post.setType(1);
                            }
                        }
                        // A null or empty list shows the empty view only on the first page (page
                        // <= 0). An empty later page changes nothing, so the rows already loaded
                        // stay.
                        if (postInfo.getPosts() == null || postInfo.getPosts().isEmpty()) {
                            if (page <= 0) {
                                view.setEmptyView();
                            }
                        } else {
                            view.setPostData(postInfo.getPosts());
                        }
                    }
                }));
    }

    /**
     * Toggles the like state of the row at position, and that adapter item must be a PostInfo. The
     * local flag and count change only in onNext, after the server confirms, so a failed call
     * leaves the row as it was.
     */
    @Override
    public void postLike(final BaseQuickAdapter adapter, int position) {
        // A logged-out user is sent to the login screen and no request is made.
        if (!TLCApp.isLogin()) {
            AppRouter.toLogin();
            return;
        }
        final PostInfo post = (PostInfo) adapter.getItem(position);
        // The current flag picks the call: a liked post is unliked, any other post is liked.
        if (post.isLiked()) {
            addSubscribe(remoteDataSource.getUserApiService().unLike(post.getPostId())
                    .compose(RxTransformers.<PostInfo>applyWithDefaultInstance(PostInfo.class))
                    .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
                        @Override
                        public void onNext(PostInfo postInfo) {
                            handleLikeChanged(postInfo);
                        }

                        private void handleLikeChanged(PostInfo result) {
                            // Example: a liked post with 5 likes becomes unliked with 4, and
                            // notifyDataSetChanged then redraws every row. The response body is
                            // not read.
                            post.setIsLiked(false);
                            post.setLikeCount(post.getLikeCount() - 1);
                            adapter.notifyDataSetChanged();
                        }
                    }));
        } else {
            addSubscribe(remoteDataSource.getUserApiService().like(post.getPostId())
                    .compose(RxTransformers.<PostInfo>applyWithDefaultInstance(PostInfo.class))
                    .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
                        @Override
                        public void onNext(PostInfo postInfo) {
                            handleLikeChanged(postInfo);
                        }

                        private void handleLikeChanged(PostInfo result) {
                            // This mirrors the unlike branch, so a post with 5 likes becomes liked
                            // with 6.
                            post.setIsLiked(true);
                            post.setLikeCount(post.getLikeCount() + 1);
                            adapter.notifyDataSetChanged();
                        }
                    }));
        }


    }

    /**
     * Follows the same flow as postLike for the collect flag and count: a login check, a server
     * call chosen by isCollected, then a local update and adapter refresh on success.
     */
    @Override
    public void postCollect(final BaseQuickAdapter adapter, int position) {
        if (!TLCApp.isLogin()) {
            AppRouter.toLogin();
            return;
        }
        final PostInfo post = (PostInfo) adapter.getItem(position);
        if (post.isCollected()) {
            addSubscribe(remoteDataSource.getUserApiService().unCollect(post.getPostId())
                    .compose(RxTransformers.<PostInfo>applyWithDefaultInstance(PostInfo.class))
                    .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
                        @Override
                        public void onNext(PostInfo postInfo) {
                            handleCollectChanged(postInfo);
                        }

                        private void handleCollectChanged(PostInfo result) {
                            // Example: a collected post with 2 collects becomes uncollected with
                            // 1.
                            post.setIsCollected(false);
                            post.setCollectCount(post.getCollectCount() - 1);
                            adapter.notifyDataSetChanged();
                        }
                    }));
        } else {
            addSubscribe(remoteDataSource.getUserApiService().collect(post.getPostId())
                    .compose(RxTransformers.<PostInfo>applyWithDefaultInstance(PostInfo.class))
                    .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
                        @Override
                        public void onNext(PostInfo postInfo) {
                            handleCollectChanged(postInfo);
                        }

                        private void handleCollectChanged(PostInfo result) {
                            // A post with 2 collects becomes collected with 3.
                            post.setIsCollected(true);
                            post.setCollectCount(post.getCollectCount() + 1);
                            adapter.notifyDataSetChanged();
                        }
                    }));
        }
    }

    /**
     * Routes a click inside row p by the clicked view's id and ignores a null adapter. The targets
     * read their ids and names from tags stored on the clicked view (topic_id, from_id,
     * user_name).
     */
    @Override
    public void dispatchPage(Activity activity, View v, PostAdapter adapterWrapper, int p) {
        if (adapterWrapper == null) return;
        PostInfo item = adapterWrapper.getItem(p);
        int itemType = item.getItemType();
        switch (v.getId()) {
            case R.id.iv_head_portrait://头像
                // After loadPostListData every post has type 1, so the avatar opens the user
                // profile. Type 2 would open the group page instead.
                openUserProfile(activity, v, item.getType());
                break;
            case R.id.ll_addr://地址
                break;
            case R.id.tv_private_int_fcount://收藏数
                postCollect(adapterWrapper, p);
                break;
            case R.id.tv_likenum_int://点赞数
                postLike(adapterWrapper, p);
                break;
            case R.id.tv_topic_name:
                openTopicDetail(activity, (long) v.getTag(R.id.topic_id));
                break;
            case R.id.tv_hotchoice_nickname:
                // For item types 0 to 3 the nickname always opens a user profile, whatever the
                // post's own type.
                if (itemType == 1 || itemType == 0 || itemType == 3 || itemType == 2) {
                    openUserProfile(activity, v, 1);
                }
                break;
            case R.id.tv_hotchoice_from: {
                if ((itemType == 1 || itemType == 0) && item.getTopic() != null) {
                    UrlUtil.openUrl(activity, String.format("topic://%d", item.getTopic().getTopicId()));
                }
            }
            break;
            default: {
                try {
                    // Type 1 opens post detail with the server type kept in temptType, and type 2
                    // opens the topic named by the view's topic_id tag. Any other type does
                    // nothing. Any exception, such as a missing or non-Long tag failing the cast,
                    // is printed and swallowed, so the click then does nothing.
                    int type = item.getType();
                    if (type == 1) {
                        openPostDetail(activity, item.getPostId(), item.getTemptType());
                    } else if (type == 2) {
                        openTopicDetail(activity, (long) v.getTag(R.id.topic_id));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    private void openTopicDetail(Activity activity, long topicId) {
        TopicDetailActivity.invoke(activity, topicId);
    }


    /**
     * Type 1 opens the user named by the from_id and user_name tags, and type 2 opens the group
     * page; any other type does nothing. For type 1 the from_id tag must hold a Long.
     */
    private void openUserProfile(Activity activity, View v, int type) {
        Object tag = v.getTag(R.id.from_id);
        Object tag_user_name = v.getTag(R.id.user_name);
        if (type == 1) {
            UrlUtil.openUser(activity, (long) tag, (String) tag_user_name);
        } else if (type == 2) {
            openGroupPost(activity, v, type);
        }
    }

    /**
     * 打开board
     */
    private void openGroupPost(Activity activity, View v, int type) {
        // Opens the group only when the from_id tag is set. Calls from openUserProfile always pass
        // type 2.
        Object tag = v.getTag(R.id.from_id);
        if ((type == 1 || type == 2) && tag != null) {
            GroupPostActivity.invoke(activity, (long) tag);
        }
    }

    public void openPostDetail(Activity activity, long postId, int temptType) {
        UrlUtil.openUrl(activity, String.format("post://%d?type=%d&source=个人主页", postId, temptType));
    }

}
