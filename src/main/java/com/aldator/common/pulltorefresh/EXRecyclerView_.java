package com.aldator.common.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * {@link EXRecyclerView} for screens whose listener takes no adapter argument. It can also be told
 * to load the next page with {@link #setLoad()}, for a list scrolled by an outer view.
 */
public class EXRecyclerView_ extends EXRecyclerView {

    private OnRefreshListener mListener;
    private boolean mLoading;
    private boolean mNoMore;

    public EXRecyclerView_(Context context) {
        super(context);
    }

    public EXRecyclerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EXRecyclerView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        mListener = listener;
        super.setOnRefreshListener(listener == null ? null : new EXRecyclerView.OnRefreshListener() {
            @Override
            public void onLoadMore(Adapter adapter) {
                mLoading = true;
                listener.onLoadMore();
            }

            @Override
            public void onRefresh(Adapter adapter) {
                mNoMore = false;
                listener.onRefresh();
            }
        });
    }

    /** Asks the listener for the next page unless a page is loading or none is left. */
    public void setLoad() {
        if (mListener != null && !mLoading && !mNoMore) {
            mLoading = true;
            mListener.onLoadMore();
        }
    }

    @Override
    public void onRefreshComplete(boolean isloadedData, boolean hasMore) {
        mLoading = false;
        if (isloadedData) {
            mNoMore = false;
        }
        super.onRefreshComplete(isloadedData, hasMore);
    }

    @Override
    public void onLoadMoreComplete() {
        mLoading = false;
        super.onLoadMoreComplete();
    }

    @Override
    public void noMoreLoading() {
        mLoading = false;
        mNoMore = true;
        super.noMoreLoading();
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}
