/*
 * Routes taps on clickable spans in a TextView either to a handler chosen by URL substring or to
 * the span's own click. The factories build an instance and install a LinkDispatcher, whose counts
 * table becomes linkTypes. onTouchEvent turns the touch point into a text offset and highlights
 * the span on press. On a release within 500 ms, it hands the first URLSpan's URL to the handler
 * with the value of the first linkTypes key that URL contains. Long presses and touches outside
 * links go to the superclass.
 */
package app.util2;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import app.image.CountHandler;

import java.util.Map;

/**
 * Dispatches taps on links whose URL matches a known prefix to a handler.
 */
public final class ClickableLinkMovement extends LinkMovementMethod {

    /**
     * Substring-to-type table taken by reference from the handler in setCallback. It stays null
     * until a handler with non-null counts is set, yet onTouchEvent iterates it whenever a
     * callback and a URLSpan are present.
     */
    public Map<String, Integer> linkTypes;
    public CountHandler callback;
    
    public static ClickableLinkMovement create(Context context) {
        return createWithSource(context, null);
    }

    public static ClickableLinkMovement createWithSource(Context context, String sourceTag) {
        // createInstance is declared to return LinkMovementMethod, hence the cast; the object it
        // builds is always a ClickableLinkMovement.
        ClickableLinkMovement instance = (ClickableLinkMovement) ClickableLinkMovement.createInstance();
        instance.setCallback(new LinkDispatcher(context, sourceTag));
        return instance;
    }
    
    public static LinkMovementMethod createInstance() {
        return new ClickableLinkMovement();
    }
    
    public void setCallback(CountHandler callback) {
        this.callback = callback;
        // A null callback, or one whose counts is null, leaves any earlier linkTypes in place.
        if (callback != null && callback.counts != null) {
            linkTypes = callback.counts;
        }
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            // Convert the raw touch point to layout coordinates by removing padding and adding
            // scroll, so the offset lookup finds the character under the finger even in a scrolled
            // view.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // URLSpan is a ClickableSpan, so both lookups can return the same span at this offset;
            // link decides whether the touch is on a link, urlSpans supplies the URL text.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            URLSpan[] urlSpans = buffer.getSpans(off, off, URLSpan.class);

            if (link.length != 0) {
                boolean isHandled = false;
                if (action == MotionEvent.ACTION_UP) {
                    long touchTimeInterval = event.getEventTime() - event.getDownTime();
                    // A release 500 ms or more after the press returns false, so neither the
                    // handler nor the span's onClick runs.
                    if (touchTimeInterval >= 500) {
                        return false;
                    }
                    if (callback != null && urlSpans.length != 0) {
                        // The first key contained in the URL wins, in the map's iteration order;
                        // for a HashMap that order is not insertion order.
                        for (Map.Entry<String, Integer> entry : linkTypes.entrySet()) {
                            if (urlSpans[0].getURL().contains(entry.getKey())) {
                                Selection.removeSelection(buffer);
                                isHandled = true;
                                callback.onLinkClicked(entry.getValue(), urlSpans[0].getURL());
                                break;
                            }
                        }
                    }
                    // Reached when there is no callback, no URLSpan, or no key matched; the span's
                    // own click runs and any exception from it is printed and swallowed.
                    if (!isHandled) {
                        try {
                            link[0].onClick(widget);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // On press, the span's full range is selected as visual feedback; a handled
                    // release clears it again.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                return true;
            } else {
                // Touching plain text clears a highlight left by an earlier press.
                Selection.removeSelection(buffer);
            }
        }

        // Move and cancel events, and presses or releases off any link, get the platform's default
        // handling.
        return super.onTouchEvent(widget, buffer, event);
    }
}
