/*
 * The presenter watches an EditText and returns a String from validating text, image bytes and
 * size. It sends a reply to a post or to a comment. The view sets content with a length, swaps the
 * camera button bitmap, shows a phone-binding dialog, or hides itself.
 */
package com.aldator.talicaiclient.presenter.drataren;

import android.graphics.Bitmap;
import android.widget.EditText;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.nio.ByteBuffer;

public interface ReplyDiologContract {
    interface V extends BaseView {
        void setReplyContent(CharSequence content,int length);

        void showBindPhoneNumDialog();

        void changeCameraButton(Bitmap bitmap);

        void hideReplyDialog();
    }

    interface P extends BasePresenter<V> {

        void textChanges(EditText et_content);

        String validateText(String content, ByteBuffer imageData, int imageSize);

        /**
         * Same as replyPost except for the extra toCommentId naming the comment being answered.
         */
        void replyComment(long postId, long toCommentId, String text, ByteBuffer imageData);

        void replyPost(long postId, String text, ByteBuffer imageData);
    }
}
