/*
 * Draws the items of a WheelAdapter as centred rows of text. The current item sits in the middle
 * between two separator lines, with up to half the visible count plus one row on each side. A drag
 * adds up a pixel offset, and each time the offset passes half a row the current item moves by one
 * through setCurrentItem, which notifies the changing listeners. On release the offset is dropped,
 * so the rows snap back to the current item. A cyclic wheel wraps indexes modulo the item count;
 * otherwise the ends stop it.
 */
package com.aldator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: shows a few items around the current one, which is changed by dragging.
 * A cyclic wheel wraps from the last item to the first.
 */
public class WheelView extends View {

    private WheelAdapter mAdapter;
    private int mCurrentItem;
    private int mVisibleItems = 5;
    private boolean mCyclic;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    /**
     * The row height is twice the 18 sp text size and is fixed when the view is built.
     */
    private final int mItemHeight;
    private float mLastY;
    /**
     * The pixel shift of all rows from their rest position, positive when dragged down. It is
     * reset to 0 when the touch ends.
     */
    private float mScrollOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#DCDCDC"));
        mItemHeight = (int) (textSize * 2);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        // The visible count only changes the measured height, so a new layout pass is needed
        // rather than just a redraw.
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** Selects an item; out-of-range indexes wrap on a cyclic wheel and are ignored otherwise. */
    public void setCurrentItem(int index) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        // With no adapter or no items there is nothing to select, and mCurrentItem keeps its old
        // value.
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mCyclic) {
                return;
            }
            // The double modulo also wraps negative values. For example, with 12 items index -1
            // gives -1 % 12 = -1, then 11, then 11 % 12 = 11.
            index = ((index % count) + count) % count;
        }
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            // Listeners are called on a copy, so one of them may add a listener during the
            // callback without breaking the loop. They run only when the index actually changes.
            for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is the visible rows times the row height plus the vertical padding.
        // resolveSize lets the parent's spec cap it, and the width is simply what the parent
        // offers.
        int height = resolveSize(mItemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        if (count == 0) {
            return;
        }
        // One extra row on each side covers a row that is partly scrolled into view. For example,
        // 5 visible items draw rows -3 to 3.
        int half = mVisibleItems / 2 + 1;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Moves the baseline so that each line of text is centred vertically on its row's middle.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (index < 0 || index >= count) {
                if (!mCyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            String text = mAdapter.getItem(index);
            // A null item leaves its row blank.
            if (text == null) {
                continue;
            }
            mTextPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#A8A8B7"));
            canvas.drawText(text, centerX, centerY + i * mItemHeight + mScrollOffset + baselineShift, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Stops parent views such as scroll containers from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // The loops allow several rows to move in one event. For example, with 48 px rows
                // and an offset of 130, the offset becomes 82, 34 and then -14, moving three items
                // back. Dragging down shows earlier items.
                while (mScrollOffset > mItemHeight / 2f && canMove(-1)) {
                    mScrollOffset -= mItemHeight;
                    setCurrentItem(mCurrentItem - 1);
                }
                // The same step in the other direction: dragging up past half a row moves to the
                // next item.
                while (mScrollOffset < -mItemHeight / 2f && canMove(1)) {
                    mScrollOffset += mItemHeight;
                    setCurrentItem(mCurrentItem + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // There is no fling. The drag simply ends and the rows settle on the current item.
                mScrollOffset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private boolean canMove(int step) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        int target = mCurrentItem + step;
        // A wheel that is not cyclic refuses steps past either end. The offset then keeps growing
        // while the drag goes on and is dropped on release.
        return count > 0 && (mCyclic || (target >= 0 && target < count));
    }
}
