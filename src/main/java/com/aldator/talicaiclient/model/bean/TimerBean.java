/*
 * Serializable holder for a countdown: end and now as longs, plus prefix and suffix text. The
 * remaining time is not computed here, so callers must subtract now from end themselves.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class TimerBean implements Serializable {
    /**
     * Both are longs that read 0 until set, and no check ties now to end.
     */
    private long end;
    private long now;
    private String prefix;
    private String suffix;

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getNow() {
        return now;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
