/*
 * Callback interface that receives a progress value together with its maximum.
 */
package com.aldator.common.progress;

public interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
