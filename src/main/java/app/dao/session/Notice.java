/*
 * Notice entity filled either from database columns through the ten-argument constructor or from a
 * network NoticeInfo, singly or as a list via toNotices. Its sender is a lazy to-one relation.
 * senderId holds the key, sender caches the loaded UserInfoExt, and sender__resolvedKey records
 * which id that cache belongs to. getSender can load only after __setDaoSession has supplied a
 * session; until then it returns whatever sender was set directly.
 */
package app.dao.session;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.gen.UserInfoExtDao;
import com.aldator.domain.network.NoticeInfo;

import java.util.ArrayList;
import java.util.List;

public class Notice {

    public Long noticeId;
    public Long createTime;
    public Integer level;
    public String action;
    public String title;
    public String content;
    public String link;
    public Boolean hasRead;
    public Long senderId;
    public Long receiverId;
    public UserInfoExt sender;
    public UserInfoExt receiver;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /**
     * Id that the cached sender belongs to. getSender reloads whenever this differs from senderId,
     * and setSender sets both together.
     */
    public Long sender__resolvedKey;

    public Long receiver__resolvedKey;

    /**
     * Builds one Notice per input and keeps their order. An empty list gives an empty list, a null
     * list throws NullPointerException at the loop, and a null element gives a Notice with every
     * field null.
     */
    public static List<Notice> toNotices(List<NoticeInfo> noticeInfos) {
        List<Notice> notices = new ArrayList<>();
        for (NoticeInfo noticeInfo : noticeInfos){
            notices.add(new Notice(noticeInfo));
        }
        return notices;
    }

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Boolean getHasRead() {
        return hasRead;
    }

    public Integer getLevel() {
        return level;
    }

    public String getLink() {
        return link;
    }

    public Long getNoticeId() {
        return noticeId;
    }

    public Long getReceiverId() {
        return receiverId;
    }

    /** To-one relationship, loaded when the sender id changes; without a session the cached sender is returned. */
    public UserInfoExt getSender() {
        Long __key = this.senderId;
        // Example: with senderId 5 and no resolved key, a session loads user 5 and stores key 5. A
        // second call then finds key 5 equal to senderId and returns the cache without a query.
        if (sender__resolvedKey == null || !sender__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                return sender;
            }
            UserInfoExtDao targetDao = daoSession.getUserInfoDao();
            // If no row has that id the loaded value is null, yet the key is still stored, so the
            // miss is not retried until senderId changes.
            UserInfoExt senderNew = targetDao.load(__key);
            // Both writers lock this object, so sender and its key are never left half from one
            // call and half from another.
            synchronized (this) {
                sender = senderNew;
                sender__resolvedKey = __key;
            }
        }
        return sender;
    }

    public Long getSenderId() {
        return senderId;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setHasRead(Boolean hasRead) {
        this.hasRead = hasRead;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNoticeId(Long noticeId) {
        this.noticeId = noticeId;
    }

    public void setReceiverId(Long receiverId) {
        this.receiverId = receiverId;
    }

    /** Sets the sender and keeps the sender id and resolved key in step with it. */
    public void setSender(UserInfoExt sender) {
        synchronized (this) {
            this.sender = sender;
            // Example: a user with id 9 sets senderId and the key to 9, so getSender returns it
            // without loading. Passing null clears all three.
            senderId = sender == null ? null : sender.getUserId();
            sender__resolvedKey = senderId;

        }

    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "NoticeInfoExt [noticeId=" + noticeId + ", createTime=" + createTime + ", level=" + level + ", action=" + action + ", title=" + title + ", content=" + content + ", link=" + link + ", hasRead=" + hasRead + ", senderId=" + senderId + ", receiverId=" + receiverId + ", sender=" + sender
                + ", sender__resolvedKey=" + sender__resolvedKey + ", receiver=" + receiver + ", receiver__resolvedKey=" + receiver__resolvedKey + "]";
    }

    public Notice(Long noticeId, Long createTime, Integer level, String action,
            String title, String content, String link, Boolean hasRead,
            Long senderId, Long receiverId) {
        this.noticeId = noticeId;
        this.createTime = createTime;
        this.level = level;
        this.action = action;
        this.title = title;
        this.content = content;
        this.link = link;
        this.hasRead = hasRead;
        this.senderId = senderId;
        this.receiverId = receiverId;
    }

    public Notice() {
    }

    public Notice(NoticeInfo noticeInfo) {
        if (noticeInfo != null) {
            noticeId = noticeInfo.getNoticeId();
            createTime = noticeInfo.getCreateTime();
            level = noticeInfo.getLevel();
            action = noticeInfo.getAction();
            // The title is the sender's name, two spaces, then the action; for example, name "A"
            // and action "liked" give "A  liked". A NoticeInfo without a sender throws
            // NullPointerException here.
            title = noticeInfo.getSender().getName() + "  " + noticeInfo.getAction();
            content = noticeInfo.getContent();
            link = noticeInfo.getLink();
            setSender(new UserInfoExt(noticeInfo.getSender()));
            senderId = noticeInfo.getSender().getUserId();
            // The receiver is the current user read from the application's stored "userId", not a
            // value taken from the NoticeInfo. hasRead is left null.
            receiverId = AldatorApplication.getSharedPreferencesLong("userId");
        }
    }

    /** Keeps the session used to resolve the sender and looks up this entity's DAO. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        if (daoSession != null) {
            daoSession.getNoticeInfoDao();
        }
    }

}
