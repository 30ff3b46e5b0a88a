/*
 * Drives the reply dialog for both comments and posts: validateText checks the typed text, then
 * replyComment or replyPost sends it. When an image buffer is present, it is uploaded first, and
 * the returned URL, wrapped as image HTML, is appended to the content before the reply request
 * goes out. Without an image, the reply is sent directly. A successful reply posts a ReplyType
 * event and a LoadDataType event on RxBus, hides the dialog and shows a success message.
 * textChanges mirrors the edit box into the view, and registerEvent swaps the camera button on
 * keyboard events.
 */
package app.drataren.presenter;

import com.aldator.network.ApiClient;

import android.text.TextUtils;
import android.widget.EditText;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.network.ContentTypes;
import app.util.RxTransformers;
import app.util2.ClipboardHelper;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.PhotoInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.event.KeyboardType;
import com.aldator.talicaiclient.model.bean.event.LoadDataType;
import com.aldator.talicaiclient.model.bean.event.ReplyType;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.drataren.ReplyDiologContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.nio.ByteBuffer;
import java.util.Map;

import okhttp3.RequestBody;
import app.events.RxBus;

public class ReplyDialogPresenter extends RxPresenter<ReplyDiologContract.V> implements ReplyDiologContract.P {
    @Override
    public void registerEvent() {
        // Each KeyboardType event hands its bitmapSmall to the view to update the camera button.
        subscribeEvent(KeyboardType.class, new Consumer<KeyboardType>() {
            @Override
            public void accept(KeyboardType s) throws Exception {
                view.changeCameraButton(s.bitmapSmall);
            }
        });
    }

    /**
     * Shared success path for both reply kinds: the ReplyType carries 4 for a post reply and 3 for
     * a comment reply. The LoadDataType is tagged with the view's simple class name and true. Both
     * events are posted before the dialog is hidden.
     */
    public final void onReplySuccess(CommentInfo info, boolean isPost) {
        RxBus.getInstance().post(new ReplyType(info, isPost ? 4 : 3));
        RxBus.getInstance().post(new LoadDataType<>(view.getClass().getSimpleName(), true));
        view.hideReplyDialog();
        view.showErrorMsg("回复成功");
    }

