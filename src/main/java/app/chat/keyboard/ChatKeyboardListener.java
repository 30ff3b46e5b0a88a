/*
 * Gives the keyboard action callbacks default behaviour so subclasses override only what they
 * need. The photo, send and touch-bar callbacks do nothing, and touchBar reports false. Backspace,
 * emoji and mention actions are passed to EmojiInputHelper, which edits the target view's text
 * directly.
 */
package app.chat.keyboard;

import android.view.View;
import android.widget.EditText;

import com.aldator.common.chatkeyboard.OnActionListener1;

import app.chat.keyboard.emoji.Emoji;

public abstract class ChatKeyboardListener implements OnActionListener1 {

    @Override
    public boolean touchBar() {
        return false;
    }

    @Override
    public void selectedPhotoType(int type) {

    }

    @Override
    public void selectedPhoto() {

    }

    @Override
    public void send(EditText editText, View scrollToBottom, String msg) {

    }

    @Override
    public void selectedBackSpace(View target, String key) {
        // The key string is ignored here, so each backspace sends one delete key event to the
        // target.
        EmojiInputHelper.sendDeleteKey(target);
    }

    @Override
    public void selectedEmoji(View target, Emoji emoji) {
        EmojiInputHelper.insertEmoji(target, emoji);
    }
    @Override
    public void alt(EditText et) {
        EmojiInputHelper.insertMention(et);
    }
}
