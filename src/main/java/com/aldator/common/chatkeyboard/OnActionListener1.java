/*
 * Adds a callback that the bar's symbol button fires, but only when the listener implements this
 * type.
 */
package com.aldator.common.chatkeyboard;

import android.view.View;

/**
 * 增加理财选项的ChatKeyboard OnActionListener
 */

public interface OnActionListener1 extends OnActionListener {


    void onFundClick(View view);
}
