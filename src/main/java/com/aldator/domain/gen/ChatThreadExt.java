/*
 * Chat thread entity built either from a field list or from a network ChatThreadInfo, with the
 * thread's sender and receiver users loaded lazily through an attached DAO session. The network
 * constructor copies the thread fields, wraps both users as already-resolved cached objects, and
 * stamps the entity with a user id read from application preferences. The lazy getters reuse a
 * cached user while its id matches the current sender or receiver id. They need __setDaoSession
 * before they can load, and they throw when detached.
 */
package com.aldator.domain.gen;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ChatThreadInfo;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.List;

public class ChatThreadExt {

	private Long threadId;

	private Long senderId;
	private UserInfoExt sender;

	private Long receiverId;
	private UserInfoExt receiver;

	private String lastMessageBody;

	private Long lastChatTime;

	private Integer unreadCount;
	
	/**
	 * Set by the network constructor from preferences and read back through getUserId2.
	 */
	private Long userId;

	public ChatThreadExt() {
		super();
	}
	
    public ChatThreadExt(Long threadId, Long senderId, Long receiverId,
            String lastMessageBody, Long lastChatTime, Integer unreadCount,
            Long userId) {
        this.threadId = threadId;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.lastMessageBody = lastMessageBody;
        this.lastChatTime = lastChatTime;
        this.unreadCount = unreadCount;
        this.userId = userId;
    }

    /**
     * Transient, so Java serialization leaves it out; null means detached.
     */
    private transient DaoSession daoSession;

    private transient ChatThreadExtDao myDao;

    /**
     * Passing null detaches the entity, so the next uncached getSender or getReceiver throws.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getChatThreadExtDao() : null;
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
	
	public Long getUserId2() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

    /**
     * Id the cached sender was resolved for; a null here or a different senderId forces a load.
     */
    private Long sender__resolvedKey;

    public UserInfoExt getSender() {
        Long __key = this.senderId;
        if (sender__resolvedKey == null
                || !sender__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // Loading needs an attached session; a detached entity throws instead of returning a
            // cached or null user.
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            UserInfoExtDao targetDao = daoSession.getUserInfoExtDao();
            UserInfoExt senderNew = targetDao.load(__key);
            // The user and its key change together under the lock, so readers never see them out
            // of step.
            synchronized (this) {
                sender = senderNew;
                sender__resolvedKey = __key;
            }
        }
        return sender;
    }

    /**
     * Keeps senderId and the resolved key equal to the given user's id, so getSender returns it
     * without a database call.
     */
    public void setSender(UserInfoExt sender) {
        synchronized (this) {
            this.sender = sender;
            senderId = sender == null ? null : sender.getUserId();
            sender__resolvedKey = senderId;
        }
    }

    private Long receiver__resolvedKey;

    /**
     * Same caching rule as getSender, keyed on receiverId.
     */
    public UserInfoExt getReceiver() {
        Long __key = this.receiverId;
        if (receiver__resolvedKey == null
                || !receiver__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            UserInfoExtDao targetDao = daoSession.getUserInfoExtDao();
            UserInfoExt receiverNew = targetDao.load(__key);
            synchronized (this) {
                receiver = receiverNew;
                receiver__resolvedKey = __key;
            }
        }
        return receiver;
    }

    public void setReceiver(UserInfoExt receiver) {
        synchronized (this) {
            this.receiver = receiver;
            receiverId = receiver == null ? null : receiver.getUserId();
            receiver__resolvedKey = receiverId;
        }
    }

	/*
	 * network info converter staffs
	 */
	public ChatThreadExt(ChatThreadInfo info) {
		super();

		// A null info leaves every field null, including userId.
		if (info == null) {
			return;
		}

		setThreadId(info.getThreadId());
		// info must carry both users. The ids set here are re-derived by setSender and setReceiver
		// from the wrapped objects, which also mark them resolved.
		setSenderId(info.getSender().getUserId());
		setReceiverId(info.getReceiver().getUserId());

		setSender(new UserInfoExt(info.getSender()));
		setReceiver(new UserInfoExt(info.getReceiver()));
		
		setLastMessageBody(info.getLastMessageBody());
		setLastChatTime(info.getLastChatTime());
		setUnreadCount(info.getUnreadCount());
		// userId comes from the long stored under "userId" in the application preferences at
		// construction time, not from info.
		setUserId(AldatorApplication.getSharedPreferencesLong("userId"));
	}
	
	/**
	 * Converts elements in order. A null list throws NullPointerException, and a null element
	 * yields an empty entity.
	 */
	public static List<ChatThreadExt> fromInfoList(List<ChatThreadInfo> infoList) {
		List<ChatThreadExt> list = new ArrayList<ChatThreadExt>();
		for (ChatThreadInfo info : infoList) {
			list.add(new ChatThreadExt(info));
		}
		
		return list;
	}

	@Override
	public String toString() {
		// Prints the cached sender and receiver as they stand; it never triggers a load.
		return "ChatThreadExt [threadId=" + threadId + ", senderId=" + senderId
				+ ", receiverId=" + receiverId + ", lastMessageBody="
				+ lastMessageBody + ", lastChatTime=" + lastChatTime
				+ ", unreadCount=" + unreadCount + ", userId=" + userId
				+ ", sender=" + sender + ", sender__resolvedKey="
				+ sender__resolvedKey + ", receiver=" + receiver
				+ ", receiver__resolvedKey=" + receiver__resolvedKey + "]";
	}

	
}
