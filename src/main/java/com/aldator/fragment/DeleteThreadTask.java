/*
 * Background job that deletes one chat thread from the local DataCache, then posts a
 * ThreadListEvent so FmPrivateLetter rereads its list on the main thread.
 */
package com.aldator.fragment;

import com.aldator.app.AldatorApplication;

import de.greenrobot.event.EventBus;

import app.core.db.cache.DataCache;

public class DeleteThreadTask implements Runnable {
    public final DeleteThreadCallback callback;

    public DeleteThreadTask(DeleteThreadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        DataCache dataCache = DataCache.getInstance(AldatorApplication.appContext);
        dataCache.deleteChatThread(callback.threadId);
        EventBus.getDefault().post(new FmPrivateLetter.ThreadListEvent(false, true));
    }
}
