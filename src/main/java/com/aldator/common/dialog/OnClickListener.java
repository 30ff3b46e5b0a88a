/*
 * Callback contract for dialog buttons: one single, plus left, right, middle.
 */
package com.aldator.common.dialog;

public interface OnClickListener {
    void onBtnClick();

    void onLeftBtnClick();

    void onRightBtnClick();
    void onMiddleBtnClick();
}
