/*
 * Adapter that lays out header views, then the wrapped adapter's items, then footer views as one
 * list. Positions and view types are shifted so the wrapped adapter only sees its own indices.
 * Header and footer views are served as fixed views with no binding. In grid and staggered layouts
 * they span the full row. The lists passed in are kept by reference, so later changes to them
 * count once the list is notified.
 */
package com.aldator.common.pulltorefresh.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Shows header views, then the items of the wrapped adapter, then footer views. The header and
 * footer lists are read live, so views added to them later show after the next change.
 */
public class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types run from MIN_VALUE up and footer types from MIN_VALUE / 2 up; the wrapped
     * adapter's own view types must stay outside these ranges.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private final ArrayList<View> mHeaderViews;
    private final ArrayList<View> mFootViews;
    private final RecyclerView.Adapter mAdapter;

    public WrapAdapter(ArrayList<View> headerViews, ArrayList<View> footViews, RecyclerView.Adapter adapter) {
        mHeaderViews = headerViews;
        mFootViews = footViews;
        mAdapter = adapter;
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    private int adapterCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    private boolean isHeaderOrFooter(int position) {
        // True for positions before the first item and for positions after the last item. With 2
        // headers and 5 items, positions 0, 1 and 7 onward qualify.
        return position < mHeaderViews.size() || position >= mHeaderViews.size() + adapterCount();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + adapterCount() + mFootViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            // Each header gets its own view type, so its view is created once and is never bound
            // to another header's position.
            return TYPE_HEADER + position;
        }
        int adapterPosition = position - mHeaderViews.size();
        if (adapterPosition < adapterCount()) {
            return mAdapter.getItemViewType(adapterPosition);
        }
        // With 2 headers and 5 items, position 7 gives adapterPosition 5 and type TYPE_FOOTER + 0,
        // the first footer.
        return TYPE_FOOTER + adapterPosition - adapterCount();
    }

    @Override
    public long getItemId(int position) {
        int adapterPosition = position - mHeaderViews.size();
        // Headers and footers report NO_ID; items pass the wrapped adapter's id with the shifted
        // index.
        if (position >= mHeaderViews.size() && adapterPosition < adapterCount()) {
            return mAdapter.getItemId(adapterPosition);
        }
        return RecyclerView.NO_ID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is turned back into a list index here: type TYPE_HEADER + 1 gives the
        // second header view.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaderViews.size()) {
            return new SimpleViewHolder(detach(mHeaderViews.get(viewType - TYPE_HEADER)));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + mFootViews.size()) {
            return new SimpleViewHolder(detach(mFootViews.get(viewType - TYPE_FOOTER)));
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * A View can have only one parent, so it is removed from any previous parent before it becomes
     * the holder's item view; otherwise adding it to the list would fail.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are shown as they are; only real items reach the wrapped
        // adapter, at position minus the header count.
        if (!isHeaderOrFooter(position)) {
            mAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // Replaces any span lookup already set on the grid, so that headers and footers fill a
            // whole row and each item takes one span.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeaderOrFooter(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // A staggered grid has no span lookup, so full span is set on each header or footer view
        // as it is attached.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams
                && isHeaderOrFooter(holder.getLayoutPosition())) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    private static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
