// Stand-in for the Alibaba Baichuan IM HTTP channel (not served here): the IM server is not reachable, so each request ends in onError.
package com.alibaba.mobileim.channel;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.Map;

public class HttpChannel {

    private static final HttpChannel INSTANCE = new HttpChannel();

    public static HttpChannel getInstance() {
        return INSTANCE;
    }

    /** The anonymous-account server's base address: none is reachable here. */
    public static String getAnnoyDomain() {
        return "";
    }

    public void asyncPostRequest(String url, Map<String, String> params, final IWxCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(0, "IM server is not available here");
            }
        });
    }
}
