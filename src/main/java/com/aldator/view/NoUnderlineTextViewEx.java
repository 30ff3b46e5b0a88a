/*
 * After each GIF insertion handled by the parent class, covers the whole text with one span 100 ms
 * later. That span overrides UnderlineSpan's drawing so it turns underlining off.
 */
package com.aldator.view;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import com.aldator.view.gif.MyTextViewEx;

public class NoUnderlineTextViewEx extends MyTextViewEx {

    public NoUnderlineTextViewEx(Context context,
                                 AttributeSet attrs) {
        super(context, attrs);
    }

    private NoUnderLineSpan mSpan = new NoUnderLineSpan();

    @Override
    public void insertGif(final Spanned spanned) {

        super.insertGif(spanned);
        if (mSpan == null) {
            mSpan = new NoUnderLineSpan();
        }

        // Runs after a 100 ms delay, and only when the current text is Spannable. Other text types
        // are left as they are.
        postDelayed(new Runnable() {
            @Override
            public void run() {


                if (getText() instanceof Spannable) {
                    int end = 0;

                    Spannable s = (Spannable) getText();
                    end = s.length();
                    // The same span instance is reused, so setting it again moves it to the new
                    // range instead of adding a second copy. It covers the text from 0 to its
                    // current length.
                    s.setSpan(mSpan, 0, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }, 100);
    }

    private static int linkColor = 0xFFFFFFFF;

    public static class NoUnderLineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // The base UnderlineSpan turns underlining on; this override turns it off instead.
            ds.setUnderlineText(false);
            if (linkColor > 0) {
                ds.setColor(linkColor);
            }
        }
    }
}
