/*
 * Checks and sends replies from the note reply dialog, either to a comment or to the note itself,
 * with an optional image. A reply with an image takes two requests: the bytes are uploaded first,
 * the returned URL is appended to the text as an HTML image tag, and only then is the reply sent.
 * Both reply paths end in notifyReplySuccess, which posts RxBus events for other screens, closes
 * the dialog and shows a notice. registerEvent passes keyboard events on to the camera button.
 */
package app.note.presenter;

import com.aldator.network.ApiClient;

import android.content.res.Resources;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.NoteCommentInfo;
import com.aldator.domain.network.PhotoInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.event.KeyboardType;
import com.aldator.talicaiclient.model.bean.event.LoadDataType;
import com.aldator.talicaiclient.model.bean.event.NoteReplyType;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.notes.NoteReplyDiologContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.network.ContentTypes;
import app.util.RxTransformers;
import app.util2.ClipboardHelper;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import app.events.RxBus;

public class NoteReplyDialogPresenter extends RxPresenter<NoteReplyDiologContract.V> implements NoteReplyDiologContract.P {

    /**
     * Returns true only when the content contains none of the words in the prohibited-words string
     * array, and returns false at the first match, so true means the text is allowed. A null array
     * allows everything. content must not be null.
     */
    public boolean containsProhibitedWords(String content) {
        boolean checked = true;
        Resources res = AldatorApplication.appContext.getResources();
        String[] words = res.getStringArray(R.array.send_letter_prohibitedwords);
        if (words != null) {
            for (int i = 0; i < words.length; i++) {
                if (content.contains(words[i])) {
                    checked = false;
                    break;
                }
            }
        }
        return checked;
    }

    @Override
    public void registerEvent() {
        subscribeEvent(KeyboardType.class, new Consumer<KeyboardType>() {
            @Override
            public void accept(KeyboardType event) throws Exception {
                view.changeCameraButton(event.bitmapSmall);
            }
        });
    }

    @Override
    public String validateText(String text, ByteBuffer buffer, int position) {
        // Null or whitespace-only text is refused only when there is no image as well, so an image
        // on its own is a valid reply.
        if ((text == null || "".equals(text.trim())) && (buffer == null)) {
            view.showErrorMsg(R.string.prompt_replay_content_null);
            return null;
        }
        // Reached with null text only when an image is present; the empty text lets the image go
        // out alone.
        if (text == null) {
            text = "";
        }
        // The limit counts the untrimmed text: 501 characters are refused and 500 pass.
        if (text.length() > 500) {
            view.showErrorMsg("最多可回复500字");
            return null;
        }
        if (!containsProhibitedWords(text)) {
            view.showErrorMsg(R.string.content_contains_prohibited_words);
            return null;
        }
        // A null return from any check means the text was refused after the view showed the
        // reason. Valid text comes back untrimmed.
        return text;
    }

    @Override
    public void replyComment(final long noteId, final long replyId, final String content, final ByteBuffer byteBuffer) {
        // Loading is shown before the branch, so both the direct reply and the upload path start
        // with it.
        view.showLoading();
        if (byteBuffer == null) {
            replyToComment(noteId, replyId, content, null);
            return;
        }
        // array() sends the whole backing array whatever the position and limit are, and it throws
        // for a buffer without an accessible array. The caller must therefore pass a heap buffer
        // that holds exactly the image bytes.
        RequestBody imgBytes = RequestBody.create(ContentTypes.MEDIA_TYPE_IMAGE, byteBuffer.array());
        addDisposable(ApiClient.getUploadApi().upload(imgBytes)
                .compose(RxTransformers.<PhotoInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<PhotoInfo>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        // Error code 111001 opens the bind-phone dialog instead of the base
                        // handling; both reply requests below treat it the same way.
                        if (e.getError_code() == 111001) {
                            view.showBindPhoneNumDialog();
                        } else {
                            super.handleApiException(e);
                        }
                    }

                    @Override
                    public void onNext(PhotoInfo data) {
                        String htmlTag = ClipboardHelper.toImageHtml(data.getUrl());
                        // The uploaded image reaches the reply as an HTML tag appended to the
                        // text, so "hi" is sent as "hi" followed by the tag for the returned URL.
                        replyToComment(noteId, replyId, content + htmlTag, byteBuffer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    public void replyToComment(long noteId, long replyId, String content, ByteBuffer byteBuffer) {
        // Starts from the base page parameters for page -1, then adds the text, the note id and
        // the id of the comment being answered.
        Map<String, Object> params = getPageParams(-1);
        params.put("content", content);
        params.put("note_id", noteId);
        params.put("reply_id", replyId);
        addDisposable(ApiClient.getNoteApi().replyNoteComment(params)
                .compose(RxTransformers.<NoteCommentInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<NoteCommentInfo>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        if (e.getError_code() == 111001) {
                            view.showBindPhoneNumDialog();
                        } else {
                            super.handleApiException(e);
                        }
                    }

                    @Override
                    public void onNext(NoteCommentInfo data) {
                        // false marks a comment reply, which notifyReplySuccess posts as
                        // NoteReplyType 3.
                        notifyReplySuccess(data, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }


    /**
     * Same flow as replyComment, but the reply goes to the note itself.
     */
    @Override
    public void replyPost(final long noteId, final String content, final ByteBuffer byteBuffer) {
        view.showLoading();
        if (byteBuffer == null) {
            replyToPost(noteId, content, null);
            return;
        }
        RequestBody imgBytes = RequestBody.create(ContentTypes.MEDIA_TYPE_IMAGE, byteBuffer.array());
        addDisposable(ApiClient.getUploadApi().upload(imgBytes)
                .compose(RxTransformers.<PhotoInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<PhotoInfo>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        if (e.getError_code() == 111001) {
                            view.showBindPhoneNumDialog();
                        } else {
                            super.handleApiException(e);
                        }
                    }

                    @Override
                    public void onNext(PhotoInfo data) {
                        String htmlTag = ClipboardHelper.toImageHtml(data.getUrl());
                        replyToPost(noteId, content + htmlTag, byteBuffer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    public void replyToPost(long noteId, String text, ByteBuffer byteBuffer) {
        // Unlike replyToComment, this starts from an empty map, and reply_id is fixed at 0.
        Map<String, Object> params = new HashMap<>();
        params.put("note_id", noteId);
        params.put("reply_id", 0);//楼层回复
        params.put("content", text);

        addDisposable(ApiClient.getNoteApi().replyNoteComment(params)
                .compose(RxTransformers.<NoteCommentInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<NoteCommentInfo>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        if (e.getError_code() == 111001) {
                            view.showBindPhoneNumDialog();
                        } else {
                            super.handleApiException(e);
                        }
                    }

                    @Override
                    public void onNext(NoteCommentInfo data) {
                        notifyReplySuccess(data, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    public final void notifyReplySuccess(NoteCommentInfo data, boolean isPosthUrl) {
        // Replies to the note are posted as type 4 and comment replies as type 3. The LoadDataType
        // event carries the view's simple class name with true, then the dialog is hidden and the
        // success notice goes through showErrorMsg.
        RxBus.getInstance().post(new NoteReplyType(data, isPosthUrl ? 4 : 3));
        RxBus.getInstance().post(new LoadDataType<>(view.getClass().getSimpleName(), true));
        view.hideReplyDialog();
        view.showErrorMsg("回复成功");
    }
}
