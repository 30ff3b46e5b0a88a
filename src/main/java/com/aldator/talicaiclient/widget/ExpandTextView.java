/*
 * A text view that cuts long text to a line limit and ends it with a clickable tail, and can
 * switch between a collapsed and an expanded state. setCloseText lays the text out with
 * StaticLayout at initWidth minus padding, trims it until it fits with "..." and the expand span,
 * and appends SPAN_CLOSE. Clicking that span lifts the line limit and calls setExpandText, which
 * shows all of originText and, once setShowCloseText(true) has been set, appends SPAN_EXPAND,
 * whose click collapses the text again. setEllipsize is a separate path that estimates the line
 * count and truncates through ellipsizeStr and ellipsize with a tail and colour from the caller.
 */
package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.talicaiclient.R;
import com.aldator.view.HyperLinkedTextView;

import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpandTextView extends HyperLinkedTextView {
    /**
     * Width in pixels used for every measurement here. The constructors set it to the screen width
     * less 32dp, and initWidth(int) replaces it when the view is narrower or wider.
     */
    private int initWidth = 0;
    /**
     * Collapsed line limit, kept by the setMaxLines override so the collapse click can restore it
     * after expanding with Integer.MAX_VALUE.
     */
    private int mMaxLines = 3;
    /** 收起状态的末尾 */
    private SpannableString SPAN_CLOSE = null;
    /** 展开状态的末尾 */
    private SpannableString SPAN_EXPAND = null;
    /** 展开文字 */
    private String TEXT_EXPAND = "  展开";
    /** 收起文字 */
    private String TEXT_CLOSE = "  收起";
    /** 原文字符 */
    private String originText;
    /** 是否显示收起文字 */
    private boolean isShowCloseText;
    /**
     * Extra gap in dp that getParagraphSpacing adds after each newline.
     */
    public static final int PARAGRAPH_SPACE = 15;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    /**
     * Uses the view's own paint and, on API 16 and up where the getters exist, its line spacing,
     * so the line counts match what the view would draw at the padded width.
     */
    private Layout createWorkingLayout(String workingText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new StaticLayout(workingText, getPaint(), initWidth - getPaddingLeft() - getPaddingRight()
                    , Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        } else {
            return new StaticLayout(workingText, getPaint(), initWidth - getPaddingLeft() - getPaddingRight()
                    , Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        }
    }

    /**
     * Returns the character index where the text should be cut, or -1 when it fits in `lines`
     * lines. The last allowed line is ellipsized to one line's width, and the callback's start is
     * added to that line's start; for example, a last line starting at 80 with a callback start of
     * 25 gives 105.
     */
    private static int ellipsize(TextPaint paint, CharSequence text, int lines, int mEllipsizeWidth) {
        int end = -1;
        StaticLayout staticLayout = getStaticLayout(paint, text, mEllipsizeWidth);
        int lineCount = staticLayout.getLineCount();
        if (lineCount > lines) {
            int i = staticLayout.getLineStart(lines - 1);
            // If the first paragraph alone fills exactly `lines` lines, the cut point moves to the
            // end of that paragraph.
            if (text.toString().indexOf("\n") != -1) {
                String[] texts = text.toString().split("\n");
                staticLayout = getStaticLayout(paint, texts[0], mEllipsizeWidth);
                if (staticLayout.getLineCount() == lines) {
                    i = texts[0].length();
                }
            }
            // A one-element array lets the anonymous callback write the result, since captured
            // locals must be effectively final.
            final int[] value = {0};
            TextUtils.ellipsize(text.subSequence(i, text.length()), paint, mEllipsizeWidth, TextUtils.TruncateAt.END,
                    false,
                    new TextUtils.EllipsizeCallback() {
                        @Override
                        public void ellipsized(int start, int end) {
                            value[0] = start;
                        }
                    });
            end = i + value[0];
        }
        return end;
    }

    /**
     * Keeps at most maxline paragraphs, then cuts by width. If ellipsize reports a cut at 105, the
     * text keeps 0 to 102, loses its newlines, and gets "..." plus close appended.
     */
    private CharSequence ellipsizeStr(CharSequence text, CharSequence close, TextPaint paint, int maxline, int width) {

        // Runs of blank lines collapse to a single newline, so "a\n\n  \nb" becomes "a\nb".
        String srcText = text.toString().replaceAll("\n+\\s*\n+", "\n");
        String[] texts = srcText.split("\n");

        StringBuilder singleNewLine = new StringBuilder();

        if (texts.length > maxline) {
            for (int i = 0; i < maxline; i++) {
                singleNewLine.append(texts[i]).append("\n");
            }
            // Drops the newline that was added after the last kept paragraph.
            singleNewLine.deleteCharAt(singleNewLine.lastIndexOf("\n"));
            singleNewLine.append("...").append(close);
        } else {
            singleNewLine.append(srcText);
        }

        int index = ellipsize(paint, singleNewLine, maxline, width);
        // A cut below 10 is ignored and the paragraph-limited text is returned. The check also
        // keeps index - 3 from going negative.
        if (index != -1 && index >= 10) {
            index = index - 3;
            CharSequence substring = singleNewLine.subSequence(0, index);
            if (substring.toString().indexOf("\n") != -1) {
                substring = substring.toString().replaceAll("\n", "");
            }
            SpannableStringBuilder ellipsize = new SpannableStringBuilder(substring);
            ellipsize.append("...").append(close);
            return ellipsize;
        }

        return singleNewLine;
    }

    @NonNull
    private DisplayMetrics getDisplayMetrics() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Unlike createWorkingLayout, this uses spacing 1 and 0 with includepad true, and it is what
     * ellipsize measures with.
     */
    private static StaticLayout getStaticLayout(TextPaint paint, CharSequence text, int mEllipsizeWidth) {
        StaticLayout staticLayout = new StaticLayout(text, paint,
                mEllipsizeWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        return staticLayout;
    }

    /**
     * Estimates lines without word wrapping: each paragraph counts ceil(text width / width). With
     * width 1000, paragraphs of 2500px and 300px give 3 + 1 = 4. Returns 0 for a null paint or
     * empty text.
     */
    private int getTotalLines(String text, int initWidth, TextPaint textPain) {
        if (textPain == null || TextUtils.isEmpty(text)) {
            return 0;
        }
        if (initWidth <= 0) {
            initWidth = this.initWidth;
        }
        String srcText = text.replaceAll("\n+\\s*\n+", "\n");
        String[] texts = srcText.split("\n");
        int lines = 0;
        for (String newText : texts) {
            // The compound assignment narrows the double from Math.ceil back to int.
            lines += Math.ceil(textPain.measureText(newText) / initWidth);
        }
        String linesText = "lines=" + lines;
        return lines;
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCloseEnd();

        initWidth = DisplayUtils.getScreenWidth(context) - dip2px( 32);
    }

    /*
     * 收起状态文字
     */
    private void initCloseEnd() {
        SPAN_CLOSE = new SpannableString(TEXT_EXPAND);
        ColorClickableSpan span = new ColorClickableSpan(getContext(), new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Calling super bypasses the override, so mMaxLines keeps the collapsed limit for
                // the later collapse.
                ExpandTextView.super.setMaxLines(Integer.MAX_VALUE);
                setExpandText(originText);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, R.color.colorAccent);

        SPAN_CLOSE.setSpan(span, 0, TEXT_EXPAND.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /*
      * 展开状态文字
      */
    private void initExpandEnd() {
        SPAN_EXPAND = new SpannableString(TEXT_CLOSE);
        ColorClickableSpan span = new ColorClickableSpan(getContext(), new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ExpandTextView.super.setMaxLines(mMaxLines);
                setCloseText(originText);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, R.color.colorAccent);
        SPAN_EXPAND.setSpan(span, 0, TEXT_CLOSE.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Draws a colour resource at 16dp with no underline and forwards clicks to the listener.
     */
    public class ColorClickableSpan extends ClickableSpan {

        public Context context;
        public OnClickListener clickListener;
        public int color;

        public ColorClickableSpan(Context context, OnClickListener listener, int color) {
            this.clickListener = listener;
            this.context = context;
            this.color = color;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {// 重新父类方法，去掉下划线
            // Here `color` is a resource id resolved on each draw, unlike setEllipsize, which
            // takes a colour int.
            ds.setColor(context.getResources().getColor(color));
            ds.setTextSize(dip2px(16));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Uses system density and rounds half up: 3dp at density 1.5 gives 4.5 + 0.5, which truncates
     * to 5.
     */
    public int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void initWidth(int initWidth) {
        this.initWidth = initWidth;
    }

    /**
     * Turns each "\n" into "\n\r" and covers each "\r" with a transparent ImageSpan whose height
     * makes the paragraph gap. Text without a newline is returned unchanged.
     */
    public CharSequence getParagraphSpacing(String originText, int paragraphSpace) {
        if (!originText.contains("\n")) {
            return originText;
        }
        String insertStr = "\n\r";
        originText = originText.replaceAll("\n", insertStr);
        int i = originText.indexOf(insertStr);
        List<Integer> positions = new ArrayList<>();
        positions.add(i);
        while (i != -1) {
            // Searches from i + 2 to step past the two-character marker just found.
            i = originText.indexOf(insertStr, i + 2);
            if (i != -1) {
                positions.add(i);
            }
        }

        float contentLineHeight = getLineHeight();
        SpannableString spannableString = new SpannableString(originText);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_transparent);
        // The 3dp fallback applies before API 16, where getLineSpacingExtra is not available.
        float lineSpaceExtra = dip2px(3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lineSpaceExtra = getLineSpacingExtra();
        }
        // Height is (lineHeight - extra) / 1.2 + paragraphSpace in px - extra. With lineHeight 60,
        // extra 6 and 15dp at density 2, this gives 45 + 30 - 6 = 69px, with a width of 1px.
        drawable.setBounds(0, 0, 1, (int) ((contentLineHeight - lineSpaceExtra) / 1.2 + dip2px(paragraphSpace) - lineSpaceExtra));

        for (Integer pos : positions) {
            // pos + 1 to pos + 2 covers only the "\r" character.
            spannableString.setSpan(new ImageSpan(drawable), pos + 1, pos + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public int getTotalLineCount(String source) {
        return getTotalLineCount(source, initWidth);
    }

    /**
     * An estimate above 5 maps to 3; otherwise one is added, so 4 gives 5 and empty text gives 1.
     */
    public int getTotalLineCount(String source, int width) {
        TextPaint paint = getPaint();
        int lines = getTotalLines(source, width, paint);
        if (lines > 5) {
            lines = 3;
        } else {
            lines += 1;
        }
        return lines;
    }

    /**
     * 设置最大显示行数
     *
     * @param maxlines
     */
    @Override
    public void setMaxLines(int maxlines) {
        mMaxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    /**
     * source must be non-null. The local mMaxLines shadows the field and comes from getMaxLines on
     * API 16 and up; a value of -1 skips truncation.
     */
    public void setCloseText(CharSequence source) {

        if (SPAN_CLOSE == null) {

            initCloseEnd();
        }

        originText = source.toString();

        int mMaxLines = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mMaxLines = getMaxLines();
        } else {
            mMaxLines = this.mMaxLines;
        }

        StringBuilder workingText = new StringBuilder(originText);

        boolean ellipsized = false;// pre-create text and closeSpan whether over the maxLines

        if (mMaxLines != -1) {
            Layout layout = createWorkingLayout(workingText.toString());
            if (layout.getLineCount() > mMaxLines) {
                // getLineEnd(mMaxLines - 1) is the end of the last allowed line, so the first cut
                // keeps exactly that many lines.
                workingText = new StringBuilder(originText.substring(0, layout.getLineEnd(mMaxLines - 1)).trim());
                // Removes one trailing character at a time until the text plus "..." and the
                // tail's plain text fits within the limit.
                while (createWorkingLayout(workingText + "..." + SPAN_CLOSE).getLineCount() > mMaxLines) {
                    int lastSpace = workingText.length() - 1;
                    // Stops once the text has been emptied.
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = new StringBuilder(workingText.substring(0, lastSpace));
                }
                workingText.append("...");
                ellipsized = true;
            }
        }

        CharSequence paragraphSpacing = getParagraphSpacing(workingText.toString(), PARAGRAPH_SPACE);
        setText(paragraphSpacing);

        if (ellipsized) {
            append(SPAN_CLOSE);
            // LinkMovementMethod is what routes taps to the ClickableSpan.
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 展开状态文本
     * @param originText
     */
    private void setExpandText(String originText) {
        if (SPAN_EXPAND == null && isShowCloseText) {
            initExpandEnd();
        }

        Layout layout = createWorkingLayout(originText);
        Layout layout2 = createWorkingLayout(originText + TEXT_CLOSE);
        CharSequence paragraphSpacing = getParagraphSpacing(this.originText, PARAGRAPH_SPACE);
        SpannableStringBuilder ssb = new SpannableStringBuilder(paragraphSpacing);

        if (layout2.getLineCount() > layout.getLineCount()) {
            ssb.append("\n");
            setText(ssb);
        } else {
            setText(ssb);
        }

        if (SPAN_EXPAND != null) {
            append(SPAN_EXPAND);
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * @param originText 原文
     * @param ellipseText 文末 如： 展开
     * @param color
     */
    public void setEllipsize(@Nullable CharSequence originText, @Nullable CharSequence ellipseText, @ColorInt int color) {
        setEllipsize(originText, ellipseText, color, null);
    }

    /**
     * A null originText falls back to the current text. ellipseText is dereferenced once the
     * estimate exceeds mMaxLines, so it must be non-null in that case. Truncation uses the view's
     * getMaxLines, not mMaxLines.
     */
    public void setEllipsize(@Nullable CharSequence originText, @Nullable CharSequence ellipseText, @ColorInt int color, @Nullable OnClickListener listener) {
        TextPaint textPaint = getPaint();
        if (originText == null) {
            originText = getText();
        }

        int linesCount = getTotalLines(originText.toString(), initWidth, textPaint);
        // Uses the estimate from getTotalLines, not a real layout.
        if (linesCount <= mMaxLines) {
            setText(originText);
            return;
        }
        int maxLine = getMaxLines();
        if (TextUtils.isEmpty(originText)) {
            originText = getText();
        }

        CharSequence singleNewLine = ellipsizeStr(originText, ellipseText, textPaint, maxLine, initWidth);

        SpannableStringBuilder builder = new SpannableStringBuilder(singleNewLine);
        // The click span is added only when the tail was actually appended; text that neither rule
        // cut comes back without it.
        if (singleNewLine.toString().endsWith(ellipseText.toString())) {
        builder.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                if (listener != null)
                    listener.onClick(widget);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, builder.length() - ellipseText.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
        // A transparent highlight hides the tap background on the span.
        setHighlightColor(Color.TRANSPARENT);
        setMovementMethod(LinkMovementMethod.getInstance());
        setFocusable(false);
        setUnderLineSpan();
    }

    /**
     * Must be set before the first expand for the collapse link to appear.
     */
    public void setShowCloseText(boolean showCloseText) {
        isShowCloseText = showCloseText;
    }
}
