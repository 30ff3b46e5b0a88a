// Stand-in for ShareSDK's WeChat message (not served here): only the media object the callers read.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
