/*
 * Copies text into a SpannableStringBuilder and colors every match of a search string, either in a
 * given color or in the shared pink default.
 */
package app.util2;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighlightUtils {

    public static int highlightColor = Color.parseColor("#E1658C");

    public static SpannableStringBuilder highlight(CharSequence originText, CharSequence highlightText, int color) {
        // An empty or null source gives null rather than an empty builder, so callers must check
        // the result.
        if (TextUtils.isEmpty(originText))
            return null;
        SpannableStringBuilder builder = new SpannableStringBuilder(originText);
        if (TextUtils.isEmpty(highlightText))
            return builder;
        try {
            String pattern = highlightText.toString();
            // The search text is compiled as a regular expression, so '.' or '*' act as patterns;
            // for example, "b" in "abc" colors only index 1, while "." colors every character. An
            // invalid pattern throws, the exception is swallowed, and the text comes back
            // uncolored.
            Pattern p = Pattern.compile(pattern);
            Matcher matcher = p.matcher(originText);
            while (matcher.find()) {
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                builder.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {

        }

        return builder;
    }

    public static SpannableStringBuilder highlightDefault(CharSequence originText, String highlightText) {
        return highlight(originText, highlightText, highlightColor);
    }
}
