/*
 * Pairs a display text with an int value; both fields are public and mutable.
 */
package com.aldator.common.dialog;

public class DialogOption {

    public CharSequence text;
    public int value;

    public DialogOption(CharSequence text, int value) {
        this.text = text;
        this.value = value;
    }

}
