/*
 * Builds styled text in which every match of a keyword within a source string gets a foreground
 * color. The color is either given by the caller or taken from highlightColor.
 */
package com.aldator.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighlightUtils {

    //    高亮的颜色
    private static int highlightColor = Color.parseColor("#E1658C");

    /**
     * 高亮关键字
     *
     * @param source  原串
     * @param keyword 关键字
     */
    public static SpannableStringBuilder highlight(CharSequence source, String keyword) {
        return highlightWithColor(source, keyword, highlightColor);
    }

    /**
     * 高亮关键字
     *
     * @param source  原串
     * @param keyword 匹配字
     * @param color   高亮色
     */
    public static SpannableStringBuilder highlightWithColor(CharSequence source, CharSequence keyword, int color) {
        // A null or empty source gives null, while an empty keyword gives an unstyled copy of the
        // source.
        if (TextUtils.isEmpty(source))
            return null;
        SpannableStringBuilder spanString = new SpannableStringBuilder(source);
        if (TextUtils.isEmpty(keyword))
            return spanString;
        // The keyword is compiled as a regular expression, not a literal, so the keyword "a.c"
        // colors both "abc" and "a-c".
        Pattern pt = Pattern.compile(keyword.toString());
        Matcher m = pt.matcher(source);
        while (m.find()) {
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            // Each match gets its own span, and EXCLUSIVE_EXCLUSIVE keeps text inserted at a match
            // edge uncolored.
            spanString.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

}
