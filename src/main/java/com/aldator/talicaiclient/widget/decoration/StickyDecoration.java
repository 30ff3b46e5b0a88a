/*
 * Draws group headers over a RecyclerView from a StickyAdapter, keeping the top one pinned.
 * getItemOffsets reserves space above each item for which the adapter reports a header. onDrawOver
 * draws those headers in that space and always draws the header of the first visible child, using
 * getHeaderTop to pin it or push it up as the next group arrives. getHeader creates, binds,
 * measures and caches one view per header id. onDrawOver also records the drawn rectangles read by
 * findHeaderPositionUnder and findHeaderClickView, so those give results only after a draw pass.
 */
package com.aldator.talicaiclient.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.widget.listener.StickyAdapter;

public class StickyDecoration extends RecyclerView.ItemDecoration {

    private StickyAdapter mAdapter;
    /**
     * Header views keyed by header id; nothing in this class clears it, so each id is bound only
     * once.
     */
    private final LongSparseArray<View> mHeaderViews = new LongSparseArray<>();
    /**
     * Rectangles of the headers drawn in the last onDrawOver, keyed by data position, in
     * RecyclerView coordinates.
     */
    private final SparseArray<Rect> mHeaderRects = new SparseArray<>();

    public StickyDecoration(StickyAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * 获取View在 指定尺寸中的Y
     * 刚顶上去就隐藏是因为itemView 提前进入边界 headerView 还没有从边界处出现
     * 所以必须2个都判断，找出那个需要隐藏的 如果是同一个type需要隐藏，如果不是那就是没必要Y要显示，取其值就是0
     */
    private int getHeaderTop(RecyclerView parent, View itemView, View headerView, int position, int recyclerViewChildPosition) {
        // By default the header sits just above its item, in the gap getItemOffsets reserved.
        int headerTop = (int) itemView.getY() - headerView.getHeight();
        //如果itemView处于RecyclerView的0索引
        if (recyclerViewChildPosition == 0) {
            int childCount = parent.getChildCount();
            long preGroupId = mAdapter.getHeaderId(position);
            // For the top child, this scans later children for the first one with a different
            // header id, whose header pushes the current one up. Example: both headers 40 high and
            // the next group's item at y 60 give a top of 60 - 80 = -20, so the pinned header
            // slides up by 20.
            for (int i = 1; i < childCount; i++) {
                final View childAt = parent.getChildAt(i);
                // Converts the adapter position to a data position by removing the adapter's
                // leading header count.
                int pos = parent.getChildAdapterPosition(childAt) - mAdapter.getHeaderCount();
                if (pos != -1) {
                    long groupId = mAdapter.getHeaderId(pos);
                    if (preGroupId != groupId) {
                        View nextItemView = parent.getChildAt(i);
                        View preHeaderView = getHeader(parent, pos);
                        if (preHeaderView != null) {
                            int top = (int) nextItemView.getY() - (preHeaderView.getHeight() + headerView.getHeight());
                            if (top < 0) {
                                return top;
                            } else {
                                //必须break，否则itemView.getY()已经小于0 ；导致返回0
                                break;
                            }
                        }
                    }
                }
            }
            // With no push, the header stays pinned at 0 even after its own item has scrolled
            // above the top.
            return Math.max(0, headerTop);
        }
        return headerTop;
    }

    private boolean hasHeader(int position) {
        // Positions outside the data range never have a header.
        if (position >= 0 && position < mAdapter.getDataCount()) {
            return mAdapter.hasHeader(position);
        }
        return false;
    }

    /**
     * 必须在onDrawOver调用之后才有值
     */
    public boolean findHeaderClickView(View jvRecycleView, int x, int y) {
        if (jvRecycleView == null) {
            return false;
        }
        for (int index = 0; index < mHeaderRects.size(); index++) {
            // Searches the recorded rectangles for one holding (x, y); the first match decides the
            // result.
            final Rect rect = mHeaderRects.get(mHeaderRects.keyAt(index));
            if (rect.contains(x, y)) {
                final Rect referencedRect = new Rect();
                // The match is checked again against a rectangle shifted by the RecyclerView's
                // left and top and sized to its full width and height.
                referencedRect.set(rect.left + jvRecycleView.getLeft(),
                        rect.top + jvRecycleView.getTop(),
                        rect.left + jvRecycleView.getLeft() + jvRecycleView.getWidth(),
                        rect.top + jvRecycleView.getTop() + jvRecycleView.getHeight());
                return referencedRect.contains(x, y);
            }
        }
        return false;
    }

    /**
     * 必须在onDrawOver调用之后才有值
     */
    public int findHeaderPositionUnder(int x, int y) {
        for (int i = 0; i < mHeaderRects.size(); i++) {
            Rect rect = mHeaderRects.get(mHeaderRects.keyAt(i));
            // Returns the data position, not the adapter position; it returns -1 if no recorded
            // header holds the point.
            if (rect.contains(x, y)) {
                return mHeaderRects.keyAt(i);
            }
        }
        return -1;
    }

    public View getHeader(RecyclerView parent, int position) {
        final long headerId = mAdapter.getHeaderId(position);
        View headerView = mHeaderViews.get(headerId);
        // On a cache miss the adapter creates and binds the header. A null holder returns null,
        // and callers then skip drawing it or reserving space for it.
        if (headerView == null) {
            final BaseViewHolder holder = mAdapter.onCreateHeaderViewHolder(parent, position);
            if (holder == null) {
                return headerView;
            }
            headerView = holder.itemView;
            mAdapter.onBindHeaderViewHolder(holder, position);
            // The width is exactly the RecyclerView's width and the height is unspecified, each
            // less the padding, so the header takes its natural height. Laying it out at (0, 0)
            // lets onDrawOver place it by translating the canvas.
            int widthSpec = View.MeasureSpec
                    .makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec
                    .makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

            int childWidth = ViewGroup
                    .getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), headerView.getLayoutParams().width);
            int childHeight = ViewGroup
                    .getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), headerView.getLayoutParams().height);

            headerView.measure(childWidth, childHeight);
            headerView
                    .layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            mHeaderViews.put(headerId, headerView);
        }
        return headerView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // 忽略 HeaderView
        if (pos < mAdapter.getHeaderCount() || pos >= (mAdapter.getHeaderCount() + mAdapter.getDataCount())) {
            // Adapter headers and footers outside the data range get no offset.
            return;
        }

        int viewPos = pos - mAdapter.getHeaderCount();
        int headerHeight = 0;
        if (viewPos != -1 && hasHeader(viewPos)) {
            View headerView = getHeader(parent, viewPos);
            if (headerView != null) {
                headerHeight = headerView.getHeight();
            }
        }
        // An item with a header gets a top offset equal to that header's height; others get none.
        outRect.set(0, headerHeight, 0, 0);

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    /**
     * 在onDraw之后调用
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Cleared on each pass so hit tests reflect only the headers drawn in this frame.
        mHeaderRects.clear();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(view);
            // 忽略 HeaderView
            if (pos < mAdapter.getHeaderCount() || pos >= (mAdapter.getHeaderCount() + mAdapter.getDataCount())) {
                continue;
            }
            int viewPos = pos - mAdapter.getHeaderCount();
            // The first visible child draws its group header even when the adapter reports none
            // for it; that is the sticky header.
            if (viewPos != -1 && (i == 0 || hasHeader(viewPos))) {
                View headerView = getHeader(parent, viewPos);
                if (headerView == null) {
                    continue;
                }
                c.save();
                int left = view.getLeft();
                int top = getHeaderTop(parent, view, headerView, viewPos, i);
                c.translate(left, top);
                headerView.draw(c);
                c.restore();
                //把Rect矩形设置到指定到 上下左右参数
                mHeaderRects.put(viewPos, new Rect(left, top, left + headerView.getWidth(), top + headerView.getHeight()));
            }
        }
    }
}
