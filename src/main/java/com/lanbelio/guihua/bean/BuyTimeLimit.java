/*
 * Minimum and maximum holding period for a purchase, each a TimeSpan; equalForMax2Min is only
 * stored and read back, never derived from max and min here.
 */
package com.lanbelio.guihua.bean;

import java.io.Serializable;

public class BuyTimeLimit implements Serializable {
    public TimeSpan max;
    public TimeSpan min;

    private boolean equalForMax2Min;

    public boolean isEqualForMax2Min() {
        return equalForMax2Min;
    }

    public void setEqualForMax2Min(boolean equalForMax2Min) {
        this.equalForMax2Min = equalForMax2Min;
    }

    /** A length of time: value units of unit ("day", "month"). */
    public static class TimeSpan implements Serializable {
        public int value;
        public String unit;
    }
}
