// Stand-in for the Alibaba Baichuan IM SDK's result callback (not served here).
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {

    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}
