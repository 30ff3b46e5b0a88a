/*
 * Holds one chat message for the local store, built either from raw column values or from a
 * network ChatMessageInfo, with sender and receiver users loaded lazily through an attached
 * DaoSession. The constructor from ChatMessageInfo fills the ids and the user objects together, so
 * the getters return those users without a database trip. Objects built from raw columns need
 * attachSession before getSender or getReceiver. getBody and getWarning reshape their text on read
 * and store the result back, so the fields change after the first call.
 */
package app.dao.session;

import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.gen.UserInfoExtDao;
import com.aldator.domain.network.ChatMessageInfo;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageExt {

    public Long messageId;
    public Long senderId;
    public Long receiverId;
    public String body;
    public Integer type;
    public Long createTime;
    /**
     * Plain warning text; getWarning appends a report link to it.
     */
    public String warning;

    /** Used to resolve relations */
    public transient DaoSession session;

    public UserInfoExt sender;
    /**
     * Id for which sender was last loaded or set; when it differs from senderId, getSender loads
     * again.
     */
    public Long senderResolvedKey;

    public UserInfoExt receiver;
    public Long receiverResolvedKey;

    public ChatMessageExt() {
    }

    public ChatMessageExt(Long messageId, Long senderId, Long receiverId, String body, Integer type, Long createTime, String warning) {
        this.messageId = messageId;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.body = body;
        this.createTime = createTime;
        this.type = type;
        this.warning = warning;
    }

    /**
     * A null info leaves every field null. Otherwise the info's sender and receiver must be
     * non-null, since their ids are read first.
     */
    public ChatMessageExt(ChatMessageInfo chatMessageInfo) {
        if (chatMessageInfo == null) {
            return;
        }

        setMessageId(chatMessageInfo.getMessageId());

        setSenderId(chatMessageInfo.getSender().getUserId());
        setReceiverId(chatMessageInfo.getReceiver().getUserId());
        // setSender rewrites senderId from the wrapped user and sets senderResolvedKey to match,
        // so later getSender calls return this object instead of asking the DAO; the same holds
        // for the receiver.
        setSender(new UserInfoExt(chatMessageInfo.getSender()));
        setReceiver(new UserInfoExt(chatMessageInfo.getReceiver()));

        setBody(chatMessageInfo.getBody());
        setCreateTime(chatMessageInfo.getCreateTime());
        setType(chatMessageInfo.getType());
        // Only the text of the warning object is kept; a missing warning stays null.
        setWarning(chatMessageInfo.getWarning() != null ? chatMessageInfo.getWarning().text : null);
    }

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }


    public Long getSenderId() {
        return senderId;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public Long getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(Long receiverId) {
        this.receiverId = receiverId;
    }

    /** Converts paragraph markup to line breaks and stores the result back into the field. */
    public String getBody() {
        // Drops every <p>, turns every </p> into <br/>, then strips one trailing <br/>. For
        // example, "<p>hi</p><p>yo</p>" becomes "hi<br/>yo<br/>" and then "hi<br/>yo". The result
        // is written back to body, so later reads see the converted text.
        if (body != null) {
            String newBody = body;
            newBody = newBody.replaceAll("<p>", "").replaceAll("</p>", "<br/>");
            if (newBody.endsWith("<br/>")) {
                newBody = newBody.replaceAll("<br/>$", "");
            }
            body = newBody;
        }
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getWarning() {
        if (warning != null && !warning.contains("action://report"))
            warning += "   <a href='action://report?type=7'>举报</a>";
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    /** To-one relationship, resolved on first access. */
    public UserInfoExt getSender() {
        Long __key = this.senderId;
        // Worked case: senderId is 5 and senderResolvedKey is null, so user 5 is loaded and the
        // key becomes 5. After setSenderId(7) the keys differ, and the next call loads user 7.
        if (senderResolvedKey == null || !senderResolvedKey.equals(__key)) {
            // Loading needs a session, so an entity that never got attachSession throws here.
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserInfoExtDao targetDao = session.getUserInfoDao();
            UserInfoExt senderNew = targetDao.load(__key);
            // Both fields change under the lock, so another thread never sees the new user paired
            // with the old key.
            synchronized (this) {
                sender = senderNew;
            	senderResolvedKey = __key;
            }
        }
        return sender;
    }

    /**
     * Keeps senderId and senderResolvedKey in step with the given user; null clears both.
     */
    public void setSender(UserInfoExt sender) {
        synchronized (this) {
            this.sender = sender;
            senderId = sender == null ? null : sender.getUserId();
            senderResolvedKey = senderId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public UserInfoExt getReceiver() {
        Long __key = this.receiverId;
        // Same lazy load as getSender, keyed on receiverId.
        if (receiverResolvedKey == null || !receiverResolvedKey.equals(__key)) {
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserInfoExtDao targetDao = session.getUserInfoDao();
            UserInfoExt receiverNew = targetDao.load(__key);
            synchronized (this) {
                receiver = receiverNew;
            	receiverResolvedKey = __key;
            }
        }
        return receiver;
    }

    public void setReceiver(UserInfoExt receiver) {
        synchronized (this) {
            this.receiver = receiver;
            receiverId = receiver == null ? null : receiver.getUserId();
            receiverResolvedKey = receiverId;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void attachSession(DaoSession daoSession) {
        // Must run before getSender or getReceiver can load from the database.
        this.session = daoSession;
        if(daoSession != null){
            daoSession.getChatMessageDao();
        }
    }

    // KEEP STATIC METHODS - put your custom static methods here
    public static List<ChatMessageExt> fromMessageInfos(List<ChatMessageInfo> messageInfos) {
        List<ChatMessageExt> messageExts = new ArrayList<>();
        ChatMessageExt messageExt;
        // Builds one entry per info, in list order. A null element yields an all-null message, and
        // a null list throws.
        for (ChatMessageInfo info : messageInfos) {
            messageExt = new ChatMessageExt(info);
            messageExts.add(messageExt);
        }
        return messageExts;
    }

    // KEEP STATIC METHODS END
}
