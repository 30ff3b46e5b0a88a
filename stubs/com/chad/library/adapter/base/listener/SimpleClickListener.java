// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): a RecyclerView touch listener that reports
// item clicks, long clicks and clicks on child views registered with BaseViewHolder.addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;


public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat gestureDetector;
    private RecyclerView recyclerView;
    protected BaseQuickAdapter baseQuickAdapter;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv || gestureDetector == null) {
            recyclerView = rv;
            gestureDetector = new GestureDetectorCompat(rv.getContext(), new Gestures());
            gestureDetector.setOnDoubleTapListener(null);
        }
        if (rv.getAdapter() instanceof BaseQuickAdapter) {
            baseQuickAdapter = (BaseQuickAdapter) rv.getAdapter();
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(e);
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Nothing in this stub calls this, because dispatch checks child views only on single taps,
     * unlike the library's listener, which reports long presses on child views registered for long
     * clicks through this method.
     */
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    private static boolean isHeaderOrFooter(int type) {
        return type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOADING_VIEW;
    }

    /** True when the touch lies on child, both taken in the RecyclerView's coordinates. */
    private boolean hit(View child, MotionEvent e) {
        if (child == null || !child.isShown()) {
            return false;
        }
        Rect r = new Rect(0, 0, child.getWidth(), child.getHeight());
        recyclerView.offsetDescendantRectToMyCoords(child, r);
        return r.contains((int) e.getX(), (int) e.getY());
    }

    private final class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            dispatch(e, false);
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            dispatch(e, true);
        }

        private void dispatch(MotionEvent e, boolean longPress) {
            if (recyclerView == null || baseQuickAdapter == null) {
                return;
            }
            View itemView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (itemView == null) {
                return;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemView);
            if (!(holder instanceof BaseViewHolder) || isHeaderOrFooter(holder.getItemViewType())) {
                return;
            }
            BaseViewHolder vh = (BaseViewHolder) holder;
            int position = vh.getLayoutPosition() - baseQuickAdapter.getHeaderLayoutCount();
            if (position < 0) {
                return;
            }
            if (!longPress) {
                for (Integer id : vh.getChildClickViewIds()) {
                    View child = itemView.findViewById(id);
                    if (hit(child, e) && child.isEnabled()) {
                        onItemChildClick(baseQuickAdapter, child, position);
                        return;
                    }
                }
            }
            if (longPress) {
                onItemLongClick(baseQuickAdapter, itemView, position);
            } else {
                onItemClick(baseQuickAdapter, itemView, position);
            }
        }
    }
}
