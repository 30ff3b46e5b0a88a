/*
 * Holds one chat thread summary for the local store: the two users in the conversation, the last
 * message body and time, the unread count, and the id of the local user the row belongs to. It can
 * be built from raw columns or from a network ChatThreadInfo. The network path fills the sender
 * and receiver objects directly, while rows read from the database resolve them through an
 * attached DaoSession on first access. fromThreadList converts a whole network list in order.
 */
package app.dao.session;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ChatThreadInfo;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.List;

public class ChatThreadExt {

    public Long threadId;
    public Long senderId;
    public Long receiverId;
    public String lastMessageBody;
    public Long lastChatTime;
    public Integer unreadCount;
    /**
     * Owner of the row, filled from the stored login id rather than from the thread info.
     */
    public Long userId;

    /** Used to resolve relations */
    public transient DaoSession session;

    public UserInfoExt sender;
    /**
     * Id for which sender was last loaded or set; a mismatch with senderId triggers a reload.
     */
    public Long senderResolvedKey;

    public UserInfoExt receiver;
    public Long receiverResolvedKey;

    public ChatThreadExt() {
    }


    /**
     * A null info leaves all fields null. Otherwise the info's sender and receiver must be
     * non-null, because their ids are read first.
     */
    public ChatThreadExt(ChatThreadInfo chatThreadInfo) {
        if (chatThreadInfo == null) {
            return;
        }

        setThreadId(chatThreadInfo.getThreadId());

        setSenderId(chatThreadInfo.getSender().getUserId());
        setReceiverId(chatThreadInfo.getReceiver().getUserId());
        // setSender and setReceiver rewrite the id fields from the wrapped users and mark them
        // resolved, so getSender and getReceiver return these objects without touching the DAO.
        setSender(new UserInfoExt(chatThreadInfo.getSender()));
        setReceiver(new UserInfoExt(chatThreadInfo.getReceiver()));

        setLastMessageBody(chatThreadInfo.getLastMessageBody());
        setLastChatTime(chatThreadInfo.getLastChatTime());
        setUnreadCount(chatThreadInfo.getUnreadCount());

        // Reads the long stored under "userId" through the application's shared-preferences
        // helper, which ties the thread to the current login.
        setUserId(AldatorApplication.getSharedPreferencesLong("userId"));
    }

    public ChatThreadExt(Long threadId, Long senderId, Long receiverId, String lastMessageBody, Long lastChatTime, Integer unreadCount, Long userId) {
        this.threadId = threadId;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.lastMessageBody = lastMessageBody;
        this.lastChatTime = lastChatTime;
        this.unreadCount = unreadCount;
        this.userId = userId;
    }

    /** To-one relationship, resolved on first access. */
    public com.aldator.domain.gen.UserInfoExt getSender() {
        Long __key = this.senderId;
        // Loads only when the resolved key is unset or differs. For example, senderId 9 with key 9
        // returns the cached user, while key 4 forces a load of user 9.
        if (senderResolvedKey == null || !senderResolvedKey.equals(__key)) {
            // With no session there is no DAO to load from, so a detached entity throws here.
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            com.aldator.domain.gen.UserInfoExtDao targetDao = session.getUserInfoDao();
            com.aldator.domain.gen.UserInfoExt senderNew = targetDao.load(__key);
            // User and key are swapped together under the lock, so readers never pair one user
            // with another user's id.
            synchronized (this) {
                sender = senderNew;
            	senderResolvedKey = __key;
            }
        }
        return sender;
    }

    /**
     * Passing null also clears senderId and the resolved key.
     */
    public void setSender(com.aldator.domain.gen.UserInfoExt sender) {
        synchronized (this) {
            this.sender = sender;
            senderId = sender == null ? null : sender.getUserId();
            senderResolvedKey = senderId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public com.aldator.domain.gen.UserInfoExt getReceiver() {
        Long __key = this.receiverId;
        // Same lazy lookup as getSender, keyed on receiverId.
        if (receiverResolvedKey == null || !receiverResolvedKey.equals(__key)) {
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            com.aldator.domain.gen.UserInfoExtDao targetDao = session.getUserInfoDao();
            com.aldator.domain.gen.UserInfoExt receiverNew = targetDao.load(__key);
            synchronized (this) {
                receiver = receiverNew;
            	receiverResolvedKey = __key;
            }
        }
        return receiver;
    }

    public void setReceiver(com.aldator.domain.gen.UserInfoExt receiver) {
        synchronized (this) {
            this.receiver = receiver;
            receiverId = receiver == null ? null : receiver.getUserId();
            receiverResolvedKey = receiverId;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void attachSession(DaoSession daoSession) {
        // Must run before the lazy user getters can reach the database.
        this.session = daoSession;
        if(daoSession != null){
            daoSession.getChatThreadDao();
        }
    }



    public Long getThreadId() {
        return threadId;
    }

    public void setThreadId(Long threadId) {
        this.threadId = threadId;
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

    public String getLastMessageBody() {
        return lastMessageBody;
    }

    public void setLastMessageBody(String lastMessageBody) {
        this.lastMessageBody = lastMessageBody;
    }

    public Long getLastChatTime() {
        return lastChatTime;
    }

    public void setLastChatTime(Long lastChatTime) {
        this.lastChatTime = lastChatTime;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }


    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    // KEEP METHODS - put your custom methods here

    public static List<ChatThreadExt> fromThreadList(List<ChatThreadInfo> chatThreadInfos) {
        List<ChatThreadExt> chatThreads = new ArrayList<>();
        ChatThreadExt chatThreadExt;
        // Creates one thread per info, in order. Null elements become empty threads, and a null
        // list throws.
        for( ChatThreadInfo chatThreadInfo : chatThreadInfos ) {
            chatThreadExt = new ChatThreadExt(chatThreadInfo);
            chatThreads.add(chatThreadExt);
        }
        return chatThreads;
    }
    // KEEP METHODS END

    @Override
    public String toString() {
        // Prints sender and receiver through their own toString, showing whatever is cached
        // without loading anything.
        return "ChatThreadExt [threadId=" + threadId + ", senderId=" + senderId + ", receiverId=" + receiverId
                + ", lastMessageBody=" + lastMessageBody + ", lastChatTime=" + lastChatTime + ", unreadCount=" + unreadCount
                + ", userId=" + userId + ", sender=" + sender + ", sender__resolvedKey=" + senderResolvedKey + ", receiver=" + receiver
                + ", receiver__resolvedKey=" + receiverResolvedKey + "]";
    }

}
