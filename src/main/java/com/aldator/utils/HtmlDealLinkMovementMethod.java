/*
 * Handles taps on clickable spans in a TextView and, when a CountHandler is attached, offers URL
 * spans to it before falling back to the span's own onClick. getHtmlDeal builds an instance and
 * attaches a new HtmlDeal through setMap, whose counts map supplies the prefixes to match.
 * ACTION_DOWN on a span selects it; a short ACTION_UP either goes to the handler or to the span,
 * while a press of 500 ms or more returns false. Touches that land on no span clear the selection
 * and go to LinkMovementMethod.
 */
package com.aldator.utils;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

import app.image.CountHandler;

import java.util.Iterator;
import java.util.Map;

public final class HtmlDealLinkMovementMethod extends LinkMovementMethod {
    private final long longPressMinTime = 500;
    /**
     * Receives matched link clicks; while null, every tap goes to the span's own onClick.
     */
    protected CountHandler dealEventInterface;
    /**
     * Points at the handler's own counts map rather than a copy; setMap replaces it only when that
     * map is non-null.
     */
    protected Map<String, Integer> map;

    /**
     * Returns a new instance on each call, so attaching a handler with setMap on one does not
     * affect others.
     */
    public static LinkMovementMethod getInstance() {
        return new HtmlDealLinkMovementMethod();
    }

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Only ACTION_UP and ACTION_DOWN are handled here; moves and cancels go straight
        // to the superclass.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            boolean handled;
            // Moves the touch point into layout coordinates by removing padding and adding scroll,
            // so a tap in a scrolled view maps to the right line and character offset.
            int x = (((int) motionEvent.getX()) - textView.getTotalPaddingLeft()) + textView.getScrollX();
            int y = (((int) motionEvent.getY()) - textView.getTotalPaddingTop()) + textView.getScrollY();
            Layout layout = textView.getLayout();
            int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(y), (float) x);
            // Both queries use a zero-length range at the touched offset, so they return only the
            // spans that cover that character.
            ClickableSpan[] clickableSpanArr = spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
            URLSpan[] uRLSpanArr = spannable.getSpans(offsetForHorizontal, offsetForHorizontal, URLSpan.class);
            if (clickableSpanArr.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // A press of 500 ms or longer returns false, so it is neither clicked nor
                    // passed to the superclass; for example, down at 1000 and up at 1600 is 600 ms
                    // and is dropped.
                    if (motionEvent.getEventTime() - motionEvent.getDownTime() >= 500) {
                        return false;
                    }
                    boolean dealt = false;
                    if (this.dealEventInterface != null && uRLSpanArr.length != 0) {
                        // Only the first URLSpan is checked, and the first key found inside its
                        // URL wins.
                        Iterator<Map.Entry<String, Integer>> it = this.map.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, Integer> entry = it.next();
                            if (uRLSpanArr[0].getURL().contains(entry.getKey())) {
                                // Clears the highlight set on ACTION_DOWN before handing off.
                                Selection.removeSelection(spannable);
                                this.dealEventInterface.onLinkClicked(entry.getValue(), uRLSpanArr[0].getURL());
                                dealt = true;
                                break;
                            }
                        }
                    }
                    if (!dealt) {
                        Log.i("htmlDeal", "NotDeal");
                        try {
                            // Exceptions from the span's handler are caught and printed, so a
                            // failing click does not escape touch handling.
                            clickableSpanArr[0].onClick(textView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // Highlights the whole span while it is pressed.
                    Selection.setSelection(spannable, spannable.getSpanStart(clickableSpanArr[0]), spannable.getSpanEnd(clickableSpanArr[0]));
                }
                handled = true;
            } else {
                Selection.removeSelection(spannable);
                handled = false;
            }
            if (handled) {
                return true;
            }
        }
        return super.onTouchEvent(textView, spannable, motionEvent);
    }

    /**
     * Passing null clears the handler but leaves any earlier map in place.
     */
    public void setMap(CountHandler dealEventInterface) {
        this.dealEventInterface = dealEventInterface;
        if (dealEventInterface != null && dealEventInterface.counts != null) {
            this.map = dealEventInterface.counts;
        }
    }

    public static HtmlDealLinkMovementMethod getHtmlDeal(Context context) {
        return getHtmlDeal(context, null);
    }

    public static HtmlDealLinkMovementMethod getHtmlDeal(Context context, String str) {
        // The cast holds because getInstance always creates this class.
        HtmlDealLinkMovementMethod htmlDealLinkMovementMethod = (HtmlDealLinkMovementMethod) getInstance();
        htmlDealLinkMovementMethod.setMap(new HtmlDeal(context, str));
        return htmlDealLinkMovementMethod;
    }
}
