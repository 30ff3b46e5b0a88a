/*
 * Holds one notice as stored locally, with its sender as a to-one relation to UserInfoExt keyed by
 * senderId. Rows come either from the DAO through the full constructor, or from network NoticeInfo
 * objects through the copying constructor and fromNoticeInfos. The copying path also attaches the
 * sender and sets the receiver to the stored user id. getSender loads the sender lazily through
 * the session given to setSession and caches it together with the key it was loaded for, so a
 * later change of senderId causes a reload.
 */
package com.aldator.domain.gen;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.NoticeInfo;

import java.util.ArrayList;
import java.util.List;

public class NoticeInfoExt {

    private Long noticeId;
    private Long createTime;
    private Integer level;
    private String action;
    private String title;
    private String content;
    private String link;
    private Boolean hasRead;
    private Long senderId;
    private Long receiverId;

    /** Used to resolve relations */
    private transient DaoSession session;

    /**
     * These two fields hold the cached sender and the senderId it was resolved for. When this key
     * differs from senderId, the cache is treated as stale.
     */
    private UserInfoExt sender;
    private Long senderResolvedKey;

    private transient NoticeInfoExtDao noticeInfoExtDao;



    public NoticeInfoExt() {
    }

    /**
     * The full-row constructor leaves the sender cache empty, so once a session is set, the first
     * getSender call reads from the database.
     */
    public NoticeInfoExt(Long noticeId, Long createTime, Integer level, String action, String title, String content, String link, Boolean hasRead, Long senderId, Long receiverId) {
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

    public void setSession(DaoSession session) {
        this.session = session;
        noticeInfoExtDao = session != null ? session.getNoticeInfoExtDao() : null;
    }

    public Long getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(Long noticeId) {
        this.noticeId = noticeId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Boolean getHasRead() {
        return hasRead;
    }

    public void setHasRead(Boolean hasRead) {
        this.hasRead = hasRead;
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

    /** To-one relationship, resolved on first access. */
    public UserInfoExt getSender() {
        Long __key = this.senderId;
        // Reloads when nothing has been resolved yet or when senderId has changed. For example, a
        // cache resolved for 5 while senderId is now 7 causes a load of 7.
        if (senderResolvedKey == null || !senderResolvedKey.equals(__key)) {
            // Without a session nothing can be loaded, so the possibly stale cached value, or
            // null, is returned as it is.
            if (session == null) {
                return sender;
            }
            UserInfoExtDao targetDao = session.getUserInfoExtDao();
            // The load runs outside the lock, and only the update of the sender and its key
            // happens inside it, so the two fields change together.
            UserInfoExt senderNew = targetDao.load(__key);
            synchronized (this) {
                sender = senderNew;
            	senderResolvedKey = __key;
            }
        }
        return sender;
    }

    public void setSender(UserInfoExt sender) {
        // Sets the object, its id and the resolved key together, so the next getSender returns
        // this object without reading the database. Passing null clears the id as well.
        synchronized (this) {
            this.sender = sender;
            senderId = sender == null ? null : sender.getUserId();
            senderResolvedKey = senderId;
        }
    }

    /**
     * 将NoticeInfo对象中的有用信息复制到noticeinfoext对象中，并设置sender及receiverId
     * @param notice
     */
    public NoticeInfoExt(NoticeInfo notice){
    	// A null notice leaves every field null. Otherwise notice.getSender() must be non-null,
    	// because the title, the sender and senderId all read it.
    	if(notice != null){
    		this.noticeId = notice.getNoticeId();
    		this.createTime = notice.getCreateTime();
    		this.level = notice.getLevel();
    		this.action = notice.getAction();
    		// The title is the sender's name, then two spaces, then the action.
    		this.title = notice.getSender().getName() + "  " + notice.getAction();
    		
    		this.content = notice.getContent();
    		this.link = notice.getLink();
    		// setSender stores the wrapped sender and marks it resolved, and senderId is then
    		// written from the network sender's id.
    		this.setSender(new UserInfoExt(notice.getSender()));
    		this.senderId = notice.getSender().getUserId();
    		// The receiver is the user id saved in shared preferences under "userId".
    		this.receiverId = AldatorApplication.getSharedPreferencesLong("userId");
    	}
    	
    }
    
    /**
     * Converts the notices in list order, producing one result per input; a null element becomes
     * an object with all fields null.
     */
    public static List<NoticeInfoExt> fromNoticeInfos(List<NoticeInfo> noticeInfos){
    	List<NoticeInfoExt> noticeInfoExts = new ArrayList<NoticeInfoExt>();
    	for (NoticeInfo noticeInfo : noticeInfos) {
    		noticeInfoExts.add(new NoticeInfoExt(noticeInfo));
		}
    	return noticeInfoExts;
    }
    
	/**
	 * The output includes the cached sender and its key as they stand; it never triggers a
	 * database load.
	 */
	@Override
	public String toString() {
		return "NoticeInfoExt [noticeId=" + noticeId + ", createTime="
				+ createTime + ", level=" + level + ", action=" + action
				+ ", title=" + title + ", content=" + content + ", link="
				+ link + ", hasRead=" + hasRead + ", senderId=" + senderId
				+ ", receiverId=" + receiverId + ", sender=" + sender
				+ ", sender__resolvedKey=" + senderResolvedKey
				+ ", receiver=" + receiver + ", receiver__resolvedKey="
				+ receiverResolvedKey + "]";
	}

	private UserInfoExt receiver;

	private Long receiverResolvedKey;

}
