// Stand-in for the Alibaba Baichuan IM message (not served here).
package com.alibaba.mobileim.conversation;

public class YWMessage {

    private final String content;

    public YWMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
