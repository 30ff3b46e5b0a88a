/*
 * Handles WeChat message requests passed in by the ShareSDK WechatHandlerActivity base class. When
 * a get-message request carries a message, it opens the app's own launcher activity, which it
 * looks up through the package manager by the app's package name.
 */
package com.aldator.client.wxapi;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        // A null message is ignored, so nothing is launched.
        if (wxMediaMessage != null) {
            startLunchActivity();
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if (wxMediaMessage != null && wxMediaMessage.mediaObject != null
                && (wxMediaMessage.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) wxMediaMessage.mediaObject;
        }
    }

    public void startLunchActivity() {
        // getLaunchIntentForPackage resolves the activity declared as the package's main launcher
        // entry.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(launchIntent);
    }
}
