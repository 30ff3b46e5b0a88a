/*
 * Intercepts RecyclerView touches that land on a sticky header drawn by StickyDecoration and turns
 * single taps into clicks on the header or on the header child under the finger. Every intercepted
 * event goes to a GestureDetector first, and a down event over a header is claimed as well.
 * Subclasses receive the tapped child through OnStickViewClickListener.
 */
package com.aldator.talicaiclient.widget.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;

import com.aldator.talicaiclient.widget.decoration.StickyDecoration;

public abstract class StickyTouchListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector mTapDetector;
    private final RecyclerView mRecyclerView;
    private final StickyDecoration mDecor;

    public StickyTouchListener(RecyclerView recyclerView, StickyDecoration decor){
        // The detector calls back into TapGestureListener, whose return values decide whether
        // onInterceptTouchEvent claims the event.
        mTapDetector = new GestureDetector(recyclerView.getContext(), new TapGestureListener());
        mRecyclerView = recyclerView;
        mDecor = decor;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // True when the detector reports a handled gesture, such as a double tap or a single tap
        // that hit a header.
        if (mTapDetector.onTouchEvent(e)){
            return true;
        }
        if(e.getAction() == MotionEvent.ACTION_DOWN){
            // The decoration returns -1 when no header is under the point, so downs over ordinary
            // items are left to the list.
            return mDecor.findHeaderPositionUnder((int)e.getX(), (int)e.getY()) != -1;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            //判断点击的是Header还是RecyclerView的Item, 该方式只会判定header,这里返回的是在recyclerView中的位置
            int position = mDecor.findHeaderPositionUnder((int) e.getX(), (int) e.getY());
            if (position != -1) {
                //获取stickyListener中Header的形态
                View headerView = mDecor.getHeader(mRecyclerView, position);
                if(headerView instanceof ViewGroup){
                    // Stops at the first child that the decoration's hit test matches, so
                    // overlapping children never both fire.
                    for(int i = 0;i < ((ViewGroup) headerView).getChildCount(); i++){//因为header可能会有多个子view,判定点击的下面哪个view
                        View itemView = ((ViewGroup) headerView).getChildAt(i);
                        if(mDecor.findHeaderClickView(itemView, (int)e.getX(), (int)e.getY())){
                            itemView.performClick();
                            // The subclass callback only runs for a matched child of a ViewGroup
                            // header, never for a single-view header.
                            OnStickViewClickListener(itemView);
                            break;
                        }
                    }
                }else {
                    headerView.performClick();
                }
                // The sound plays for any tap on a header, even when no child matched.
                mRecyclerView.playSoundEffect(SoundEffectConstants.CLICK);
                headerView.onTouchEvent(e);
                return true;
            }
            return false;
        }
    }

    /**
     * Receives the header child that was tapped; see onSingleTapUp for when it is called.
     */
    public abstract void OnStickViewClickListener(View itemView);
}
