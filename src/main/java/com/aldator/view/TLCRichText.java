/*
 * Displays HTML or styled text, keeping only links and images. setText turns plain strings into
 * Spanned through Html.fromHtml, strips every span, and puts back each URLSpan as a LinkSpan over
 * the same range and each ImageSpan as is. LinkSpan reduces the link to a scheme-like string and
 * colours the text from it, without underlining; it changes only paint and carries no click
 * handling.
 */
package com.aldator.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TLCRichText extends android.support.v7.widget.AppCompatTextView {
    public TLCRichText(Context context) {
        super(context);
    }

    public TLCRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TLCRichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        CharSequence newText = text;
        if (newText != null) {
            if (!(newText instanceof Spanned)) {
                newText = Html.fromHtml(newText.toString());
            }
            if (newText instanceof Spanned) {
                int end = newText.length();
                Spanned sp = (Spanned) newText;
                // Span positions are read from sp, the original text, which has the same
                // characters as style, so the ranges still line up after clearSpans.
                URLSpan[] links = sp.getSpans(0, end, URLSpan.class);
                ImageSpan[] imageSpans = sp.getSpans(0, end, ImageSpan.class);
                // clearSpans removes every span type, not only links, so bold, colour and other
                // styles from the HTML are lost here.
                SpannableStringBuilder style = new SpannableStringBuilder(newText);
                style.clearSpans(); //remove url span
                for (URLSpan url : links) {
                    if (url.getURL() != null) {
                        LinkSpan myURLSpan = new LinkSpan(url.getURL());
                        style.setSpan(myURLSpan, sp.getSpanStart(url),
                                sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                for (ImageSpan span : imageSpans) {
                    style.setSpan(span, sp.getSpanStart(span), sp.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                super.setText(style, type);
            }
        } else {
            super.setText(newText, type);
        }
    }

    /**
     * 自定义超链接
     */
    public class LinkSpan extends CharacterStyle {

        /**
         * This is the value updateDrawState tests: the full address for http: links, otherwise a
         * prefix rewritten in the constructor.
         */
        public String url;

        public LinkSpan(String url) {
            super();
            this.url = url;
            if (!url.startsWith("http:")) {                //判断协议头，如果不是http:开头独立处理
                if (url.startsWith("comment:")) {   //评论链接
                    Matcher matcher = Pattern.compile("comment://(\\d+)\\?postId=(\\d+)").matcher(url);
                    if (matcher.find()) {
                        this.url = "comment://";
                        String commentIdStr = matcher.group(1);
                        String postIdStr = matcher.group(2);
                        Long.parseLong(commentIdStr);
                        Long.parseLong(postIdStr);
                    }
                } else if (url.startsWith("lesson:")) {  //专栏链接
                    String pattern = "lesson://(\\d+)(\\?questionId=(\\d+))?";
                    Matcher matcher = Pattern.compile(pattern).matcher(url);
                    if (matcher.find()) {
                        this.url = "lesson://";
                        String lessonIdStr = matcher.group(1);
                        String questionIdStr = matcher.group(3);
                        Long.parseLong(lessonIdStr);
                        try {
                            // Without the optional query, group 3 is null, and parseLong(null)
                            // throws NumberFormatException, which lands here.
                            Long.parseLong(questionIdStr);
                        } catch (NumberFormatException ne) {
                            ne.printStackTrace();
                        }

                    }
                } else {
                    try {
                        // With no "://" there are fewer than two parts, and url stays unchanged.
                        String[] split = url.split("://");
                        if (split.length >= 2) {
                            this.url = split[0];
                            Matcher matcher = numberPattern.matcher(split[1]);
                            if (matcher.find()) {
                                Long.valueOf(matcher.group(1));
                            } else {
                                Long.valueOf(split[1]);
                            }
                        }
                    } catch (NumberFormatException ne) {
                        ne.printStackTrace();
                    }

                }
            }
        }

        /**
         * Field initializers run right after super() and before the rest of the constructor body,
         * so this pattern is ready when the constructor's last branch uses it.
         */
        public Pattern numberPattern = Pattern.compile("(\\d+)");

        @Override
        public void updateDrawState(TextPaint textPaint) {
            String color = "#A8A8B7";

            // An empty url keeps the first colour; any other value, including the rewritten
            // prefixes, gets the second.
            if(!TextUtils.isEmpty(url)) {
                color = "#CC567E";
            }

            textPaint.setUnderlineText(false);
            textPaint.setColor(Color.parseColor(color));
        }
    }
}
