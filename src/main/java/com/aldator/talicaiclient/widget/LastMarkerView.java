/*
 * A chart marker for MPAndroidChart that prints the highlighted entry's y value in tv_percent and
 * floats centred above the point. Its vertical gap is 8dp, converted to pixels once in the
 * constructor. setGraphType only stores the string passed in.
 */
package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.aldator.talicaiclient.R;

import app.util2.DisplayUtils;
import app.util.NumberFormatter;

public class LastMarkerView extends MarkerView {

    private TextView mTvPercent;
    private TextView mTvtUnit;
    private String graphDuring;
    private int dy;

    public LastMarkerView(Context context) {
        this(context, R.layout.fund_chart_marker);
    }

    public LastMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        initView();
        dy = DisplayUtils.dpToPx(context, 8.0F);
    }

    private void initView() {
        mTvPercent = (TextView) findViewById(R.id.tv_percent);
        mTvtUnit = (TextView) findViewById(R.id.tv_unit);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally and lifts it above the point by its height plus dy, e.g.
        // 100 by 40 px with dy 24 gives (-50, -64).
        return new MPPointF(-(getWidth() / 2), -getHeight() - dy);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float value = e.getY();
        int precision = 4;
        // Formats the y value with a precision of 4 through NumberFormatter.
        String result = NumberFormatter.formatFloatDigits(value, precision);
        mTvPercent.setText(String.valueOf(result));
        // Called after the text is set so the base MarkerView measures and lays out the marker
        // with the new content.
        super.refreshContent(e, highlight);
    }

    public void setGraphType(String graphDuring) {
        this.graphDuring = graphDuring;
    }
}
