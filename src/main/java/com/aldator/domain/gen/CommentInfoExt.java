/*
 * Comment entity built either from a field list or from a network CommentInfo, with the author and
 * the replied-to author loaded lazily through an attached DAO session. The network constructor
 * cleans HTML out of the comment and reply text, writes the cleaned text back into the
 * CommentInfo, and copies ids, times and like/hot/author flags. Unlike the chat entities, the lazy
 * getters here return the cached user when no session is attached instead of throwing. Equality
 * and hashing are built on commentId, and equals also compares the hot flag.
 */
package com.aldator.domain.gen;

import com.aldator.domain.network.CommentInfo;

import java.util.ArrayList;
import java.util.List;

public class CommentInfoExt {
	private Long commentId;

	private String content;

	private Long createTime;
	
	private Long authorId;
	private UserInfoExt author;
	
	
	private Long replyId;
	
	private String replyContent;
	
	private Long replyAuthorId;
	private UserInfoExt replyAuthor;
	
	private Long replyTime;
	
	private Long productId;
	
	private Long productAuthorId;
	
	private Integer floorIndex;
	
	private Boolean isAll;
	
	private Boolean isOnly;
	
	/**
	 * authorFlag, liked, likeCount and hot are filled only by the network constructor; the
	 * field-list constructor leaves them false and 0.
	 */
	private boolean authorFlag;

	private boolean liked;

	private int likeCount;

	private boolean hot;
	
    /**
     * Author objects are not set here, so the first getAuthor or getReplyAuthor call loads them if
     * a session is attached.
     */
    public CommentInfoExt(Long commentId, String content, Long createTime, Long authorId,
            Long replyId, String replyContent, Long replyAuthorId, Long replyTime,
            Long productId, Long productAuthorId, Integer floorIndex, Boolean isAll,
            Boolean isOnly) {
        this.commentId = commentId;
        this.content = content;
        this.createTime = createTime;
        this.authorId = authorId;
        this.replyId = replyId;
        this.replyContent = replyContent;
        this.replyAuthorId = replyAuthorId;
        this.replyTime = replyTime;
        this.productId = productId;
        this.productAuthorId = productAuthorId;
        this.floorIndex = floorIndex;
        this.isAll = isAll;
        this.isOnly = isOnly;
    }

    /**
     * Transient, so Java serialization leaves it out; null means detached.
     */
    private transient DaoSession daoSession;

    private transient CommentInfoExtDao myDao;

    public CommentInfoExt() {
        super();
    }
    
    /**
     * Passing null detaches the entity, after which the lazy getters return only what is cached.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCommentInfoExtDao() : null;
    }
    

	public Long getCommentId() {
		return commentId;
	}

	public void setCommentId(Long commentId) {
		this.commentId = commentId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Long getAuthorId() {
		return authorId;
	}

	public void setAuthorId(Long authorId) {
		this.authorId = authorId;
	}

	public Long getReplyId() {
		return replyId;
	}

	public void setReplyId(Long replyId) {
		this.replyId = replyId;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public Long getReplyAuthorId() {
		return replyAuthorId;
	}

	public void setReplyAuthorId(Long replyAuthorId) {
		this.replyAuthorId = replyAuthorId;
	}

	public Long getReplyTime() {
		return replyTime;
	}

	public void setReplyTime(Long replyTime) {
		this.replyTime = replyTime;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public Long getProductAuthorId() {
		return productAuthorId;
	}

	public void setProductAuthorId(Long productAuthorId) {
		this.productAuthorId = productAuthorId;
	}

	public Integer getFloorIndex() {
		return floorIndex;
	}

	public void setFloorIndex(Integer floorIndex) {
		this.floorIndex = floorIndex;
	}

	public Boolean getIsAll() {
		return this.isAll;
	}

	public void setIsAll(Boolean isAll) {
		this.isAll = isAll;
	}

	public Boolean getIsOnly() {
		return this.isOnly;
	}

	public void setIsOnly(Boolean isOnly) {
		this.isOnly = isOnly;
	}

    /**
     * Id the cached author was resolved for; a mismatch with authorId triggers a reload when a
     * session is available.
     */
    private Long author__resolvedKey;

    public UserInfoExt getAuthor() {
        Long __key = this.authorId;
        if (author__resolvedKey == null || !author__resolvedKey.equals(__key)) {
            // Detached: returns the cached author, possibly null or stale, rather than throwing.
            if (daoSession == null) {
                return author;
            }
            final DaoSession daoSession = this.daoSession;
            UserInfoExtDao targetDao = daoSession.getUserInfoExtDao();
            UserInfoExt authorNew = targetDao.load(__key);
            // The author and its key are updated together under the lock, so other threads never
            // see a mismatched pair.
            synchronized (this) {
                author = authorNew;
                author__resolvedKey = __key;
            }
        }
        return author;
    }

    /**
     * Derives authorId from the user and marks it resolved, so getAuthor returns it without a
     * load; null clears both.
     */
    public void setAuthor(UserInfoExt author) {
        synchronized (this) {
            this.author = author;
            authorId = (author == null) ? null : author.getUserId();
            author__resolvedKey = authorId;
        }
    }

    private Long replyAuthor__resolvedKey;

