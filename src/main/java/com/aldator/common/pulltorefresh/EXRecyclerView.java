/*
 * A RecyclerView that wraps the caller's adapter in a WrapAdapter, so the shared header and footer
 * lists are shown around the data. A refresh header sits at index 0 of the headers, and a
 * load-more footer is kept last among the footers. Touch handling feeds scaled drag distance to
 * the refresh header and, on release, asks it whether to refresh; when scrolling stops near the
 * end, load-more starts. Callers answer onRefresh or onLoadMore with onRefreshComplete,
 * onLoadMoreComplete or noMoreLoading, which reset the loading flags and the footer state. An
 * observer on the inner adapter forwards its changes, shifted past the headers, and toggles an
 * optional empty view.
 */
package com.aldator.common.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.aldator.common.R;
import com.aldator.common.pulltorefresh.adapter.WrapAdapter;

import java.util.ArrayList;

/**
 * 说明：可添加头尾视图、支持下拉刷新和加载更多的RecyclerView
 */

public class EXRecyclerView extends RecyclerView {

    private Context mContext;
    /**
     * Set when onLoadMore fires and cleared by the completion calls; while set, scroll-idle checks
     * start no further load.
     */
    private boolean isLoadingData = false;
    /**
     * Set by noMoreLoading to block load-more triggers; a started refresh or onRefreshComplete
     * with loaded data clears it.
     */
    private boolean isnomore = false;

    private String mRefreshProgressStyle = "BallRotateIndicator";
    private String mLoadingMoreProgressStyle = "sysprogress";

    private ArrayList<View> mHeaderViews = new ArrayList<>();
    private ArrayList<View> mFootViews = new ArrayList<>();

    /**
     * -1 means no touch position is tracked; the next touch event seeds it.
     */
    private float mLastY = -1;

    /**
     * Finger movement is divided by this before it reaches the header, so a 30 px drag moves the
     * header by 10 px.
     */
    private static final float DRAG_RATE = 3f;

    private RefreshHeader mRefreshRefreshHeader;

    private OnRefreshListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;

    private View mEmptyView;

    /**
     * Item count recorded at the last load-more completion; reset to 0 when a refresh starts.
     */
    private int previousTotal = 0;

    private int mPageCount = 0;

    private Mode mMode = Mode.getDefault();

    public EXRecyclerView(Context context) {
        this(context, null);
    }

    public EXRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EXRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs for every constructor. pullRefreshEnabled still holds its initial true here, so a
     * refresh header is always inserted. The load-more footer is added and hidden, and a
     * WrapContentLinearLayoutManager becomes the default layout.
     */
    private void init(Context context) {
        this.mContext = context;
        if (pullRefreshEnabled) {
            RefreshHeader refreshHeader = new RefreshHeader(mContext);
            mHeaderViews.add(0, refreshHeader);
            mRefreshRefreshHeader = refreshHeader;
            mRefreshRefreshHeader.setProgressStyle(mRefreshProgressStyle);
        }

        LoadMoreFooter footView = new LoadMoreFooter(mContext);
        footView.setProgressStyle(mLoadingMoreProgressStyle);
        addFootView(footView);
        View loadMoreView = mFootViews.get(getLoadMoreViewPosition());
        loadMoreView.setVisibility(View.GONE);
        WrapContentLinearLayoutManager lm = new WrapContentLinearLayoutManager(getContext());
        setLayoutManager(lm);
    }

    /**
     * Keeps a RefreshHeader at index 0 while pull-to-refresh is on, because isOnTop checks that
     * view's parent; other headers are appended after it.
     */
    public void addHeaderView(View view) {
        if (pullRefreshEnabled && !(mHeaderViews.get(0) instanceof RefreshHeader)) {
            RefreshHeader refreshHeader = new RefreshHeader(mContext);
            mHeaderViews.add(0, refreshHeader);
            mRefreshRefreshHeader = refreshHeader;
            mRefreshRefreshHeader.setProgressStyle(mRefreshProgressStyle);
        }

        mHeaderViews.add(view);
    }

    /**
     * Inserts before the current last footer, so the load-more footer stays last: with footers
     * [L], adding A gives [A, L]. The first footer goes in at index 0 of the empty list, and a
     * view already present is ignored.
     */
    public void addFootView(View view) {
        if (!mFootViews.contains(view)) {
            mFootViews.add(getLoadMoreViewPosition(), view);
        }
    }

