/*
 * A notice record with text, link, icon, level, sender and read state, plus fields that let the
 * same type carry a batch: notifications holds further NoticeInfo objects and senders holds
 * several users where sender holds one. Every member is a plain field with a getter and setter.
 * Nothing is computed or checked, so unset references stay null and unset numbers read as 0.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class NoticeInfo implements Serializable {
    private String action;
    private String comment;
    private String content;
    /**
     * Stored as a raw long with no unit conversion here; it is 0 when the value was never set.
     */
    private long createTime;
    private String icon;
    private int level;
    private String link;
    private long noticeId;
    /**
     * A self-typed list, so one NoticeInfo can act as the container of other notices; Java
     * serialization writes the nested notices along with it.
     */
    private List<NoticeInfo> notifications;
    private UserBean sender;
    /**
     * The setter stores the caller's list itself rather than a copy, so later edits to that list
     * show through here.
     */
    private List<UserBean> senders;
    private boolean unread;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public long getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    public List<NoticeInfo> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<NoticeInfo> notifications) {
        this.notifications = notifications;
    }

    public UserBean getSender() {
        return sender;
    }

    public void setSender(UserBean sender) {
        this.sender = sender;
    }

    public List<UserBean> getSenders() {
        return senders;
    }

    public void setSenders(List<UserBean> senders) {
        this.senders = senders;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
