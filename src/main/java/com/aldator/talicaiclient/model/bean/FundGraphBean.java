/*
 * Holds the data for one chart: labels for the x axis, one or more colored y series, and a float
 * yield_acc. Nothing here ties the number of x labels to the number of points in each series, or
 * checks min against max.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;
import java.util.List;

public class FundGraphBean implements Serializable {
    private XAxisBean x_axis;
    /**
     * A list, so several series can share the same x labels, each with its own color and range.
     */
    private List<YAxisBean> y_axis;
    private float yield_acc;

    public XAxisBean getX_axis() {
        return x_axis;
    }

    public void setX_axis(XAxisBean x_axis) {
        this.x_axis = x_axis;
    }

    public List<YAxisBean> getY_axis() {
        return y_axis;
    }

    public void setY_axis(List<YAxisBean> y_axis) {
        this.y_axis = y_axis;
    }

    public float getYield_acc() {
        return yield_acc;
    }

    public void setYield_acc(float yield_acc) {
        this.yield_acc = yield_acc;
    }

    public static class YAxisBean implements Serializable {
        private String color;
        /**
         * Boxed Floats, the same element type as FundEntranceBean.Dots, so null points are
         * possible.
         */
        private List<Float> dots;
        /**
         * Stored as given rather than derived from dots; a series with points 1.0 to 3.0 may still
         * carry any max and min.
         */
        private float max;
        private float min;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public List<Float> getDots() {
            return dots;
        }

        public void setDots(List<Float> dots) {
            this.dots = dots;
        }

        public float getMax() {
            return max;
        }

        public void setMax(float max) {
            this.max = max;
        }

        public float getMin() {
            return min;
        }

        public void setMin(float min) {
            this.min = min;
        }
    }

    public static class XAxisBean implements Serializable {
        private List<String> dots;

        public List<String> getDots() {
            return dots;
        }

        public void setDots(List<String> dots) {
            this.dots = dots;
        }
    }
}
