/*
 * Edits chat input fields for the keyboard: it inserts emoji as image spans, inserts a mention
 * sign, sends delete key events and builds the emoji list from resource arrays. Both insert
 * methods put text at the cursor, and append when there is no cursor or it sits at the end. The
 * icon size is computed once, from 18dp on the first emoji insert, and kept in a static field
 * shared by all later calls.
 */
package app.chat.keyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.aldator.common.R;

import app.chat.keyboard.emoji.Emoji;
import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiInputHelper {
    /**
     * 默认缓存的表情大小
     */
    public static int cachedIconSize;

    /**
     * 插入表情
     */
    public static void insertEmoji(View target, Emoji emoji) {
        if (target instanceof EditText) {
            // Zero or less means not yet computed; after the first call, the pixel size from that
            // view's context is reused for every later insert.
            if (cachedIconSize <= 0) {
                cachedIconSize = DisplayUtils.dpToPx(target.getContext(), 18f);
            }
            //放入表情
            Drawable d = target.getContext().getResources().getDrawable(emoji.getResId());
            // The bounds are offset 8 px right and 5 px down, so a 48 px icon spans 8 to 56 across
            // and 5 to 53 down.
            d.setBounds(8, 5, 8 + cachedIconSize, 5 + cachedIconSize);
            ImageSpan imageSpan = new ImageSpan(d, DynamicDrawableSpan.ALIGN_BOTTOM);
            //新建文本
            SpannableString spannableString = new SpannableString(emoji.getValue());
            // The image covers the emoji's whole value text, so the field still holds that text
            // while it shows the picture.
            spannableString.setSpan(imageSpan, 0, emoji.getValue().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            EditText editText = (EditText) target;
            Editable editable = editText.getEditableText();
            int cursor = editText.getSelectionStart();
            // A cursor of -1 (no selection) or at the end appends; any other cursor inserts the
            // span before that position.
            if (cursor < 0 || cursor >= editable.length()) {
                editable.append(spannableString);
            } else {
                editable.insert(cursor, spannableString);
            }
        }
    }
    public static void insertMention(EditText editText){
        if(editText==null){
            return;
        }
        Editable editable = editText.getEditableText();
        int cursor = editText.getSelectionStart();
        String mention = "@";
        if (cursor < 0 || cursor >= editable.length()) {
            editable.append(mention);
        } else {
            editable.insert(cursor, mention);
        }
    }
    /**
     * 判断按键是否是删除键
     */
    public static boolean isDeleteKey(String key) {
        return "delete".equals(key);
    }

    /**
     * 发送删除指令给输入框
     */
    public static void sendDeleteKey(View target) {
        if (target == null) {
            return;
        }

        // A synthetic key-down of the delete key, flagged as coming from a soft keyboard, lets the
        // target handle deletion as if the key had been typed.
        KeyEvent keyEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        target.dispatchKeyEvent(keyEvent);
    }

    public static List<Emoji> loadEmojis(Context context) {
        String[] expressions = context.getResources().getStringArray(R.array.expressions);
        String[] expressions_zh = context.getResources().getStringArray(R.array.expressions_zh);
        List<Emoji> emojiList = new ArrayList<>();
        // Both arrays are read by the same index. The drawable is looked up by the first array's
        // name, which becomes the emoji's name, and the matching entry of the second array becomes
        // its value. A name with no drawable gets resource id 0.
        for (int i=0;i<expressions.length;i++) {
            int resId = context.getResources().getIdentifier(expressions[i], "drawable", context.getPackageName());
            emojiList.add(new Emoji(resId, expressions[i], expressions_zh[i]));
        }
        return emojiList;
    }
}
