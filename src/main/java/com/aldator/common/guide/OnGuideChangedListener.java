/*
 * Callbacks SupernatantGuide fires after adding and after removing its overlay.
 */
package com.aldator.common.guide;

public interface OnGuideChangedListener {
    void onShowed(SupernatantGuide supernatantGuide);

    void onRemoved(SupernatantGuide supernatantGuide);
}
