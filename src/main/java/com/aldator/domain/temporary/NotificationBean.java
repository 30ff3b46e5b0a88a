/*
 * Models a notification that Realm can store and Java can serialize. Most fields are read and
 * written only through a realmGet$/realmSet$ pair, so a Realm proxy subclass can override that
 * pair, while data and unread are plain fields outside it. getComment and getContent turn
 * paragraph HTML into break-separated text and write the result back before returning it. Those
 * two and getTitle return an empty string instead of null.
 */
package com.aldator.domain.temporary;

import android.text.TextUtils;

import io.realm.com_aldator_domain_temporary_NotificationBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.List;

public class NotificationBean extends RealmObject implements Serializable,
        com_aldator_domain_temporary_NotificationBeanRealmProxyInterface {
    /**
     * Realm primary key: two stored notifications cannot share a noticeId, so saving one with an
     * existing id has to update the stored row rather than insert a new one.
     */
    @PrimaryKey
    private long noticeId;
    private long userId;
    private String title;
    private String content;
    private long time;
    private int level;
    private boolean isOfficial;
    private String icon;
    private String link;
    private boolean isStar;
    private int tab;
    private String avatar;
    private long senderUserId;
    private String senderUserName;
    /**
     * Nested list of the same type, read and written directly rather than through the Realm
     * accessors; getData returns the stored list itself, not a copy.
     */
    private List<NotificationBean> data;
    private String comment;
    /**
     * Also outside the Realm accessors: isUnread and setUnread touch this field directly, so a
     * proxy cannot supply it from storage.
     */
    private boolean unread;

    /**
     * Only a Realm proxy subclass passes the instanceof test and gets its context injected; for a
     * plain new NotificationBean() the body does nothing.
     */
    public NotificationBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    /**
     * Stores the cleaned text back with realmSet$ before returning it, so the rewrite stays on the
     * object; on a managed Realm object Realm allows that write only inside a write transaction.
     */
    public String getComment() {
        if (!TextUtils.isEmpty(realmGet$comment())) {
            // Order matters: an empty paragraph right before an image is dropped first so it adds
            // no break, other empty paragraphs become a break, opening tags vanish and closing
            // tags become breaks. Example: "<p>A</p><p></p><img>" becomes "A<br/><img>".
            realmSet$comment(realmGet$comment().replaceAll("<p></p><img", "<img")
                    .replaceAll("<p></p>", "<br/>")
                    .replaceAll("<p>", "")
                    .replaceAll("</p>", "<br/>"));
            // Removes exactly one trailing <br/>, which is five characters long. Since the trimmed
            // value is stored, a later call can trim one more: "<p>A</p><p></p>" reads as "A<br/>"
            // the first time and "A" the next.
            if (realmGet$comment().endsWith("<br/>")) {
                realmSet$comment(realmGet$comment().substring(0, realmGet$comment().length() - 5));
            }
        }
        // A null comment comes back as an empty string, and an empty one skips the rewrite
        // entirely.
        return realmGet$comment() != null ? realmGet$comment() : "";
    }

    public String getContent() {
        // Same write-back pattern as getComment, but every trailing break is stripped, not just
        // one.
        if (!TextUtils.isEmpty(realmGet$content())) {
            // Each pattern is a regex, so added literal text must escape characters such as . or
            // (. The $-anchored paragraph pattern has to run before "<p>" is removed, or it would
            // no longer match. Example: "<p><span>Hi</span></p><p><br/></p>" loses its spans, then
            // the trailing break paragraph, then "<p>", giving "Hi<br/>", and the last step leaves
            // "Hi".
            realmSet$content(realmGet$content().replaceAll("<span>", "")
                    .replaceAll("</span>", "")
                    .replaceAll("<p></p>", "")
                    .replaceAll("(<p><br/></p>)+$", "")
                    .replaceAll("<p>", "")
                    .replaceAll("</p>", "<br/>")
                    .replaceAll("(<br/>)+$", ""));
        }
        return realmGet$content() != null ? realmGet$content() : "";
    }

    public List<NotificationBean> getData() {
        return data;
    }

    public String getIcon() {
        return realmGet$icon();
    }

    public int getLevel() {
        return realmGet$level();
    }

    public String getLink() {
        return realmGet$link();
    }

    public long getNoticeId() {
        return realmGet$noticeId();
    }

    public long getSenderUserId() {
        return realmGet$senderUserId();
    }

    public String getSenderUserName() {
        return realmGet$senderUserName();
    }

    public int getTab() {
        return realmGet$tab();
    }

    public long getTime() {
        return realmGet$time();
    }

    /**
     * Maps a null title to an empty string; plain getters such as getIcon and getLink can still
     * return null.
     */
    public String getTitle() {
        return null == realmGet$title() ? "" : realmGet$title();
    }

    public long getUserId() {
        return realmGet$userId();
    }

    public boolean isOfficial() {
        return realmGet$isOfficial();
    }

    public boolean isStar() {
        return realmGet$isStar();
    }

    public boolean isUnread() {
        return unread;
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public void setComment(String comment) {
        realmSet$comment(comment);
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public void setData(List<NotificationBean> data) {
        this.data = data;
    }

    public void setIcon(String icon) {
        realmSet$icon(icon);
    }

    public void setLevel(int level) {
        realmSet$level(level);
    }

    public void setLink(String link) {
        realmSet$link(link);
    }

    public void setNoticeId(long noticeId) {
        realmSet$noticeId(noticeId);
    }

    public void setOfficial(boolean official) {
        realmSet$isOfficial(official);
    }

    public void setSenderUserId(long senderUserId) {
        realmSet$senderUserId(senderUserId);
    }

    public void setSenderUserName(String senderUserName) {
        realmSet$senderUserName(senderUserName);
    }

    public void setStar(boolean star) {
        realmSet$isStar(star);
    }

    public void setTab(int tab) {
        realmSet$tab(tab);
    }

    public void setTime(long time) {
        realmSet$time(time);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setUserId(long userId) {
        realmSet$userId(userId);
    }

    /**
     * In this class each realmGet$ method only returns its field; the public getters call these
     * instead of the fields so a proxy override decides the value.
     */
    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public String realmGet$comment() {
        return comment;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public boolean realmGet$isOfficial() {
        return isOfficial;
    }

    @Override
    public boolean realmGet$isStar() {
        return isStar;
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public String realmGet$link() {
        return link;
    }

    @Override
    public long realmGet$noticeId() {
        return noticeId;
    }

    @Override
    public long realmGet$senderUserId() {
        return senderUserId;
    }

    @Override
    public String realmGet$senderUserName() {
        return senderUserName;
    }

    @Override
    public int realmGet$tab() {
        return tab;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    /**
     * Plain assignments; getComment and getContent also call the comment and content setters, so
     * their cleanup ends up here.
     */
    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$isOfficial(boolean isOfficial) {
        this.isOfficial = isOfficial;
    }

    @Override
    public void realmSet$isStar(boolean isStar) {
        this.isStar = isStar;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

    @Override
    public void realmSet$link(String link) {
        this.link = link;
    }

    @Override
    public void realmSet$noticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    @Override
    public void realmSet$senderUserId(long senderUserId) {
        this.senderUserId = senderUserId;
    }

    @Override
    public void realmSet$senderUserName(String senderUserName) {
        this.senderUserName = senderUserName;
    }

    @Override
    public void realmSet$tab(int tab) {
        this.tab = tab;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }
}
