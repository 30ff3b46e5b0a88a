// Stand-in for the Alibaba Baichuan IM conversation (not served here): a type the customisers receive.
package com.alibaba.mobileim.conversation;

public class YWConversation {
}
