/*
 * Chat message entity built either from a field list or from a network ChatMessageInfo, with
 * sender and receiver users loaded lazily through an attached DAO session. getBody and
 * getWarningText reshape their stored text when read and write the result back into the field.
 * Each user object is cached against the id it was loaded or set for. __setDaoSession must be
 * called before either lazy getter can reach the database.
 */
package com.aldator.domain.gen;

import com.aldator.domain.network.ChatMessageInfo;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageExt {

	private Long messageId;

	private Long senderId;
	private UserInfoExt sender;

	private Long receiverId;
	private UserInfoExt receiver;

	private String body;

	private String warningText;

	private Long createTime;

	private Integer type;
	
	public ChatMessageExt() {
		
	}
	
    public ChatMessageExt(Long messageId, Long senderId, Long receiverId,
            String body, Integer type, Long createTime, String warningText) {
        this.messageId = messageId;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.body = body;
        this.createTime = createTime;
        this.type = type;
        this.warningText = warningText;
    }

    /**
     * Transient, so Java serialization leaves it out; it stays null while the entity is detached.
     */
    private transient DaoSession daoSession;

    private transient ChatMessageExtDao myDao;

    /**
     * Attaching a session lets getSender and getReceiver load users; passing null detaches the
     * entity and clears myDao as well.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getChatMessageExtDao() : null;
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

	/** remove p html tags from body
	 * @return
	 */
	public String getBody() {
		// Rewrites the stored body in place: each <p> is dropped, each </p> becomes <br/>, then
		// one trailing <br/> is cut, so "<p>a</p><p>b</p>" reads back as "a<br/>b".
		if(body != null) {
			body = body.replaceAll("<p>", "").replaceAll("</p>", "<br/>");
			if(body.endsWith("<br/>")) {
				body = body.replaceAll("<br/>$", "");
			}
		}
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	/** append report html
	 * @return
	 */
	public String getWarningText() {
		if (warningText != null && !warningText.contains("action://report")) {
			warningText = warningText + "   <a href='action://report?type=7'>举报</a>";
		}
		
		return warningText;
	}

	public void setWarningText(String warningText) {
		this.warningText = warningText;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

    /**
     * Id the cached sender belongs to; getSender reloads whenever this is null or differs from
     * senderId, so a null senderId goes to the DAO on every call.
     */
    private Long sender__resolvedKey;

    public UserInfoExt getSender() {
        Long __key = this.senderId;
        if (sender__resolvedKey == null
                || !sender__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // A detached entity throws here instead of returning a stale or empty sender.
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            UserInfoExtDao targetDao = daoSession.getUserInfoExtDao();
            UserInfoExt senderNew = targetDao.load(__key);
            // The user and its key are stored together under the lock, so no thread sees one of
            // them updated without the other.
            synchronized (this) {
                sender = senderNew;
                sender__resolvedKey = __key;
            }
        }
        return sender;
    }

    /**
     * Derives senderId from the given user and marks it resolved, so getSender returns this object
     * without a load; null clears both.
     */
    public void setSender(UserInfoExt sender) {
        synchronized (this) {
            this.sender = sender;
            senderId = sender == null ? null : sender.getUserId();
            sender__resolvedKey = senderId;
        }
    }

    private Long receiver__resolvedKey;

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
	public ChatMessageExt(ChatMessageInfo info) {
		super();

		// A null info leaves every field null.
		if (info == null) {
			return;
		}

		setMessageId(info.getMessageId());

		// info must carry both users. setSender and setReceiver below then re-derive these ids
		// from the wrapped objects and mark them resolved, so the lazy getters work without a
		// session.
		setSenderId(info.getSender().getUserId());
		setReceiverId(info.getReceiver().getUserId());

		setSender(new UserInfoExt(info.getSender()));
		setReceiver(new UserInfoExt(info.getReceiver()));
		
		setBody(info.getBody());
		setCreateTime(info.getCreateTime());
		setType(info.getType());
		// Only the warning's text is kept; a missing warning leaves warningText null.
		setWarningText(info.getWarning() != null ? info.getWarning().text: null);
	}
	
	/**
	 * Converts elements in order. A null list throws NullPointerException in the loop, and a null
	 * element becomes an empty entity.
	 */
	public static List<ChatMessageExt> fromInfoList(List<ChatMessageInfo> infoList) {
		List<ChatMessageExt> list = new ArrayList<ChatMessageExt>();
		for (ChatMessageInfo info : infoList) {
			list.add(new ChatMessageExt(info));
		}
		
		return list;
	}
	public Integer getType() {
		return this.type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
}
