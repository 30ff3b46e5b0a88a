/*
 * Draws a numbered step list. getItemOffsets leaves a left gutter and a divider gap under every
 * item but the last. onDraw paints divider lines with drawHorizontal, then draws in the gutter
 * with drawVertical: a circle with the step number and vertical connector lines. Completion state
 * comes from the InvestSecurityAdapter's data, so the decoration needs that adapter.
 */
package com.aldator.talicaiclient.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aldator.talicaiclient.model.bean.InvestSecuritySettingBean;
import com.aldator.talicaiclient.ui.trade.adapter.InvestSecurityAdapter;

import java.util.List;

public class TodoItemDecoration extends RecyclerView.ItemDecoration {

    private int mDividerHeight;
    private int mLeftOffset;
    private Paint mPaint;
    private Paint mYellowPaint;
    private Paint mWhitePaint;
    private final Rect mBounds = new Rect();

    /**
     * Circle radius in pixels; connectors stop mDividerHeight beyond its edge.
     */
    private int mRadius = 13;

    public TodoItemDecoration(int dividerHeight, int leftOffset) {
        mDividerHeight = dividerHeight;
        mLeftOffset = leftOffset;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mYellowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWhitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);


        mPaint.setColor(Color.parseColor("#CCCCCC"));
        mYellowPaint.setColor(Color.parseColor("#F5A623"));
        mWhitePaint.setColor(Color.parseColor("#FFFFFF"));

        mPaint.setStyle(Paint.Style.STROKE);
        mYellowPaint.setStyle(Paint.Style.FILL);

        // The stroke width equals the divider height, so one line fills the whole gap. Text size
        // 12 is in pixels, as Paint takes it.
        mPaint.setStrokeWidth(dividerHeight);
        mPaint.setTextSize(12);
        mWhitePaint.setTextSize(12);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int count = parent.getAdapter().getItemCount();
        int pos = parent.getChildAdapterPosition(view);
        // Every item but the last gets the divider gap below it; every item gets the gutter on the
        // left.
        if (pos < (count - 1)) {
            outRect.bottom = mDividerHeight;
        }
        outRect.left = mLeftOffset;
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        c.save();

        int left = mLeftOffset;
        int right = parent.getWidth();

        // When clipping to padding, lines start after the padding and the gutter and stop before
        // the right padding.
        if (parent.getClipToPadding()) {
            left += parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        }

        final int itemCount =  parent.getAdapter().getItemCount();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            // Stops at the last item, which has no gap below it.
            if (pos == itemCount - 1) {
                break;
            }

            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Subtracting half the divider height centers the stroke in the gap: a bounds bottom
            // of 300 and a height of 2 put the line at 299.
            final int childTop =
                    mBounds.bottom + Math.round(child.getTranslationY()) - mDividerHeight / 2;
            c.drawLine(left, childTop, right, childTop, mPaint);
        }
        c.restore();
    }

    //左侧问题圆点
    private void drawVertical(Canvas c, RecyclerView parent) {
        c.save();

        int childCount = parent.getChildCount();
        int leftOffset = mLeftOffset;

        // Clips to the gutter so circles and connectors stay off the item content.
        if (parent.getClipToPadding()) {
            int left = 0 + parent.getPaddingLeft();
            int right = leftOffset + parent.getPaddingLeft();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        }
        final int itemCount = parent.getAdapter().getItemCount();
        int rightOffset = mLeftOffset;

        // The cast requires an InvestSecurityAdapter; any other adapter throws ClassCastException.
        InvestSecurityAdapter adapter = (InvestSecurityAdapter) parent.getAdapter();
        List<InvestSecuritySettingBean.SettingItem> data = adapter.getData();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            /**
             * item 中需要绘制的圆点和内容数字
             * */

            int pos = parent.getChildAdapterPosition(child);
            // Completed steps draw the circle, number and lines yellow.
            final boolean completed = data != null && pos >= 0 && data.size() > pos && data.get(pos) instanceof InvestSecuritySettingBean.SettingItem && data.get(pos).is_completed;

            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // childTop holds the bounds' bottom edge plus translation and childBottom holds the
            // top edge; y is their midpoint, so 100 and 300 give 200.
            final int childTop = mBounds.bottom + Math.round(child.getTranslationY());
            final int childBottom = mBounds.top;
            final float y = childBottom + (childTop - childBottom) * 1.0f / 2;
            // rightOffset / 2 is integer division, so a gutter of 75 centers the circle at x 37.
            final float x = rightOffset / 2;
            //画圆
            if (completed) {
                c.drawCircle(x, y, mRadius, mYellowPaint);
            } else {
                c.drawCircle(x, y, mRadius, mPaint);
            }

            //画数字
            Paint.FontMetrics metrics = mPaint.getFontMetrics();

            String itemPos = String.valueOf(pos + 1);
            final float descent = metrics.bottom - metrics.top;
            float xText = x - mPaint.measureText(itemPos) / 2;
            // Subtracting half the font height and metrics.top centers the number's text box on y.
            // Width and metrics come from mPaint even when the number is drawn in white; both
            // paints use size 12.
            float yText = y - descent / 2 - metrics.top;
            if (completed) {
                c.drawText(itemPos, xText, yText, mWhitePaint);
            } else {
                c.drawText(itemPos, xText, yText, mPaint);
            }

            /**
             * 为绘制圆点和内容数字的item 绘制上下直线
             * */
            if (pos == 0) {        //第一个item
                // The first item gets only the connector from below its circle to its bottom edge;
                // with y 200, radius 13 and divider 2 it starts at 215.
                if (completed) {
                    c.drawLine(x, y + mRadius + mDividerHeight, x, childTop, mYellowPaint);
                } else {
                    c.drawLine(x, y + mRadius + mDividerHeight, x, childTop, mPaint);
                }
            } else if (pos == itemCount - 1) {        //最后一个item
                // The last item gets only the connector from its top edge to just above its
                // circle.
                if (completed) {
                    c.drawLine(x, childBottom, x, y - mRadius - mDividerHeight, mYellowPaint);
                } else {
                    c.drawLine(x, childBottom, x, y - mRadius - mDividerHeight, mPaint);
                }
            } else {             //中间的item
                    if (completed) {
                        // Middle items get both connectors, so lines from neighbouring items join
                        // at their shared bounds edge.
                        c.drawLine(x, y + mRadius + mDividerHeight, x, childTop, mYellowPaint);
                        c.drawLine(x, childBottom, x, y - mRadius - mDividerHeight, mYellowPaint);
                    } else {
                        c.drawLine(x, y + mRadius + mDividerHeight, x, childTop, mPaint);
                        c.drawLine(x, childBottom, x, y - mRadius - mDividerHeight, mPaint);
                    }
            }
        }

        c.restore();
    }
}
