/*
 * An underline span whose paint update switches underlining off, so any text it covers draws with
 * no line beneath it.
 */
package com.aldator.common.chatkeyboard;

import android.annotation.SuppressLint;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;

@SuppressLint("ParcelCreator")
public class NoUnderLineSpan extends UnderlineSpan {




    public NoUnderLineSpan() {
        super();
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
