/*
 * Text view that handles link taps itself. It finds the clickable span under a touch and lets a
 * CountHandler claim URLs containing any key of its counts map; otherwise it calls the span's own
 * onClick. After gifs are inserted, the text is covered with a span that removes underlines and
 * can recolour it.
 */
package com.aldator.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.aldator.view.gif.MyTextViewEx;

import app.image.CountHandler;

import java.util.Map;

public class HyperLinkedTextView extends MyTextViewEx {
    /**
     * Only values above 0 are applied. A full-alpha ARGB colour is negative as an int, so it would
     * not be applied either.
     */
    private static int linkColor = -1;
    private NoUnderLineSpan mSpan = new NoUnderLineSpan();

    public Map<String, Integer> map;

    public CountHandler dealEventInterface;

    public HyperLinkedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void insertGif(Spanned sp) {
        super.insertGif(sp);
        setUnderLineSpan();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        CharSequence text = getText();
        // Spans are read from this copy, so no new span is added to the displayed text.
        Spannable stext = Spannable.Factory.getInstance().newSpannable(text);

        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts the touch to layout coordinates: x 120 with left padding 20 and no scroll
            // gives 100.
            x -= getTotalPaddingLeft();
            y -= getTotalPaddingTop();

            x += getScrollX();
            y += getScrollY();

            Layout layout = getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] link = stext.getSpans(off, off, ClickableSpan.class);
            URLSpan[] urls = stext.getSpans(off, off, URLSpan.class);

            if (link.length != 0) {
                handled = true;
                if (getParent() != null) {
                    // Once the touch is on a link, the parent stops intercepting so the gesture
                    // stays here.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (action == MotionEvent.ACTION_UP) {
                    long start = event.getDownTime();
                    long end = event.getEventTime();
                    long dur = end - start;
                    // A press held 500 ms or longer, for example down at 1000 and up at 1600,
                    // returns false and opens nothing.
                    if (dur >= 500) {
                        return false;
                    }

                    boolean isClicked = false;
                    if (dealEventInterface != null) {
                        // map must be non-null whenever dealEventInterface is set; setMap leaves
                        // it null if counts is null. Only the first URL span is checked, and the
                        // first key it contains wins.
                        for (Map.Entry<String, Integer> entry : map.entrySet()) {
                            if (urls.length != 0 && urls[0].getURL().contains(entry.getKey())) {
                                dealEventInterface.onLinkClicked(entry.getValue(), urls[0].getURL());
                                isClicked = true;
                                break;
                            }

                        }

                    }

                    if (!isClicked) {
                        try {
                            // Fallback when no handler claimed the URL; any exception from the
                            // span is caught and printed.
                            link[0].onClick(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Touches not on a link, such as text selection or scrolling, go to the base class.
        if (!handled) {
            handled = super.onTouchEvent(event);
        }
        return handled;
    }

    /**
     * Stores the handler even if it is null, but replaces map only when the handler has a counts
     * map.
     */
    public void setMap(CountHandler eventInterface) {
        dealEventInterface = eventInterface;
        if (eventInterface != null && eventInterface.counts != null) {
            this.map = eventInterface.counts;
        }
    }


    @SuppressLint("ParcelCreator")
    public static class NoUnderLineSpan extends UnderlineSpan {

        public NoUnderLineSpan() {
            super();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            if (linkColor > 0) {
                ds.setColor(linkColor);
            }
        }

    }

    public void setUnderLineSpan() {
        if (mSpan == null) {
            mSpan = new NoUnderLineSpan();
        }
        // Waits 100 ms, then spans the whole text only if the text is Spannable. Reusing the
        // single mSpan instance moves the span rather than adding another.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getText() instanceof Spannable) {
                    Spannable spannable = (Spannable) getText();
                    spannable.setSpan(mSpan, 0, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }, 100L);
    }


}