    /**
     * Ends a load-more round. The footer gets state 1 unless the item count fell since the last
     * completion: with previousTotal 20 and 20 or more rows now, the state is applied, but 25 rows
     * after 30 skips it. Counts come from the layout manager, so they include header and footer
     * rows.
     */
    public void onLoadMoreComplete() {
        isLoadingData = false;
        View footView = mFootViews.get(getLoadMoreViewPosition());
        if (previousTotal <= getLayoutManager().getItemCount()) {
            changeFooterState(footView, 1, View.GONE);
        }
        previousTotal = getLayoutManager().getItemCount();
    }

    /**
     * A LoadMoreFooter receives the state number; any other footer view only gets the given
     * visibility.
     */
    private void changeFooterState(View footView, int state, int normalState) {
        if (footView instanceof LoadMoreFooter) {
            LoadMoreFooter loadMoreView = (LoadMoreFooter) footView;
            loadMoreView.setState(state);
        } else {
            footView.setVisibility(normalState);
        }
    }

    /**
     * Marks the end of the data and gives the footer state 2; load-more triggers stay off until
     * isnomore is cleared.
     */
    public void noMoreLoading() {
        isLoadingData = false;
        View footView = mFootViews.get(getLoadMoreViewPosition());
        isnomore = true;
        changeFooterState(footView, 2, View.GONE);
    }

    /**
     * Same as the two-argument form, with more data assumed.
     */
    public void onRefreshComplete(boolean isloadedData) {
        onRefreshComplete(isloadedData, true);
    }

    /**
     * With loaded data, the header collapses and, if load-more is on, the end-of-data flag clears
     * and the footer returns to state 1. Without loaded data, the call ends a load-more round
     * instead. hasMore false then marks the end of the data.
     */
    public void onRefreshComplete(boolean isloadedData, boolean hasMore) {
        if (isloadedData) {
            mRefreshRefreshHeader.onRefreshComplete();
            if (loadingMoreEnabled) {
                View footView = mFootViews.get(getLoadMoreViewPosition());
                isnomore = false;
                changeFooterState(footView, 1, View.VISIBLE);
            }
        } else {
            if (loadingMoreEnabled) {
                onLoadMoreComplete();
            }
        }

        if (!hasMore && loadingMoreEnabled) {
            noMoreLoading();
        }
    }

    /**
     * Replaces the header used by drag, release and state checks; mHeaderViews is left unchanged.
     */
    public void setRefreshRefreshHeader(RefreshHeader refreshHeader) {
        mRefreshRefreshHeader = refreshHeader;
    }

