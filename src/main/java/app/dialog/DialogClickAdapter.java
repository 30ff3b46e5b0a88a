/*
 * Implements the left, middle, right and generic button callbacks as no-ops, so subclasses
 * override only the ones they need.
 */
package app.dialog;

import com.aldator.common.dialog.OnClickListener;

public abstract class DialogClickAdapter implements OnClickListener {
    @Override
    public void onLeftBtnClick() {

    }

    @Override
    public void onMiddleBtnClick() {

    }

    @Override
    public void onRightBtnClick() {

    }

    @Override
    public void onBtnClick() {

    }
}
