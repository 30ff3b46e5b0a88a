// Stand-in for MPAndroidChart 3.0.x (not served here): draws each line data set as a polyline, with its fill,
// circles and values, up to the animated share of its entries.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

public class LineChartRenderer extends DataRenderer {

    protected final LineDataProvider mChart;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    protected static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Pixel positions of the first count entries of dataSet, as x, y pairs. */
    protected float[] pixels(ILineDataSet dataSet, int count) {
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            pts[2 * i] = e.getX();
            pts[2 * i + 1] = e.getY();
        }
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        trans.pointValuesToPixel(pts);
        return pts;
    }

    /** Entries of dataSet shown at the current animation phase. */
    protected int visibleCount(ILineDataSet dataSet) {
        return (int) Math.ceil(dataSet.getEntryCount() * Math.max(0f, Math.min(1f, mAnimator.getPhaseX())));
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    /**
     * Draws only straight segments between entries, with no cubic or stepped mode, and leaves y
     * values unscaled by the animator's phaseY, which the library's renderer applies.
     */
    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        int count = visibleCount(dataSet);
        if (count == 0) {
            return;
        }
        float[] pts = pixels(dataSet, count);
        Path line = new Path();
        line.moveTo(pts[0], pts[1]);
        for (int i = 1; i < count; i++) {
            line.lineTo(pts[2 * i], pts[2 * i + 1]);
        }
        if (dataSet.isDrawFilledEnabled() && count > 1) {
            Path fill = new Path(line);
            // Closes the fill at the content area's bottom edge, while the library closes it at
            // the line given by the data set's fill formatter.
            fill.lineTo(pts[2 * (count - 1)], mViewPortHandler.contentBottom());
            fill.lineTo(pts[0], mViewPortHandler.contentBottom());
            fill.close();
            Drawable drawable = dataSet.getFillDrawable();
            int saveId = c.save();
            c.clipPath(fill);
            if (drawable != null) {
                drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                        (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
                drawable.draw(c);
            } else {
                c.drawColor((dataSet.getColor() & 0x00FFFFFF) | 0x55000000);
            }
            c.restoreToCount(saveId);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dp(dataSet.getLineWidth()));
        mRenderPaint.setColor(dataSet.getColor());
        c.drawPath(line, mRenderPaint);
        if (dataSet.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                mRenderPaint.setColor(dataSet.getCircleColor());
                c.drawCircle(pts[2 * i], pts[2 * i + 1], dp(dataSet.getCircleRadius()), mRenderPaint);
                if (dataSet.isDrawCircleHoleEnabled() && dataSet.getCircleHoleRadius() < dataSet.getCircleRadius()) {
                    mRenderPaint.setColor(dataSet.getCircleHoleColor());
                    c.drawCircle(pts[2 * i], pts[2 * i + 1], dp(dataSet.getCircleHoleRadius()), mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        mValuePaint.setTextSize(dp(9f));
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            int count = visibleCount(set);
            float[] pts = pixels(set, count);
            mValuePaint.setColor(set.getColor());
            for (int i = 0; i < count; i++) {
                // Uses a fixed one-decimal US format and a fixed text size, while the library asks
                // each data set for its value formatter and value text size.
                String text = String.format(Locale.US, "%.1f", set.getEntryForIndex(i).getY());
                c.drawText(text, pts[2 * i], pts[2 * i + 1] - dp(5f), mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        if (data == null || indices == null) {
            return;
        }
        for (Highlight high : indices) {
            ILineDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isDrawHighlightIndicatorsEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(high.getX());
            if (e == null) {
                continue;
            }
            float[] pt = {e.getX(), e.getY()};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(dp(0.5f));
            // Colour and width are fixed here, while the library takes them from the data set's
            // highlight colour and highlight line width.
            mRenderPaint.setColor(0xFFBB7373);
            c.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mRenderPaint);
            c.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mRenderPaint);
        }
    }
}
