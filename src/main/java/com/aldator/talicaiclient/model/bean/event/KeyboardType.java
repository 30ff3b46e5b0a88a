/*
 * Event carrying either a small bitmap or a comment success flag. Each constructor sets at most
 * one of them, leaving the other null or false.
 */
package com.aldator.talicaiclient.model.bean.event;

import android.graphics.Bitmap;

public class KeyboardType {
    public Bitmap bitmapSmall;
    public boolean isCommentSuccessed;

    public KeyboardType() {
    }

    public KeyboardType(boolean isCommentSuccessed) {
        this.isCommentSuccessed = isCommentSuccessed;
    }

    public KeyboardType(Bitmap bitmapSmall) {
        this.bitmapSmall = bitmapSmall;
    }
}
