package com.aldator.view;

import android.graphics.RectF;

/**
 * What a ring chart shows: the filled percentage (0-100), a label, and the gradient's start and
 * end colours. The view sets the rectangle the ring is drawn in.
 */
public class RingInfo {

    private final int percent;
    private final String text;
    private final int startColor;
    private final int endColor;
    private RectF rectF;

    public RingInfo(int percent, String text, int startColor, int endColor) {
        this.percent = percent;
        this.text = text;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public int getPercent() {
        return percent;
    }

    public String getText() {
        return text;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public RectF getRectF() {
        return rectF;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }
}
