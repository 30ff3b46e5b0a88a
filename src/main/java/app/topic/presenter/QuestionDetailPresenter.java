/*
 * Sends replies to a question post and to its comments, loads the post's full comment list, and
 * records share events. It extends PostDetailPresenter, whose addCommentLocally and commentCount
 * it uses. Both reply paths handle errors the same way. One API error code opens the bind-phone
 * dialog, and any other API error goes to the base handler. On every error,
 * changeChatBarState(true) is called on the view. View calls cast the inherited view to
 * QuestionDetailContract.View.
 */
package app.topic.presenter;

import com.aldator.network.ApiClient;

import app.base.ErrorHandlingObserver;
import app.presenter.main.PostDetailPresenter;
import app.util.RxTransformers;
import app.dao.session.CommentExt;

import com.aldator.domain.network.CommentInfo;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.topic.QuestionDetailContract;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import app.core.analytics.Analytics;

public class QuestionDetailPresenter extends PostDetailPresenter implements QuestionDetailContract.Presenter {


    @Override
    public void sendPostReply(long postId, String commentVoiceFilePath, ByteBuffer buffer) {
        // The string parameter is sent as "content". The ByteBuffer argument is not used here.
        Map<String, Object> params = getPageParams(-1);
        params.put("content", commentVoiceFilePath);

        addDisposable(ApiClient.getCommunityApi().replyQPost(postId, params)
                .compose(RxTransformers.<CommentInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<CommentInfo>(view) {

                    @Override
                    public void handleApiException(ApiException exception) {
                        // 111001: the user has to bind a phone number first
                        if (exception.getError_code() == 111001) {
                            ((QuestionDetailContract.View) view).showBindPhoneNumDialog();
                        } else {
                            // Every other API error goes to the default handling of
                            // ErrorHandlingObserver.
                            super.handleApiException(exception);
                        }
                    }

                    @Override
                    public void onNext(CommentInfo commentInfo) {
                        // The second argument to addCommentLocally is true for replies to the post
                        // and false for replies to a comment.
                        addCommentLocally(commentInfo, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the chat bar state is set to true,
                        // for API and non-API errors alike.
                        super.onError(e);
                        ((QuestionDetailContract.View) view).changeChatBarState(true);
                    }
                }));
    }

    @Override
    public void sendCommentReply(long postId, long commentId, String commentVoiceFilePath, ByteBuffer buffer) {
        Map<String, Object> params = getPageParams(-1);
        params.put("content", commentVoiceFilePath);
        // The comment being answered goes as "reply_id", while the post id travels in the call
        // path.
        params.put("reply_id", commentId);

        addDisposable(ApiClient.getCommunityApi().replyQComment(postId, params)
                .compose(RxTransformers.<CommentInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<CommentInfo>(view) {

                    @Override
                    public void handleApiException(ApiException exception) {
                        // 111001: the user has to bind a phone number first
                        if (exception.getError_code() == 111001) {
                            ((QuestionDetailContract.View) view).showBindPhoneNumDialog();
                        } else {
                            super.handleApiException(exception);
                        }
                    }

                    @Override
                    public void onNext(CommentInfo commentInfo) {
                        addCommentLocally(commentInfo, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((QuestionDetailContract.View) view).changeChatBarState(true);
                    }
                }));
    }

    @Override
    public void loadAllCommentData(long id) {
        // A paging value of 0 plus fixed "userId" and "reverse" values of 0 are sent with every
        // request for the full list.
        Map<String, Object> params = getPageParams(0);
        params.put("userId", 0);
        params.put("reverse", 0);

        addDisposable(ApiClient.getCommunityApi().getPostComments(id, params)
                .compose(RxTransformers.<CommentInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<CommentInfo>(view) {
                    @Override
                    public void onNext(CommentInfo comments) {
                        // commentCount is replaced by the size of the returned list rather than
                        // added to.
                        commentCount = comments.getComments().size();
                        // Comments are converted to CommentExt before the view receives them, with
                        // the flags true and false.
                        List<CommentExt> commentBeanList = CommentExt.fromCommentInfos(comments.getComments());
                        ((QuestionDetailContract.View) view).setCommentData(commentBeanList, true, false);
                    }
                }));
    }

    @Override
    public void shareEventStatistics(String type, long postId, String shareType) {
        // The type argument is recorded as the share title, shareType as the platform, and the
        // post id as a string target. The share type and category fields are fixed labels.
        Analytics.track("Share",
                "type_share", "问答",
                "title_share", type,
                "platform_share", shareType,
                "target_id_shared", String.valueOf(postId),
                "category", "链接");
    }

}
