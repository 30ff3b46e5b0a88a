/*
 * Base for progress indicators that draw on a host View and run a list of Animators. A subclass
 * supplies draw and createAnimators. setView must come before getWidth, getHeight or
 * invalidateView, since each of them reads the view field. initAnimators must run before
 * applyAnimStatus, which does nothing while the list is null and otherwise sends one status to
 * every animator in it.
 */
package com.aldator.common.pulltorefresh.progress.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

public abstract class BaseIndicatorController {
    //画布
    private View view;
    /**
     * Null until initAnimators runs. It holds whatever list createAnimators returned.
     */
    private List<Animator> animators;

    public void setView(View view) {
        this.view = view;
    }

    /*
    获取画布
     */
    public View getView() {
        return view;
    }

    public int getWidth(){
        return view.getWidth();
    }

    public int getHeight(){
        return view.getHeight();
    }

    /*
    刷新画布
     */
    public void invalidateView(){
        // postInvalidate only schedules a redraw, so it can be called from threads other than the
        // UI thread.
        view.postInvalidate();
    }

    public  abstract void draw(Canvas canvas, Paint paint);
    public abstract List<Animator> createAnimators();
    public void initAnimators() {
        // Each call builds a new list and drops the old one without stopping it.
        animators = createAnimators();
    }
    public void applyAnimStatus(AnimStatus animStatus) {
        if (animators != null) {
            int animStatusNumber = animators.size();
            for (int i = 0; i < animStatusNumber; i++) {
                Animator animator = animators.get(i);
                // Checking isRunning first means START never restarts a running animator, and END
                // or CANCEL skip idle ones.
                boolean running = animator.isRunning();
                switch (animStatus) {
                    case START:
                        if (!running)
                            animator.start();
                        break;
                    case END:
                        if (running)
                            animator.end();
                        break;
                    case CANCEL:
                        if (running)
                            animator.cancel();
                    default:
                        break;
                }
            }
        }
    }

    public enum AnimStatus {
        START, END, CANCEL
    }
}
