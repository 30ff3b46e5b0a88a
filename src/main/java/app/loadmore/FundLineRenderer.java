/*
 * Replaces only the highlight drawing of the library's line renderer; lines and the rest are drawn
 * as the base class draws them. Each highlight is looked up in its data set, turned from chart
 * values into screen pixels, and marked with two filled circles, one stacked on the other.
 */
package app.loadmore;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Line renderer of the fund charts: a highlighted value is marked by a dot in its line's colour
 * with a white ring, instead of cross lines.
 */
public class FundLineRenderer extends LineChartRenderer {

    public FundLineRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        if (data == null || indices == null) {
            return;
        }
        // A highlight whose data set index or x value finds nothing is skipped, so the other
        // highlights are still marked.
        for (Highlight high : indices) {
            ILineDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null) {
                continue;
            }
            Entry e = set.getEntryForXValue(high.getX());
            if (e == null) {
                continue;
            }
            float[] pt = {e.getX(), e.getY()};
            // The point is converted in place with the transformer of the axis the set depends on,
            // so a set plotted against the right axis lands at the right height.
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            mRenderPaint.setStyle(Paint.Style.FILL);
            // White goes first with the larger radius. The coloured circle drawn over it then
            // leaves a white ring 4.5 - 3 = 1.5 wide around the dot, and swapping the order would
            // hide the ring.
            mRenderPaint.setColor(Color.WHITE);
            c.drawCircle(pt[0], pt[1], dp(4.5f), mRenderPaint);
            mRenderPaint.setColor(set.getColor());
            c.drawCircle(pt[0], pt[1], dp(3f), mRenderPaint);
        }
    }
}
