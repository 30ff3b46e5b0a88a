/*
 * The chat bar notifies this listener once its emoji panel has been made visible.
 */
package com.aldator.common.chatkeyboard;

/**
 * 输入表情监听器
 */
public interface OnEmojiListener {
    void onShowEmoji();
}
