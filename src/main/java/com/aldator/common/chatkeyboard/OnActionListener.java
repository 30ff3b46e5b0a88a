/*
 * Callbacks a host gives the chat input bar. The bar itself calls send, selectedPhoto and
 * touchBar, and it hands the listener on to its emoji panel.
 */
package com.aldator.common.chatkeyboard;

import android.view.View;
import android.widget.EditText;

import app.chat.keyboard.emoji.Emoji;

public interface OnActionListener {

    void send(EditText editText, View view, String textContent);

    void selectedPhoto();

    void selectedBackSpace(View view, String content);

    void selectedEmoji(View view, Emoji emoji);

    void selectedPhotoType(int camer);

    boolean touchBar();

    void alt(EditText content);
}
