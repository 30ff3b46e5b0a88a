/*
 * Copies the given text into a SpannableStringBuilder and finds each bracketed token in it. Where
 * ExpressionMapper returns an image for a token, a GifImageSpan with that drawable is laid over
 * the token's characters, and the result is then shown. The bracketed characters stay in the text,
 * and the span draws the image in their place.
 */
package com.aldator.view.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import app.util2.ExpressionMapper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text view that shows expression keys such as "[微笑]" in its text as their images.
 */
public class MyTextViewEx extends TextView {

    /**
     * The reluctant ".+?" makes "[a][b]" two matches instead of one, and it needs at least one
     * character between the brackets.
     */
    private static final Pattern EXPRESSION = Pattern.compile("\\[.+?\\]");

    public MyTextViewEx(Context context) {
        super(context);
    }

    public MyTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the text, with each known expression key replaced by its image. */
    public void insertGif(Spanned spanned) {
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        // Images are squares of 1.2 times the text size, for example 36 px for 30 px text.
        int size = (int) (getTextSize() * 1.2f);
        Matcher matcher = EXPRESSION.matcher(text);
        while (matcher.find()) {
            int resId = ExpressionMapper.getExpressionResId(matcher.group());
            // A result of 0 means the token has no image, and it is left as plain text.
            if (resId != 0) {
                Drawable drawable = getResources().getDrawable(resId);
                drawable.setBounds(0, 0, size, size);
                // With EXCLUSIVE_EXCLUSIVE, text inserted right at either edge is not taken into
                // the image span.
                text.setSpan(new GifImageSpan(drawable), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text);
    }
}
