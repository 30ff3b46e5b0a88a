// Stand-in for MPAndroidChart 3.0.x (not served here): a line chart with a left and a right y axis, grid lines,
// axis labels, a legend, a highlighted value with its marker and tap-to-highlight; it does not zoom or scroll.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;

public class LineChart extends Chart<LineData> implements LineDataProvider {

    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mLeftTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightTransformer = new Transformer(mViewPortHandler);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridBackgroundPaint = new Paint();
    private boolean mDrawGridBackground = true;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
        mGridBackgroundPaint.setColor(0xFFF0F0F0);
    }

    @Override
    protected boolean isEmpty() {
        // This throws when mData is null, whereas MPAndroidChart returns true for null data; each
        // caller here checks mData for null first.
        return mData.getEntryCount() == 0;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftTransformer : mRightTransformer;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** Kept for callers; this stand-in does not drag. */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Kept for callers; this stand-in does not zoom. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** Kept for callers; this stand-in does not zoom. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    private boolean drawsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private void textPaint(AxisBase axis) {
        mAxisPaint.setStyle(Paint.Style.FILL);
        mAxisPaint.setColor(axis.getTextColor());
        mAxisPaint.setTextSize(dp(axis.getTextSize()));
    }

    /** Sets the axis ranges from the data and the content area from the space the labels need. */
    private void prepare() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            float min = Float.MAX_VALUE;
            float max = -Float.MAX_VALUE;
            for (ILineDataSet set : mData.getDataSets()) {
                if (set.getAxisDependency() == axis.getAxisDependency() && set.getEntryCount() > 0) {
                    min = Math.min(min, set.getYMin());
                    max = Math.max(max, set.getYMax());
                }
            }
            if (min > max) {
                min = mData.getYMin();
                max = mData.getYMax();
            }
            axis.calculate(min, max);
        }
        float pad = dp(5f);
        float left = pad;
        float right = pad;
        float top = pad;
        float bottom = pad;
        if (drawsLabels(mAxisLeft)) {
            textPaint(mAxisLeft);
            left += widestLabel(mAxisLeft) + pad;
        }
        if (drawsLabels(mAxisRight)) {
            textPaint(mAxisRight);
            right += widestLabel(mAxisRight) + pad;
        }
        if (drawsLabels(mXAxis)) {
            textPaint(mXAxis);
            float height = mAxisPaint.getFontSpacing() + pad;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += height;
            } else {
                top += height;
            }
        }
        if (mLegend.isEnabled()) {
            bottom += dp(16f);
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        mLeftTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
        mRightTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum, mAxisRight.mAxisMinimum);
    }

    private static float[] labelValues(AxisBase axis) {
        int count = axis.getLabelCount();
        float[] values = new float[count];
        // Labels are always spread evenly from the axis minimum to its maximum, as if forced,
        // whatever isForceLabelsEnabled says; without force, MPAndroidChart picks rounded steps,
        // so its label values can differ.
        float step = (axis.mAxisMaximum - axis.mAxisMinimum) / (count - 1);
        for (int i = 0; i < count; i++) {
            values[i] = axis.mAxisMinimum + step * i;
        }
        return values;
    }

    private float widestLabel(AxisBase axis) {
        float widest = 0f;
        for (float v : labelValues(axis)) {
            widest = Math.max(widest, mAxisPaint.measureText(axis.getFormattedLabel(v)));
        }
        return widest;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || isEmpty()) {
            return;
        }
        prepare();
        float cl = mViewPortHandler.contentLeft();
        float cr = mViewPortHandler.contentRight();
        float ct = mViewPortHandler.contentTop();
        float cb = mViewPortHandler.contentBottom();
        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        drawYAxis(canvas, mAxisLeft, mLeftTransformer, cl, Paint.Align.RIGHT, cl - dp(5f));
        drawYAxis(canvas, mAxisRight, mRightTransformer, cr, Paint.Align.LEFT, cr + dp(5f));
        drawXAxis(canvas, cl, cr, ct, cb);
        mRenderer.drawData(canvas);
        if (mIndicesToHighlight != null) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        mRenderer.drawValues(canvas);
        // No description is drawn here, whereas MPAndroidChart's line chart draws its description
        // text in a corner of the chart.
        drawLegend(canvas);
        drawMarkers(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, Transformer trans, float lineX, Paint.Align align, float textX) {
        if (!axis.isEnabled()) {
            return;
        }
        float[] values = labelValues(axis);
        float[] pts = new float[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            pts[2 * i + 1] = values[i];
        }
        trans.pointValuesToPixel(pts);
        mAxisPaint.setStyle(Paint.Style.STROKE);
        if (axis.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(axis.getGridColor());
            mAxisPaint.setStrokeWidth(dp(1f));
            for (int i = 0; i < values.length; i++) {
                canvas.drawLine(mViewPortHandler.contentLeft(), pts[2 * i + 1], mViewPortHandler.contentRight(), pts[2 * i + 1], mAxisPaint);
            }
        }
        if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum < 0f && axis.mAxisMaximum > 0f) {
            float[] zero = {0f, 0f};
            trans.pointValuesToPixel(zero);
            mAxisPaint.setColor(0xFF808080);
            canvas.drawLine(mViewPortHandler.contentLeft(), zero[1], mViewPortHandler.contentRight(), zero[1], mAxisPaint);
        }
        if (axis.isDrawAxisLineEnabled() && axis.getAxisLineWidth() > 0f) {
            mAxisPaint.setColor(axis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            canvas.drawLine(lineX, mViewPortHandler.contentTop(), lineX, mViewPortHandler.contentBottom(), mAxisPaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            textPaint(axis);
            mAxisPaint.setTextAlign(align);
            float half = (mAxisPaint.descent() + mAxisPaint.ascent()) / 2f;
            for (int i = 0; i < values.length; i++) {
                canvas.drawText(axis.getFormattedLabel(values[i]), textX, pts[2 * i + 1] - half, mAxisPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, float cl, float cr, float ct, float cb) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float[] values = labelValues(mXAxis);
        float[] pts = new float[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            pts[2 * i] = values[i];
        }
        mLeftTransformer.pointValuesToPixel(pts);
        mAxisPaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(mXAxis.getGridColor());
            mAxisPaint.setStrokeWidth(dp(1f));
            for (int i = 0; i < values.length; i++) {
                canvas.drawLine(pts[2 * i], ct, pts[2 * i], cb, mAxisPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled() && mXAxis.getAxisLineWidth() > 0f) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
            float y = bottom ? cb : ct;
            canvas.drawLine(cl, y, cr, y, mAxisPaint);
        }
        if (mXAxis.isDrawLabelsEnabled()) {
            textPaint(mXAxis);
            mAxisPaint.setTextAlign(Paint.Align.CENTER);
            float y = bottom ? cb + dp(5f) - mAxisPaint.ascent() : ct - dp(5f) - mAxisPaint.descent();
            for (int i = 0; i < values.length; i++) {
                canvas.drawText(mXAxis.getFormattedLabel(values[i]), pts[2 * i], y, mAxisPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        mAxisPaint.setStyle(Paint.Style.FILL);
        mAxisPaint.setTextAlign(Paint.Align.LEFT);
        mAxisPaint.setTextSize(dp(mLegend.getTextSize()));
        float x = mViewPortHandler.contentLeft();
        float y = getHeight() - dp(5f);
        float box = dp(8f);
        for (ILineDataSet set : mData.getDataSets()) {
            mAxisPaint.setColor(set.getColor());
            canvas.drawRect(x, y - box, x + box, y, mAxisPaint);
            x += box + dp(4f);
            String label = set.getLabel() == null ? "" : set.getLabel();
            mAxisPaint.setColor(mLegend.getTextColor());
            canvas.drawText(label, x, y, mAxisPaint);
            x += mAxisPaint.measureText(label) + dp(10f);
        }
    }

    private void drawMarkers(Canvas canvas) {
        if (mMarker == null || !mDrawMarkers || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight high : mIndicesToHighlight) {
            ILineDataSet set = mData.getDataSetByIndex(high.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(high);
            if (set == null || e == null) {
                continue;
            }
            float[] pt = {e.getX(), e.getY()};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            mMarker.refreshContent(e, high);
            mMarker.draw(canvas, pt[0], pt[1]);
        }
    }

    /** With touch and tap highlighting on, a tap highlights the value of the first data set nearest to it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || isEmpty()) {
            return false;
        }
        boolean tap = event.getAction() == MotionEvent.ACTION_UP && mHighLightPerTapEnabled;
        boolean drag = event.getAction() == MotionEvent.ACTION_MOVE && mHighlightPerDragEnabled;
        // Each tap or move sets the highlight again, so tapping the highlighted value keeps it,
        // whereas MPAndroidChart clears a highlight when its value is tapped a second time.
        if (tap || drag) {
            float x = mLeftTransformer.pixelToValueX(event.getX());
            highlightValue(new Highlight(x, 0, -1), true);
        }
        return true;
    }
}
