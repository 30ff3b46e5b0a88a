/*
 * Handles requests that the WeChat app sends back into this app through the ShareSDK handler
 * activity. A non-null request for content brings this app to the front. A message to be shown
 * carries app extension data, and its extension info is displayed as a short toast.
 */
package com.aldator.talicaiclient_.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.growingio.android.sdk.agent.VdsAgent;

public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if (wxMediaMessage != null) {
            // The launch intent comes from the package manager for this app's own package, so it
            // opens the activity the manifest declares as the launcher entry.
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(intent);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if (wxMediaMessage != null && wxMediaMessage.mediaObject != null 
            && (wxMediaMessage.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject ext = (WXAppExtendObject) wxMediaMessage.mediaObject;
            Toast toast = Toast.makeText(this, ext.extInfo, Toast.LENGTH_SHORT);
            VdsAgent.showToast(toast);
        }
    }
}
