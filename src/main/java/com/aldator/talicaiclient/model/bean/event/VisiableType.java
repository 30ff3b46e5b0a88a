/*
 * Event pairing a visibility flag with a count, both set once by the constructor.
 */
package com.aldator.talicaiclient.model.bean.event;

public class VisiableType {
    public boolean isVisiable;
    public int count;

    public VisiableType(boolean isVisiable, int count) {
        this.isVisiable = isVisiable;
        this.count = count;
    }
}