    public UserInfoExt getReplyAuthor() {
        Long __key = this.replyAuthorId;
        // Same rule as getAuthor: reload only with a session, otherwise return the cached reply
        // author.
        if (replyAuthor__resolvedKey == null || !replyAuthor__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                return replyAuthor;
            }
            final DaoSession daoSession = this.daoSession;
            UserInfoExtDao targetDao = daoSession.getUserInfoExtDao();
            UserInfoExt replyAuthorNew = targetDao.load(__key);
            synchronized (this) {
                replyAuthor = replyAuthorNew;
                replyAuthor__resolvedKey = __key;
            }
        }
        return replyAuthor;
    }

    public void setReplyAuthor(UserInfoExt replyAuthor) {
        synchronized (this) {
            this.replyAuthor = replyAuthor;
            replyAuthorId = (replyAuthor == null) ? null : replyAuthor.getUserId();
            replyAuthor__resolvedKey = replyAuthorId;
        }
    }

    /*
	 * server converter
	 */
	public CommentInfoExt(final CommentInfo info) {
		super();
		// A null info leaves every field null and every flag false.
		if(info == null) {
			return;
		} else {
			setCommentId(info.getCommentId());
			
			// Cleanup runs in order: span tags removed, empty paragraphs dropped, trailing
			// <p><br/></p> runs cut, <p> removed and </p> turned into <br/>, then all trailing
			// <br/> cut. For example, "<p>Hi</p><p>there</p>" becomes "Hi<br/>there". The cleaned
			// text replaces the content inside info itself.
			if(info.getContent() != null) {
				info.setContent(info.getContent().replaceAll("<span>", "").replaceAll("</span>", "")
						.replaceAll("<p></p>", "").replaceAll("(<p><br/></p>)+$", "")
						.replaceAll("<p>", "").replaceAll("</p>", "<br/>")
						.replaceAll("(<br/>)+$", ""));
			}
			setContent(info.getContent());
			
			setCreateTime(info.getCreateTime());
			// setAuthor derives authorId and marks it resolved. setAuthorId then overwrites
			// authorId with the id from info's author, so getAuthor reloads only when a session is
			// attached and the two ids differ. info must carry an author.
			setAuthor(new UserInfoExt(info.getAuthor()));
			setAuthorId(info.getAuthor().getUserId());
			setReplyId(info.getReplyId());
			
			if(info.getReplyContent() != null) {
				// Reply text uses newlines instead of <br/> and keeps the trailing one, so
				// "<p>a</p><p>b</p>" becomes "a\nb\n"; this cleaned text is also written back into
				// info.
				info.setReplyContent(info.getReplyContent().replaceAll("<p>", "").replaceAll("</p>", "\n"));
			}
			setReplyContent(info.getReplyContent());
			
			setReplyAuthor(new UserInfoExt(info.getReplyAuthor()));
			// Overwrites the id setReplyAuthor just derived; a missing reply author stores 0
			// rather than null.
			setReplyAuthorId(info.getReplyAuthor() == null ? 0L : info.getReplyAuthor().getUserId());
			setReplyTime(info.getReplyTime());
			setProductId(info.getProductId());
			setProductAuthorId(info.getProductAuthorId());
			
			// floorIndex, isAll and isOnly are not set by this constructor and stay null.
			setLiked(info.isLiked());
			setLikeCount(info.getLikeCount());
			setHot(info.isHot());
			setAuthorFlag(info.isAuthor());
		
		}
	}
	
	/**
	 * Converts elements in order. A null list throws NullPointerException, and a null element
	 * becomes an empty entity.
	 */
	public static List<CommentInfoExt> fromInfoList(final List<CommentInfo> infoList) {
		List<CommentInfoExt> list = new ArrayList<>();
		for(CommentInfo info: infoList) {
			list.add(new CommentInfoExt(info));
		}
		
		return list;
	}

	public boolean isAuthor() {
		return authorFlag;
	}

	public void setAuthorFlag(boolean authorFlag) {
		this.authorFlag = authorFlag;
	}

	public boolean isLiked() {
		return liked;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public boolean isHot() {
		return hot;
	}

	public void setHot(boolean hot) {
		this.hot = hot;
	}

	/**
	 * Uses commentId alone, which stays consistent with equals because every equal pair shares the
	 * same commentId.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((commentId == null) ? 0 : commentId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CommentInfoExt other = (CommentInfoExt) obj;
		// With a null commentId the result depends only on the other commentId being null too, and
		// hot is not compared. Otherwise both commentId and hot must match, so the same comment
		// with different hot flags compares unequal.
		if (commentId == null) {
			return other.commentId == null;
		} else if (!commentId.equals(other.commentId))
			return false;
		if (hot != other.hot)
			return false;
		
		return true;
	}

	@Override
	public String toString() {
		// Prints cached author objects without loading them and leaves out the liked, likeCount,
		// hot and authorFlag fields.
		return "CommentInfoExt [commentId=" + commentId + ", content="
				+ content + ", createTime=" + createTime + ", authorId="
				+ authorId + ", replyId=" + replyId + ", replyContent="
				+ replyContent + ", replyAuthorId=" + replyAuthorId
				+ ", replyTime=" + replyTime + ", productId=" + productId
				+ ", productAuthorId=" + productAuthorId + ", floorIndex="
				+ floorIndex + ", isAll=" + isAll + ", isOnly=" + isOnly
				+ ", author=" + author + ", author__resolvedKey="
				+ author__resolvedKey + ", replyAuthor=" + replyAuthor
				+ ", replyAuthor__resolvedKey=" + replyAuthor__resolvedKey + "]";
	}
	
}
