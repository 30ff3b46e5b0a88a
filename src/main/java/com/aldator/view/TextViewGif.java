package com.aldator.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import app.util2.ExpressionMapper;
import app.common.widget.gif.GifAnimation;

import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each instance starts its own animation thread in its constructor.
 */
public class TextViewGif extends TextView implements Runnable {
    public final int SPEED = 210;
    public Context context = null;
    /**
     * destroy() stops this instance's loop only.
     */
    public volatile boolean mRunning = true;
    public Vector<GifAnimation> drawables;
    public Hashtable<Integer, GifAnimation> cache;
    /**
     * Lazy match, so "[a][b]" yields two keys, "[a]" and "[b]", not one.
     */
    public String regex = "\\[.+?\\]";

    public TextViewGif(Context cxt) {
        super(cxt);
        this.context = cxt;
        drawables = new Vector<GifAnimation>();
        cache = new Hashtable<Integer, GifAnimation>();
        Thread thread = new Thread(this);
        thread.start();
    }

    public TextViewGif(Context cxt, AttributeSet attrs) {
        super(cxt, attrs);
        this.context = cxt;
        drawables = new Vector<GifAnimation>();
        cache = new Hashtable<Integer, GifAnimation>();
        Thread thread = new Thread(this);
        thread.start();
    }

    /**
     * 插入表情
     */
    public void dealExpression(Context context, Spannable spannable, int start, Hashtable<Integer, GifAnimation> cach, Vector<GifAnimation> drawables) {
        try {
            Pattern sinaPatten = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = sinaPatten.matcher(spannable);
            while (matcher.find()) {
                String key = matcher.group();//表情的key   [emj]
                // Keys starting before start are left as text.
                if (matcher.start() < start) {
                    continue;
                }
                int resId = ExpressionMapper.getExpressionResId(key); //拿到当前的资源id

                // Unknown keys map to 0 and stay as plain text.
                if (resId != 0) {
                    Drawable drawable = context.getResources().getDrawable(resId);

                    // Fixed 50x50 pixel bounds, regardless of text size.
                    drawable.setBounds(0, 0, 50, 50);

                    ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                    int k = matcher.start();

                    spannable.setSpan(imageSpan, k, k + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        mRunning = false;
        drawables.clear();
        drawables = null;
    }

    /**
     * 插入gif显示
     */
    public void insertGif(String source) {
        // 清除整个
        if (drawables.size() > 0) {
            drawables.clear();
        }
        // 创建一个 SpannableString对象
        SpannableString spannable = new SpannableString(source);
        // 解析所有表情
        dealExpression(context, spannable, 0, cache, drawables);
        // 设置显示
        setText(spannable);
    }

    public void run() {
        while (mRunning) {
            // Frames only advance while the window has focus, but the loop still sleeps each
            // round.
            if (super.hasWindowFocus()) {
                Vector<GifAnimation> list = drawables;
                if (list == null) {
                    break;
                }
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).run();
                }
                // postInvalidate because this runs off the UI thread.
                postInvalidate();
            }
            sleep();
        }
    }

    private void sleep() {
        try {
            // One tick every 210ms.
            Thread.sleep(SPEED);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入gif显示
     */
    public void insertGif(Spanned spannable) {
        // 清除整个
        if (drawables.size() > 0) {
            drawables.clear();
        }

        // 解析所有表情
        dealExpression(context, (Spannable)spannable, 0, cache, drawables);
        // 设置显示
        setText(spannable);
    }



}
