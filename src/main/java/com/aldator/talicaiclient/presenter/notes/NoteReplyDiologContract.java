/*
 * Pairs a reply dialog view with a presenter that validates and sends replies made of text and
 * image bytes held in a ByteBuffer.
 */
package com.aldator.talicaiclient.presenter.notes;

import android.graphics.Bitmap;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.nio.ByteBuffer;

public interface NoteReplyDiologContract {
    interface V extends BaseView {


        void changeCameraButton(Bitmap bitmap);

        void hideReplyDialog();

        void showBindPhoneNumDialog();

    }

    interface P extends BasePresenter<V> {



        /**
         * Returns a String rather than a boolean, and checks the image bytes and an int fromTag
         * together with the text.
         */
        String validateText(String content, ByteBuffer bytes, int fromTag);

        void replyComment(long noteId, long commentId, String content, ByteBuffer imgBytes);

        void replyPost(long commentId, String content, ByteBuffer imgBytes);
    }
}
