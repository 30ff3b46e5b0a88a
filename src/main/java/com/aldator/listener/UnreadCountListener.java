package com.aldator.listener;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.aldator.utils.AlibaichuanHepler;

import de.greenrobot.event.EventBus;

/**
 * Receives the feedback unread count and posts it as an IntHolder, which the my-center screen
 * turns into its red dot. Errors leave the dot as it is.
 */
public class UnreadCountListener implements IWxCallback {

    @Override
    public void onSuccess(Object... result) {
        if (result != null && result.length > 0 && result[0] instanceof Integer) {
            AlibaichuanHepler.IntHolder holder = new AlibaichuanHepler.IntHolder();
            holder.value = (Integer) result[0];
            EventBus.getDefault().post(holder);
        }
    }

    @Override
    public void onError(int code, String info) {
    }

    @Override
    public void onProgress(int progress) {
    }
}
