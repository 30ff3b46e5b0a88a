package app.common.widget.gif;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Frames of an animated expression; each {@link #run()} moves to the next frame, looping.
 */
public class GifAnimation implements Runnable {

    private final List<Drawable> frames;
    private int current;

    public GifAnimation(List<Drawable> frames) {
        this.frames = frames;
    }

    /** The frame to draw now. */
    public Drawable getDrawable() {
        return frames.get(current);
    }

    @Override
    public void run() {
        if (!frames.isEmpty()) {
            current = (current + 1) % frames.size();
        }
    }
}
