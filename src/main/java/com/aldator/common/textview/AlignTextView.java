/*
 * Draws its text itself, one line at a time from the top-left corner, breaking wherever the next
 * character would pass the usable width rather than at word boundaries. onDraw reads the font
 * metrics and asks autoSplit for the lines at the view width less a margin from
 * DisplayUtils.dpToPx. It then paints each non-null line one fixed step lower than the last.
 */
package com.aldator.common.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Arrays;

import app.util2.DisplayUtils;

/**
 * 充满宽度的TextView，自动换行。
 */
public class AlignTextView extends TextView
{
    private float                             mMaxHeight;

    public AlignTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public AlignTextView(Context context)
    {
        super(context);
    }

    // 自动分割文本
    private String[] autoSplit(String content, Paint p, float width)
    {
        int length = content.length();
        float textWidth = p.measureText(content);
        if (textWidth <= width)
        {
            // Empty text also lands here and yields a single empty line.
            return new String[] { content };
        }

        int start = 0, end = 1, i = 0;
        // The count is only an estimate from total width. Character breaks can need more lines, so
        // the array grows below, or fewer, which leaves trailing null slots. Example: six 10px
        // characters at width 25 give ceil(60/25)=3 and split into "ab", "cd" and "ef".
        int lines = (int) Math.ceil(textWidth / width); // 计算行数
        String[] lineTexts = new String[lines];
        while (start < length)
        {
            // When the next character overflows, the slice before it becomes a line and the next
            // line starts at that character.
            if (p.measureText(content, start, end) > width)
            {// 文本宽度超出控件宽度时
                // cut never falls below start+1, so a character wider than the whole line still
                // becomes a line of its own and the loop always moves forward.
                int cut = Math.max(end - 1, start + 1);
                // Two free slots are kept, one for this line and one for the remainder written
                // once end reaches the text length.
                if (i + 2 > lineTexts.length)
                {
                    lineTexts = Arrays.copyOf(lineTexts, i + 2);
                }
                lineTexts[i++] = (String) content.subSequence(start, cut);
                start = cut;
            }
            if (end == length)
            { // 不足一行的文本
                lineTexts[i] = (String) content.subSequence(start, end);
                break;
            }
            end += 1;
        }
        return lineTexts;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // 每行文本的高度
        float textTotalHeight = textHeight - 1;
        float spacingAdd = 0;   // 行间距
        // 按可用宽度分行
        String[] lineTexts = autoSplit(getText().toString(), paint, getWidth() - DisplayUtils.dpToPx(getContext(), 10.0F));

        // The first baseline sits one font height, less one, below the top; each later line steps
        // down by the font's leading plus that same height.
        float startDrawY = textHeight - 1;
        for (String line : lineTexts){ // 逐行绘制
            // Skips the unused slots autoSplit leaves when it estimated too many lines.
            // super.onDraw is never called, so this loop is the only text painted.
            if (line != null){
                canvas.drawText(line, 0, startDrawY, paint);
                startDrawY += fm.leading + textTotalHeight + spacingAdd;
            }

        }

        mMaxHeight = textTotalHeight * lineTexts.length + spacingAdd * lineTexts.length;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
