/*
 * Mutable event holding a page index and an extra flag. The one-argument constructor leaves extra
 * at false, Java's default, and setters can change both values after construction.
 */
package com.aldator.talicaiclient.model.bean.event;

public class ChangePageType {
    private int index;
    private boolean extra;

    public ChangePageType(int index) {
        this.index = index;
    }
    public ChangePageType(int index, boolean extra) {
        this.index = index;
        this.extra = extra;
    }

    public int getIndex() {
        return index;
    }

    public boolean isExtra() {
        return extra;
    }

    public void setExtra(boolean extra) {
        this.extra = extra;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
