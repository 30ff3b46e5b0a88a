/*
 * Holds one popup menu entry: icon, text, optional color resource, and enabled and checked flags.
 * Each constructor sets some of these, the rest keep their defaults, and there are no setters, so
 * values are fixed once built.
 */
package com.aldator.common.popup;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

public class PopupMenuItem {

    /**
     * Defaults to true; only the four-argument constructor can turn it off.
     */
    private boolean enabled=true;
    @DrawableRes
    private int iconRes;
    private  String text;

    /**
     * Stays 0 unless a color-taking constructor is used.
     */
    @ColorRes
    private int colorRes;

    private boolean checked=false;

    public PopupMenuItem(int iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
    }

    public PopupMenuItem(int iconRes, String text, @ColorRes int colorRes) {
        this.iconRes = iconRes;
        this.text = text;
        this.colorRes = colorRes;
    }


    public PopupMenuItem(int iconRes, String text, @ColorRes int colorRes, boolean enabled) {
        this.iconRes = iconRes;
        this.text = text;
        this.enabled = enabled;
        this.colorRes = colorRes;
    }

    public PopupMenuItem(int iconRes, String text, boolean checked) {
        this.iconRes = iconRes;
        this.text = text;
        this.checked = checked;
    }

    /**
     * Leaves iconRes at 0, so the item has no icon resource.
     */
    public PopupMenuItem(String text) {
        this.text = text;
    }
    public int getColorRes() {
        return colorRes;
    }
    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChecked() {
        return checked;
    }
}
