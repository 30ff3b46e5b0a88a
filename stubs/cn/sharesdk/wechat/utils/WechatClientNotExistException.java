// Stand-in for ShareSDK's "WeChat is not installed" error (not served here).
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {

    public WechatClientNotExistException() {
        super("WeChat client is not available");
    }
}
