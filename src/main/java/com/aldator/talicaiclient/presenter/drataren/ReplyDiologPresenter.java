/*
 * Backs a reply dialog that can answer either a post or a comment. validateText screens the input
 * and returns null once it has shown an error. textChanges mirrors the edit box's text and length
 * to the view. replyComment and replyPost send the request and share handleReplySuccess, which
 * broadcasts the new comment on the RxBus so other screens can react. Both requests treat API
 * error 111001 specially and route every other failure to the base subscriber.
 */
package com.aldator.talicaiclient.presenter.drataren;

import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.aldator.domain.network.CommentInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.event.ReplyType;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

public class ReplyDiologPresenter extends BasePresenterImpl<ReplyDiologContract.V>
        implements ReplyDiologContract.P {


    @Inject
    public ReplyDiologPresenter() {

    }

    @Override
    public String validateText(String inputText) {
        // Blank input is judged after trimming, but the 200-character cap counts the untrimmed
        // text, so surrounding spaces use up the limit.
        if (inputText == null || inputText.trim().length() == 0) {
            view.showErrorMsg(R.string.prompt_replay_content_null);
            return null;
        } else if (inputText.length() > 200) {
            view.showErrorMsg("最多可回复200字");
            return null;
        } else {
            // containsProhibitedWord returns false when a listed word is found, so this branch
            // rejects text that contains one.
            if (!containsProhibitedWord(inputText)) {
                view.showErrorMsg(R.string.content_contains_prohibited_words);
                return null;
            }
            return inputText;
        }
    }

    @Override
    public void textChanges(EditText editText) {
        // The subscription is registered through addSubscribe. It pushes every change of the edit
        // box to the view, including the text present when subscribing.
        addSubscribe(RxTextView.textChanges(editText)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(@NonNull CharSequence charSequence) {
                        view.setReplyContent(charSequence, charSequence.length());
                    }
                }));
    }

    @Override
    public void replyComment(long type, long replyId, String postId) {
        view.showLoading();
        // Starts from createPageParams(-1) and adds the reply fields on top. The postId argument
        // is sent under the "content" key.
        Map<String, Object> params = createPageParams(-1);
        params.put("content", postId);
        params.put("reply_id", replyId);
        addSubscribe(remoteDataSource.getTopicApiService().replyQComment(type, params)
              .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<CommentInfo>(view) {

                    @Override
                    public void onNext(@NonNull CommentInfo comment) {
                        // false marks a comment reply, which handleReplySuccess turns into event
                        // type 3.
                        handleReplySuccess(comment,false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // 111001: a bound phone number is required before replying
                        if (e.getError_code() == 111001) {
                            view.showBindPhoneNumDialog();
                        } else {
                            super.handleApiException(e);
                        }
                    }
                }));
    }

    /**
     * Posts a ReplyType event with type 4 for a post reply or 3 for a comment reply. It then
     * closes the dialog and shows the success text through showErrorMsg.
     */
    private void handleReplySuccess(CommentInfo comment,boolean isReplyPost) {
        RxBus.getInstance().post(new ReplyType(comment,isReplyPost?4:3));
        view.hideReplyDialog();
        view.showErrorMsg("回复成功");
    }

    @Override
    public void replyPost(long type, String postId) {
        view.showLoading();
        Map<String, Object> params = createPageParams(-1);
        params.put("content", postId);
        addSubscribe(remoteDataSource.getTopicApiService().replyQPost(type, params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<CommentInfo>(view) {

                    @Override
                    public void onNext(@NonNull CommentInfo comment) {
                        // true marks a post reply, so the broadcast event carries type 4.
                        handleReplySuccess(comment,true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // The same bind-phone handling as replyComment. Any other API error falls
                        // through to the base handling.
                        if (e.getError_code() == 111001) {
                            view.showBindPhoneNumDialog();
                        } else {
                            super.handleApiException(e);
                        }
                    }
                }));
    }

    public boolean containsProhibitedWord(String content) {
        // The word list is read from the app resources on every call. A null or empty array means
        // the content always passes.
        String[] prohibitedWords = TLCApp.appContext.getResources().getStringArray(R.array.send_letter_prohibitedwords);
        if (prohibitedWords != null) {
            for (int i = 0; i < prohibitedWords.length; i++) {
                String word = prohibitedWords[i];
                // This is a plain substring match. For example, a listed "ab" makes "xaby" return
                // false at the first hit.
                if (content.contains(word))
                    return false;
            }
        }
        return true;
    }
}
