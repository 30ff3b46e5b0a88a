/*
 * Checks the chat keyboard bar on a bare activity. Tapping the first cell of the emoji panel's
 * grid must insert that emoji's text at the caret with one ImageSpan. The send button must hand
 * the listener the typed text with HTML markup characters escaped and Chinese characters left as
 * they are.
 */
package com.aldator.common.chatkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.app.Application;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.aldator.common.chatkeyboard.widget.ChatKeyboard;
import com.aldator.talicaiclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.chat.keyboard.ChatKeyboardListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatKeyboardEmojiTest {

    /**
     * Depth-first search that returns the first GridView in pre-order, the given view included, or
     * null when the tree holds none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = findGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tappingAnEmojiInsertsItIntoTheEditText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatKeyboard keyboard = new ChatKeyboard(activity);
        // What the layout inflater does when the bar comes from a layout file.
        keyboard.onFinishInflate();
        // A listener that overrides only onFundClick is enough for this test.
        keyboard.setOnActionListener(new ChatKeyboardListener() {
            @Override
            public void onFundClick(View view) {
            }
        });
        activity.setContentView(keyboard);
        // The emoji panel opens from its button.
        keyboard.findViewById(R.id.ib_emoj).performClick();
        // Advances the main looper 100 ms so that work posted by the button click runs before
        // measuring.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Measuring at exactly 480 px wide and at most 800 px high, then laying out, gives the
        // panel's grid real size so its cells exist to be clicked.
        keyboard.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        keyboard.layout(0, 0, 480, keyboard.getMeasuredHeight());
        // The caret sits after the one existing character, so the emoji must land at index 1.
        keyboard.getEditText().setText("好");
        keyboard.getEditText().setSelection(1);

        GridView firstPage = findGrid(keyboard);
        assertNotNull(firstPage);
        // Clicks position 0 with no view, which is the first emoji of the first page.
        firstPage.performItemClick(null, 0, 0);

        // The inserted text must equal the first entry of the expressions_zh array, and exactly
        // one ImageSpan must cover the text.
        String firstEmoji = activity.getResources().getStringArray(R.array.expressions_zh)[0];
        Spanned text = keyboard.getEditText().getText();
        assertEquals("好" + firstEmoji, text.toString());
        assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
    }

    @Test
    public void typedMarkupIsSentEscapedAndChineseAsPlainCharacters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatKeyboard keyboard = new ChatKeyboard(activity);
        keyboard.onFinishInflate();
        final String[] sent = new String[1];
        keyboard.setOnActionListener(new ChatKeyboardListener() {
            @Override
            public void send(EditText editText, View view, String msg) {
                sent[0] = msg;
            }

            @Override
            public void onFundClick(View view) {
            }
        });
        activity.setContentView(keyboard);
        keyboard.getEditText().setText("好<b>1</b> & 2");
        keyboard.findViewById(R.id.bn_send).performClick();

        // The characters <, > and & become &lt;, &gt; and &amp;, while the Chinese character is
        // sent unescaped rather than as a numeric entity.
        assertEquals("好&lt;b&gt;1&lt;/b&gt; &amp; 2", sent[0]);
    }
}
