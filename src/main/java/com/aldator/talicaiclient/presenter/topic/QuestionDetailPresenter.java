/*
 * Runs the question detail screen on top of PostDetailPresenter. It loads the question's comments,
 * posts a reply to the question or to one of its comments, and records share events. Each network
 * call goes through the topic API service and is composed with RxTransformers to switch threads
 * and unwrap the response. Each call is registered with addSubscribe so the base class can dispose
 * it. Results go to the shared view and, for replies, into the inherited addReplyComment along
 * with the caller's buffer.
 */
package com.aldator.talicaiclient.presenter.topic;

import app.core.analytics.Analytics;
import app.dao.session.CommentExt;
import com.aldator.domain.network.CommentInfo;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.main.PostDetailPresenter;
import com.aldator.talicaiclient.util.RxTransformers;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class QuestionDetailPresenter extends PostDetailPresenter implements QuestionDetailContract.Presenter {

    @Inject
    public QuestionDetailPresenter() {
    }

    @Override
    public void loadAllCommentData(long id) {
        // Requests the first page (createPageParams(0)) and adds userId and reverse, both 0, to
        // the same parameter map.
        Map<String, Object> params = createPageParams(0);
        params.put("userId",0);
        params.put("reverse",0);

        addSubscribe(remoteDataSource.getTopicApiService().getPostComments(id, params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object data) {
                        showComments((CommentInfo) data);
                    }

                    private void showComments(CommentInfo data) {
                        // Sets the inherited commentCount to the number of comments in this one
                        // response only, before they are converted to CommentExt and handed to the
                        // view.
                        commentCount = data.getComments().size();
                        List<CommentExt> comments = CommentExt.fromCommentInfos(data.getComments());
                        view.setCommentData(comments,true,false);
                    }
                }));
    }

    @Override
    public void sendReplyPost(final long id, String content, ByteBuffer buffer) {
        // The reply text is the only field added to the base map; the question id goes to
        // replyQPost as its own argument.
        Map<String, Object> params = createPageParams(-1);
        params.put("content",content);
        addSubscribe(remoteDataSource.getTopicApiService().replyQPost(id, params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object data) {
                        addReply((CommentInfo) data);
                    }

                    private void addReply(CommentInfo data) {
                        // Passes true here where sendReplyComment passes false, which is the only
                        // way addReplyComment can tell the two reply kinds apart; the buffer is
                        // handed on unchanged.
                        addReplyComment(data, true,id, buffer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the base error handling, so any failure, API error or not,
                        // also calls changeChatBarState(true) on the view.
                        view.changeChatBarState(true);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // API error code 111001 opens the bind-phone dialog instead of the default
                        // handling; every other API error goes to the base subscriber.
                        if(e.getError_code() == 111001){
                            view.showBindPhoneNumDialog();
                        }else{
                            super.handleApiException(e);
                        }
                    }
        }));
    }

    @Override
    public void sendReplyComment(final long tid,long id , String content, ByteBuffer buffer) {
        Map<String, Object> params = createPageParams(-1);
        params.put("content", content);
        // reply_id carries the target comment id while tid goes to replyQComment as its own
        // argument; the error handling matches sendReplyPost, including the 111001 branch.
        params.put("reply_id", id);
        addSubscribe(remoteDataSource.getTopicApiService().replyQComment(tid, params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object data) {
                        addReply((CommentInfo) data);
                    }

                    private void addReply(CommentInfo data) {
                        addReplyComment(data, false, tid, buffer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.changeChatBarState(true);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        if(e.getError_code() == 111001){
                            view.showBindPhoneNumDialog();
                        }else{
                            super.handleApiException(e);
                        }
                    }
                }));
    }

    @Override
    public void shareEventStatistics(String title, long id, String name) {
        // Analytics.track gets alternating key and value entries in one array; the id is sent as a
        // string, and the type and category values are fixed literals.
        Analytics.track("Share", new Object[]{"type_share", "问答", "title_share", title, "platform_share", name,
                "target_id_shared", String.valueOf(id), "category", "链接"});
    }
}