    private void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    /**
     * Disabling collapses and hides the last footer. Enabling restores only its height, from the
     * textandiconHeight dimension; its visibility is left to the footer state calls.
     */
    public void setLoadingMoreEnabled(boolean loadingMoreEnabled) {
        this.loadingMoreEnabled = loadingMoreEnabled;
        if (!loadingMoreEnabled) {
            if (mFootViews.size() > 0) {
                hideFooter();
            }
        } else {
            View footView = mFootViews.get(getLoadMoreViewPosition());
            ViewGroup.LayoutParams layoutParams = footView.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.textandiconHeight);
            footView.setLayoutParams(layoutParams);
        }
    }

    public void setRefreshProgressStyle(String refreshProgressStyle) {
        mRefreshProgressStyle = refreshProgressStyle;
        if (mRefreshRefreshHeader != null) {
            mRefreshRefreshHeader.setProgressStyle(mRefreshProgressStyle);
        }
    }

    public void setLoadingMoreProgressStyle(String progressStyle) {
        mLoadingMoreProgressStyle = progressStyle;
        // Applied only when the last footer is a LoadMoreFooter; otherwise the style is just
        // stored.
        if (mFootViews.size() > 0 && mFootViews.get(getLoadMoreViewPosition()) instanceof LoadMoreFooter) {
            ((LoadMoreFooter) mFootViews.get(getLoadMoreViewPosition())).setProgressStyle(mLoadingMoreProgressStyle);
        }
    }

    public void setArrowImageView(int resId) {
        if (mRefreshRefreshHeader != null) {
            mRefreshRefreshHeader.setHeaderImageView(resId);
        }

    }

    /**
     * Running the observer right away shows or hides the empty view against the current adapter.
     */
    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
        mDataObserver.onChanged();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    private RecyclerView.Adapter mAdapter;

    /**
     * Registered on the inner adapter rather than the wrapper, so the positions it receives
     * exclude header rows.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // getAdapter is overridden to return the inner adapter, so the empty check uses the
            // caller's own item count.
            Adapter<?> adapter = getAdapter();
            if (adapter != null && mEmptyView != null) {
                // The empty view replaces this list when the user's adapter has no items.
                if (adapter.getItemCount() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    EXRecyclerView.this.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    EXRecyclerView.this.setVisibility(View.VISIBLE);
                }
            }
            // The wrapper is notified so header and footer rows redraw along with the data.
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Positions are shifted past the header rows before reaching the wrapper.
            mWrapAdapter.notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mWrapAdapter.notifyItemMoved(fromPosition + mHeaderViews.size(), toPosition + mHeaderViews.size());
        }
    };

    private RecyclerView.Adapter mWrapAdapter;

    /**
     * Moves the observer from the old inner adapter to the new one and builds the wrapper over the
     * shared header and footer lists. It then runs onChanged once to sync the empty view. A null
     * adapter leaves no wrapper.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        mWrapAdapter = adapter == null ? null : new WrapAdapter(mHeaderViews, mFootViews, mAdapter);
        super.setAdapter(mWrapAdapter);
        if (mAdapter != null) {
            mAdapter.registerAdapterDataObserver(mDataObserver);
        }
        mDataObserver.onChanged();
    }

    @Override
    public Adapter<?> getAdapter() {
        // setAdapter installs a WrapAdapter or null; this unwraps it, so callers get their own
        // adapter back.
        WrapAdapter adapter = (WrapAdapter) super.getAdapter();
        if (adapter == null) {
            return null;
        }
        return ((WrapAdapter) super.getAdapter()).getAdapter();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more is considered only when scrolling stops, a listener is set, no load is running
        // and load-more is enabled.
        if (state == RecyclerView.SCROLL_STATE_IDLE && mLoadingListener != null && !isLoadingData && loadingMoreEnabled) {
            LayoutManager layoutManager = getLayoutManager();
            int lastVisibleItemPosition;
            if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // Staggered grids report one last visible position per span; the largest is used.
                int[] into = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(into);
                lastVisibleItemPosition = findMax(into);
            } else {
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
            // Triggers when the last visible row is within 6 of the end, e.g. row 24 of 30. The
            // list must also hold more rows than are laid out, and the end of the data must not be
            // marked.
            if (layoutManager.getChildCount() > 0
                    && lastVisibleItemPosition >= layoutManager.getItemCount() - 6
                    && layoutManager.getItemCount() > layoutManager.getChildCount()
                    && !isnomore) {
                View footView = mFootViews.get(getLoadMoreViewPosition());
                // Load-more does not start while the refresh header is at STATE_REFRESHING or
                // beyond.
                if (mRefreshRefreshHeader.getState() < RefreshHeader.STATE_REFRESHING) {
                    isLoadingData = true;
                    this.changeFooterState(footView, 0, View.VISIBLE);
                    mLoadingListener.onLoadMore(mAdapter);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement is measured between consecutive events in raw screen coordinates.
                final float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (isOnTop() && pullRefreshEnabled) {
                    mRefreshRefreshHeader.onMove(deltaY / DRAG_RATE);
                    // While the pulled header shows and no refresh has started, the method returns
                    // false before super sees the event, so the list does not scroll with the
                    // pull.
                    if (mRefreshRefreshHeader.getVisiableHeight() > 0 && mRefreshRefreshHeader.getState() < RefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            // Up and every other action, including cancel, end the gesture. If releaseAction
            // reports a refresh, the listener is told and end-of-data tracking is reset.
            case MotionEvent.ACTION_UP:
            default:
                mLastY = -1; // reset
                if (isOnTop() && pullRefreshEnabled) {
                    if (mRefreshRefreshHeader.releaseAction()) {
                        if (mLoadingListener != null) {
                            mLoadingListener.onRefresh(mAdapter);
                            isnomore = false;
                            previousTotal = 0;
                        }
                    }
                }
                break;
        }
        // Exceptions thrown by the framework's handler are caught and the event is reported as
        // unhandled.
        try {
            return super.onTouchEvent(e);
        }catch (Exception ex){
            return false;
        }
    }

    /**
     * Seeds the result from into[0], so the array needs at least one entry.
     */
    private int findMax(int[] into) {
        int max = into[0];
        for (int value : into) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private int findMin(int[] into) {
        int min = into[0];
        for (int value : into) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    /**
     * Returns false when there are no headers. Reverse layouts use the last completely visible
     * position in place of the first, and staggered grids take the smallest position across spans.
     */
    private boolean isOnTop() {
        if (mHeaderViews == null || mHeaderViews.isEmpty()) {
            return false;
        }
        int firstVisibleItem = -1;
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (((GridLayoutManager) layoutManager).getReverseLayout()) {
                firstVisibleItem = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            } else {
                firstVisibleItem = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            }

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] into = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
            if (((StaggeredGridLayoutManager) layoutManager).getReverseLayout()) {
                ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(into);
            } else {
                ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(into);
            }
            firstVisibleItem = findMin(into);
        } else {
            if (((LinearLayoutManager) layoutManager).getReverseLayout()) {
                firstVisibleItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            } else {
                firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            }
        }
        // The refresh header must be attached. Position 0 or the wrapper's last position counts as
        // top.
        return mHeaderViews.get(0).getParent() != null && (firstVisibleItem == 0 || mWrapAdapter != null && firstVisibleItem == mWrapAdapter.getItemCount() - 1);
    }

    /**
     * BOTH enables both features, PULL_FROM_START only refresh, PULL_FROM_END only load-more, and
     * DISABLED or MANUAL_REFRESH_ONLY neither. The refresh header stays in mHeaderViews; only the
     * flag changes.
     */
    public void setMode(Mode mode) {
        mMode = mode;
        setPullRefreshEnabled(mMode == Mode.BOTH || mMode == Mode.PULL_FROM_START);
        setLoadingMoreEnabled(mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH);
    }

    public enum Mode {
        /**
         * Disable both Pull-to-Refresh and Push-to-Load
         */
        DISABLED(0x0),
        /**
         * Only allow the user to Pull-to-Refresh. Disable Push-to-Load
         */
        PULL_FROM_START(0x1),
        /**
         * Only allow the user to Push-to-Load. Disable Pull-to-Refresh
         */
        PULL_FROM_END(0x2),
        /**
         * Allow the user to both Pull-to-Refresh and Push-to-Load
         */
        BOTH(0x3),

        /**
         * Disables Pull-to-Refresh and Push-to-Load
         */
        MANUAL_REFRESH_ONLY(0x4);

        private int mIntValue;

        Mode(int modeInt) {
            mIntValue = modeInt;
        }

        int getIntValue() {
            return mIntValue;
        }

        /**
         * Matches the initial value of mMode.
         */
        static Mode getDefault() {
            return PULL_FROM_START;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mLoadingListener = listener;
    }

    /**
     * Both callbacks receive the caller's inner adapter, not the wrapper.
     */
    public interface OnRefreshListener {
        void onLoadMore(Adapter adapter);

        void onRefresh(Adapter adapter);
    }

    /**
     * Index of the last footer, which holds the load-more view; 0 for an empty list, so the first
     * footer goes in at the front.
     */
    private int getLoadMoreViewPosition() {
        return mFootViews.size() > 0 ? mFootViews.size() - 1 : 0;
    }

    /**
     * Sets both GONE and zero height; setLoadingMoreEnabled(true) brings back only the height.
     */
    public void hideFooter() {
        View footView = mFootViews.get(getLoadMoreViewPosition());
        footView.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = footView.getLayoutParams();
        layoutParams.height = 0;
        footView.setLayoutParams(layoutParams);
    }

    /**
     * index counts within the footer list, where the load-more view is last; removing it makes the
     * previous footer take that role. The wrapper is refreshed only if an adapter is set.
     */
    public void removeFooterView(int index) {
        mFootViews.remove(index);
        if (mWrapAdapter != null)
            mWrapAdapter.notifyDataSetChanged();
    }
}
