/*
 * Implements four OnClickListener button callbacks as empty no-ops; a subclass overrides just the
 * ones it reacts to.
 */
package com.aldator.common.dialog;

public abstract class OnClickListenerAdapter implements OnClickListener {
    @Override
    public void onBtnClick() {

    }

    @Override
    public void onLeftBtnClick() {

    }

    @Override
    public void onRightBtnClick() {

    }

    @Override
    public void onMiddleBtnClick() {

    }
}
