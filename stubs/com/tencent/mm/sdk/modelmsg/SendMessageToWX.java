// Stand-in for the old WeChat SDK's share request (not served here): a type that callbacks pass along; nothing is sent.
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

    public static class Req {
    }
}
