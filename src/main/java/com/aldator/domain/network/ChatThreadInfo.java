/*
 * Summary of one conversation thread: its id, unread count, time and body of the last message, and
 * sender and receiver users. threads holds a list of the same type, so one object can carry many
 * summaries. The fields are public, so the setters are not the only way they change.
 */
package com.aldator.domain.network;

import java.util.List;

public class ChatThreadInfo {

    public long threadId;
    /**
     * Stored as given; nothing here counts messages or resets the value.
     */
    public int unreadCount;
    public long lastChatTime;
    public String lastMessageBody;
    public UserBean receiver;
    public UserBean sender;
    public List<ChatThreadInfo> threads;

    public long getLastChatTime() {
        return lastChatTime;
    }

    public String getLastMessageBody() {
        return lastMessageBody;
    }

    public UserBean getReceiver() {
        return receiver;
    }

    public UserBean getSender() {
        return sender;
    }

    public long getThreadId() {
        return threadId;
    }

    public List<ChatThreadInfo> getThreads() {
        return threads;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setLastChatTime(long lastChatTime) {
        this.lastChatTime = lastChatTime;
    }

    public void setLastMessageBody(String lastMessageBody) {
        this.lastMessageBody = lastMessageBody;
    }

    public void setReceiver(UserBean receiver) {
        this.receiver = receiver;
    }

    public void setSender(UserBean sender) {
        this.sender = sender;
    }

    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }

    public void setThreads(List<ChatThreadInfo> threads) {
        this.threads = threads;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
