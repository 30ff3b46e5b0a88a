/*
 * Response handler for a thread-delete request: a failure is only logged, while success hands the
 * stored thread id to a DeleteThreadTask on the app's thread pool, which removes the thread
 * locally and refreshes the list.
 */
package com.aldator.fragment;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ChatThreadInfo;
import com.aldator.domain.network.ErrorInfo;

import app.network.TypedCallback;
import app.util2.AppLogger;

public class DeleteThreadCallback extends TypedCallback<ChatThreadInfo> {
    /**
     * Read by DeleteThreadTask when it deletes the thread from DataCache.
     */
    public final long threadId;

    public DeleteThreadCallback(FmPrivateLetter fmPrivateLetter, long thread_id) {
        this.threadId = thread_id;
    }

    @Override
    public void onFailure(int errorCode, ErrorInfo errorInfo) {
        AppLogger.log("= = = " + FmPrivateLetter.class.getName() + "onResult" + "  : " + "NoNetData");
    }

    /**
     * The local delete runs on AldatorApplication.pool, not on the thread that delivers this
     * callback.
     */
    @Override
    public void onSuccess(int code, ChatThreadInfo data) {
        // 在后台线程删除本地数据
        AldatorApplication.pool.execute(new DeleteThreadTask(this));
    }

    @Override
    public void onFinish() {
    }
}