    @Override
    public void replyComment(final long qcId, final long replyId, final String content, final ByteBuffer byteBuffer) {
        // Loading is shown before either branch, so the direct send and the upload-then-send path
        // start from the same state.
        view.showLoading();
        if (byteBuffer == null) {
            sendCommentReply(qcId, replyId, content, null);
            return;
        }
        // array() needs an array-backed, writable buffer, and it returns the whole backing array
        // regardless of the buffer's position and limit.
        RequestBody body = RequestBody.create(ContentTypes.MEDIA_TYPE_IMAGE, byteBuffer.array());
        addDisposable(ApiClient.contentApi().upload(body)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<PhotoInfo>(view) {
                    @Override
                    public void handleApiException(ApiException exception) {
                        // Error code 111001 opens the bind-phone dialog instead of the default
                        // handling; every other API error goes to the base observer.
                        if (exception.getError_code() == 111001) {
                            view.showBindPhoneNumDialog();
                        } else {
                            super.handleApiException(exception);
                        }
                    }

                    // Left empty so the base observer's completion handling does not run for the
                    // upload; the reply request started from onNext reports its own outcome.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(PhotoInfo photoInfo) {
                        // The image HTML is appended after the text, so a reply of "hi" becomes
                        // "hi" followed directly by the image markup.
                        String resultUrl = ClipboardHelper.toImageHtml(photoInfo.getUrl());
                        sendCommentReply(qcId, replyId, content + resultUrl, byteBuffer);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                }));
    }

    @Override
    public void textChanges(EditText editText) {
        // RxTextView emits the current text on subscription and then again on every edit; each
        // value reaches the view together with its length.
        addDisposable(RxTextView.textChanges(editText)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        view.setReplyContent(charSequence, charSequence.length());
                    }
                }));
    }

    @Override
    public String validateText(String content, ByteBuffer bitmap, int allPhotoSize) {
        // Returns null after showing a message when the input is rejected, otherwise the untrimmed
        // text. Null or whitespace-only text is rejected only when there is also no image.
        if (TextUtils.isEmpty(content == null ? null : content.trim()) && bitmap == null) {
            view.showErrorMsg(R.string.prompt_replay_content_null);
            return null;
        }
        // With an image and null text, the reply continues with an empty string, so the length and
        // word checks can still run.
        if (content == null) {
            content = "";
        }
        // The limit counts UTF-16 chars of the untrimmed text: 200 chars pass and 201 are
        // rejected.
        if (content.length() > 200) {
            view.showErrorMsg("最多可回复200字");
            return null;
        }
        if (!isContentAllowed(content)) {
            view.showErrorMsg(R.string.content_contains_prohibited_words);
            return null;
        }
        return content;
    }

    public boolean isContentAllowed(String text) {
        // The prohibited list is read from resources on every call. Any entry that appears as a
        // case-sensitive substring rejects the text, and a null or empty list lets every text
        // through.
        String[] mSenLetterHeavyWords = AldatorApplication.appContext.getResources().getStringArray(R.array.send_letter_prohibitedwords);
        if (mSenLetterHeavyWords != null && mSenLetterHeavyWords.length > 0) {
            for (int i = 0; i < mSenLetterHeavyWords.length; i++) {
                if (text.contains(mSenLetterHeavyWords[i])) {
                    return false;
                }
            }
        }
        return true;
    }

    public void sendCommentReply(final long qcId, final long replyId, String content, final ByteBuffer byteBuffer) {
        // The comment id is passed as the call's argument, while replyId travels as the reply_id
        // parameter next to the content.
        Map<String, Object> params = getPageParams(-1);
        params.put("content", content);
        params.put("reply_id", replyId);
        addDisposable(ApiClient.contentApi().replyQComment(qcId, params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<CommentInfo>(view) {
                    @Override
                    public void handleApiException(ApiException exception) {
                        if (exception.getError_code() == 111001) {
                            view.showBindPhoneNumDialog();
                        } else {
                            super.handleApiException(exception);
                        }
                    }

                    @Override
                    public void onNext(CommentInfo commentInfo) {
                        // false marks this as a comment reply, so onReplySuccess posts ReplyType
                        // 3.
                        onReplySuccess(commentInfo, false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                }));
    }

    /**
     * Same flow as sendCommentReply, but for a post: no reply_id is sent, and success goes through
     * onReplySuccess with true, giving ReplyType 4.
     */
    public void sendPostReply(final long id, String content, final ByteBuffer byteBuffer) {
        Map<String, Object> params = getPageParams(-1);
        params.put("content", content);
        addDisposable(ApiClient.contentApi().replyQPost(id, params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<CommentInfo>(view) {
                    @Override
                    public void handleApiException(ApiException exception) {
                        if (exception.getError_code() == 111001) {
                            view.showBindPhoneNumDialog();
                        } else {
                            super.handleApiException(exception);
                        }
                    }

                    @Override
                    public void onNext(CommentInfo commentInfo) {
                        onReplySuccess(commentInfo, true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                }));
    }

    @Override
    public void replyPost(final long id, final String content, final ByteBuffer byteBuffer) {
        // Mirrors replyComment: a null buffer sends the text straight to sendPostReply; otherwise
        // the image is uploaded first and its HTML appended to the text.
        view.showLoading();
        if (byteBuffer == null) {
            sendPostReply(id, content, null);
            return;
        }
        RequestBody body = RequestBody.create(ContentTypes.MEDIA_TYPE_IMAGE, byteBuffer.array());
        addDisposable(ApiClient.contentApi().upload(body)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<PhotoInfo>(view) {
                    @Override
                    public void handleApiException(ApiException exception) {
                        if (exception.getError_code() == 111001) {
                            view.showBindPhoneNumDialog();
                        } else {
                            super.handleApiException(exception);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(PhotoInfo photoInfo) {
                        String resultUrl = ClipboardHelper.toImageHtml(photoInfo.getUrl());
                        sendPostReply(id, content + resultUrl, byteBuffer);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                }));
    }
}
