/*
 * Callback invoked when a page has finished loading.
 */
package com.aldator.impl;

public interface OnPageFinishListener {

    /**
     * 页面加载完成
     */
    void onPageFinish();
}
