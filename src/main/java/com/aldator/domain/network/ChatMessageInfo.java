/*
 * One chat message (id, creation time, int type, body, sender and receiver users, and an optional
 * warning). The same class also carries a messages list and a result flag, so one type can hold a
 * single message, a list of messages, or an outcome. The fields are public and the getters and
 * setters touch those same fields, so both routes read and write the same state.
 */
package com.aldator.domain.network;

import java.util.List;

public class ChatMessageInfo {
    public List<ChatMessageInfo> messages;
    public long messageId;
    public long createTime;
    public int type;
    public String body;
    public UserBean receiver;
    public UserBean sender;
    public WarningInfo warning;
    /**
     * A primitive boolean, so it reads false when never set.
     */
    public boolean result;

    /**
     * Has only public fields and no accessors; a message's warning stays null unless one is set.
     */
    public static class WarningInfo {
        public String desc;
        public String text;
        public int type;
    }

    public String getBody() {
        return body;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getMessageId() {
        return messageId;
    }

    public List<ChatMessageInfo> getMessages() {
        return messages;
    }

    public UserBean getReceiver() {
        return receiver;
    }

    public UserBean getSender() {
        return sender;
    }

    public int getType() {
        return type;
    }

    public WarningInfo getWarning() {
        return warning;
    }

    public boolean isResult() {
        return result;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setMessages(List<ChatMessageInfo> messages) {
        this.messages = messages;
    }

    public void setReceiver(UserBean receiver) {
        this.receiver = receiver;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setSender(UserBean sender) {
        this.sender = sender;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWarning(WarningInfo warning) {
        this.warning = warning;
    }
}
