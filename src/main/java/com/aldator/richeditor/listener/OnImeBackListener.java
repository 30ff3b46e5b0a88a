package com.aldator.richeditor.listener;

/**
 * desc: 软键盘回退的监听器
 */
public interface OnImeBackListener {
    //软键盘返回
    void onImeBack();
}
