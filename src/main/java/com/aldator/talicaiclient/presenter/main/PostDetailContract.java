/*
 * Extends the shared post contract for a single post's detail screen. The presenter loads the
 * post, its comments, recommendations and permissions, and handles moderation, votes, rewards,
 * sharing, replies and follows. The view receives each result through its own setter or success
 * callback. The presenter's view type is BasePostContract.View, so only that narrower type is
 * visible through it.
 */
package com.aldator.talicaiclient.presenter.main;

import android.text.SpannableString;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.aldator.domain.ReportType;
import com.aldator.domain.ShareContentType;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.model.bean.local.ReplyListInfo;
import com.aldator.talicaiclient.ui.main.adapter.CommentAdapter;
import com.aldator.talicaiclient.ui.topic.adapter.PostRecommend2Adapter;

import app.dao.session.CommentExt;

import java.nio.ByteBuffer;
import java.util.List;

public interface PostDetailContract {
    interface View extends BasePostContract.View {

        /**
         * Unlike the other setters, setPostData returns a boolean.
         */
        boolean setPostData(PostInfoExt body);

        void setRecommendData(List<PostInfo> recommends);

        /**
         * setCommentData takes CommentExt lists with noMore and isLoadMore flags; setCommentData2
         * takes ReplyListInfo lists with only noMore.
         */
        void setCommentData(List<CommentExt> hot_comments, boolean noMore,boolean isLoadMore);

        void setCommentData2(List<ReplyListInfo> hot_comments, boolean noMore);

        void changeCommentCount();

        void showProductsView(boolean data,String module);

        /**
         * The view returns its CommentAdapter and PostRecommend2Adapter, so callers can reach them
         * directly.
         */
        CommentAdapter getAdapter();

        PostRecommend2Adapter getAdapter2();

        void onLikePostSuccess(boolean liked);

        void onCollectPostSuccess(boolean b);

        void onCommentSuccess(List<CommentExt> list,boolean isHotComment,boolean isLoadMore);

        void setCommentSort(android.view.View view);

        void setHotCommentCount(int size);

        void showBindPhoneNumDialog();

        void onDeleteCommentSuccess(CommentInfo body);

        void setCommentListState(android.view.View childAt);

        /**
         * Takes an isMine flag and an int remaining count.
         */
        void setRewardStatus(boolean isMine,int remaining);
        void setStickyState(boolean sticky);
        void setFeaturedState(boolean featured);
        void setBondState(boolean isBonded);
        void setSubState(boolean subscribe);

        void setAdmin(boolean admin);
        void setFollowState(boolean follow);

        void changeChatBarState(boolean state);
        void changeLoadMoreState(int state);

    }

    interface Presenter extends BasePostContract.Presenter<BasePostContract.View> {
        int getCommentCount();
        /**
         * This likePost takes a post id and a status, and overloads the inherited
         * likePost(PostInfo, int, String); collectPost overloads the same way.
         */
        void likePost(long post_id,boolean post_status);
        void sticky(long postId);

        //取消置顶
        void unSticky(long postId);
        //加精
        void featured(long postId);

        //取消加精
        void unFeatured(long postId);

        void checkFollowedUser(long id);

        void track(long mItemId, PostInfo body, int actionType);
        void track(List<CommentExt> comments, PostInfoExt postInfo, boolean isHotComment);
        void loadRecommendData(long mCurrItemId,int page);
        /**
         * Takes the selected first-level comment's id and position, a page size and isNextAll.
         */
        void loadPostComments(long mCurrItemId, long selectedFirstLevelCommentId, int selectedFirstLevelCommentPos, int page_size, boolean isNextAll);

        void shareContentSuccess(ShareContentType wechatTimeline, long item_id);
        void loadPostData(long id,String source);
        void subUserNotice(long userId, boolean isSub);
        void loadHotCommentData(long currItemId);
        void loadAllCommentData(long currItemId);
        /**
         * parseImage2 and parseImage share one shape: image regex strings, plus a ReplyListInfo
         * list or a CommentExt list.
         */
        void parseImage2(List<String> imageRegex, List<ReplyListInfo> content);
        void parseImage(List<String> imageRegex, List<CommentExt> comments);
        void shareEventStatistics(String wechatFriends, long item_id, String source);
        void vote(long currId,long uid,long option_id);


        void getPermission(long currItemId);
        void deletePost(long itemId);
        void hide(long itemId);
        void rewardPost(long item_id);
        void rewardStatus(long id,boolean statue);


        DisplayImageOptions getOptions();
        void deleteComment(long item_id, long postId);
        /**
         * reportAction is overloaded: this two-argument form is new here, while the three-argument
         * form restates the inherited method.
         */
        void reportAction(ReportType reportType, long id);
        @Override
        void reportAction(ReportType reportComment, long uid, long catId);
        void changeFollow(long userId, boolean needFollowOther, String follow_source);
        void collectPost(long postId,long userId, boolean b);
        /**
         * Returns a list instead of updating the view, so the caller decides where the result
         * goes.
         */
        List<CommentExt> dataDeduplication(List<CommentExt> list);
        /**
         * Takes the content, a start index, an end index and a color int.
         */
        SpannableString getSpannableString(CharSequence content, int start, int end, int color);
        void likeComment(long item_id, int currPos);
        void replyPost(long currItemId, String content, ByteBuffer buffer);
        /**
         * Returns a String for a content and ByteBuffer pair, the same pair that replyPost and
         * replyComment take.
         */
        String validateText(String content, ByteBuffer image);
        void replyComment(long currItemId, long currCommentId, String content, ByteBuffer buffer);
        void loadSharePic(long mCurrItemId);
        void followChannel(String id);

    }

}
