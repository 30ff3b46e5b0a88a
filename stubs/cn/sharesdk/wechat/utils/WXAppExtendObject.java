// Stand-in for ShareSDK's WeChat app-extension payload (not served here).
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
