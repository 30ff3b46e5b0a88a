// Stand-in for recyclerview-flexibledivider (not served here): an ItemDecoration that draws a solid divider after
// each RecyclerView row, with a size, color and margins, and providers that hide or resize single dividers.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_SIZE = 2;
    /**
     * With no color set, dividers here are this fixed light gray; the library instead draws the
     * theme's android:listDivider drawable.
     */
    private static final int DEFAULT_COLOR = 0xFFDDDDDD;

    public interface VisibilityProvider {
        /** True to draw no divider after the row at position. */
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        /** Height (horizontal dividers) or width (vertical ones) in pixels of the divider after position. */
        int dividerSize(int position, RecyclerView parent);
    }

    protected final VisibilityProvider mVisibilityProvider;
    protected final SizeProvider mSizeProvider;
    private final Paint mPaint = new Paint();

    protected FlexibleDividerDecoration(Builder builder) {
        mPaint.setColor(builder.mColor);
        mVisibilityProvider = builder.mVisibilityProvider != null ? builder.mVisibilityProvider : new VisibilityProvider() {
            @Override
            public boolean shouldHideDivider(int position, RecyclerView parent) {
                return false;
            }
        };
        final int size = builder.mSize;
        mSizeProvider = builder.mSizeProvider != null ? builder.mSizeProvider : new SizeProvider() {
            @Override
            public int dividerSize(int position, RecyclerView parent) {
                return size;
            }
        };
    }

    private boolean skip(int position, RecyclerView parent) {
        if (position == RecyclerView.NO_POSITION) {
            return true;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // Only the last adapter item loses its divider here. With a GridLayoutManager, the library
        // leaves out the dividers of the whole last row, and its showLastDivider option can keep
        // them.
        if (position >= count - 1) {
            return true;
        }
        return mVisibilityProvider.shouldHideDivider(position, parent);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (skip(position, parent)) {
                continue;
            }
            Rect bounds = getDividerBound(position, parent, child);
            c.drawRect(bounds, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect rect, View v, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(v);
        if (skip(position, parent)) {
            rect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(rect, mSizeProvider.dividerSize(position, parent));
    }

    /** Where the divider after child is drawn. */
    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    /** Leaves room of size pixels for the divider after a row. */
    protected abstract void setItemOffsets(Rect outRect, int size);

    public static class Builder<T extends Builder> {
        protected final Context mContext;
        protected final Resources mResources;
        private int mColor = DEFAULT_COLOR;
        private int mSize = DEFAULT_SIZE;
        private VisibilityProvider mVisibilityProvider;
        private SizeProvider mSizeProvider;

        public Builder(Context context) {
            mContext = context;
            mResources = context.getResources();
        }

        @SuppressWarnings("unchecked")
        public T color(int color) {
            mColor = color;
            return (T) this;
        }

        public T colorResId(int colorId) {
            return color(ContextCompat.getColor(mContext, colorId));
        }

        @SuppressWarnings("unchecked")
        public T size(int size) {
            mSize = size;
            return (T) this;
        }

        public T sizeResId(int sizeId) {
            return size(mResources.getDimensionPixelSize(sizeId));
        }

        @SuppressWarnings("unchecked")
        public T visibilityProvider(VisibilityProvider provider) {
            mVisibilityProvider = provider;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T sizeProvider(SizeProvider provider) {
            mSizeProvider = provider;
            return (T) this;
        }
    }
}
