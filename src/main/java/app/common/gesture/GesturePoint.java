/*
 * Keeps one pattern point's bounds and the ImageView that draws it, and derives the point's centre
 * from those bounds. Every setState call, including the one the constructor makes with the normal
 * state, repaints the image as a circle for the new state.
 */
package app.common.gesture;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

/**
 * One of the nine points of the unlock pattern: its bounds and centre on the pattern view, its
 * number (1-9), and its state, which its image shows.
 */
public class GesturePoint {

    /**
     * setState only tests these values for equality; any other value is drawn like STATE_NORMAL.
     */
    public static final int STATE_NORMAL = 207;
    public static final int STATE_CHECK = 208;
    public static final int STATE_CHECK_ERROR = 209;

    private final int left;
    private final int right;
    private final int top;
    private final int bottom;
    private final ImageView image;
    private final int number;
    private int state;

    public GesturePoint(int left, int right, int top, int bottom, ImageView image, int number) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.image = image;
        this.number = number;
        setState(STATE_NORMAL);
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }

    /**
     * The centre uses integer division, so bounds from 10 to 25 give 17.
     */
    public int getX() {
        return (left + right) / 2;
    }

    public int getY() {
        return (top + bottom) / 2;
    }

    public int getNumber() {
        return number;
    }

    public int getState() {
        return state;
    }

    /** {@link #STATE_NORMAL}, {@link #STATE_CHECK} or {@link #STATE_CHECK_ERROR}. */
    public void setState(int state) {
        this.state = state;
        // Each call builds a new drawable and swaps it into the image, so nothing from the
        // previous state carries over.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        if (state == STATE_CHECK) {
            circle.setColor(Color.parseColor("#FF75A0"));
        } else if (state == STATE_CHECK_ERROR) {
            circle.setColor(Color.parseColor("#F56868"));
        } else {
            // The normal state, and any unrecognised one, is an empty circle with a 3-pixel grey
            // ring.
            circle.setColor(Color.TRANSPARENT);
            circle.setStroke(3, Color.parseColor("#C8C8D2"));
        }
        image.setImageDrawable(circle);
    }
}
