/*
 * Holds one post as a local entity, built either from a network PostInfo (with author and topic
 * wrapped as UserInfoExt and TopicInfoExt) or from stored column values, with getters that
 * substitute defaults for several null columns. Author and topic are to-one links kept as an id
 * plus a cached object, and the cache is reloaded through the attached DaoSession whenever the id
 * no longer matches the key it was loaded for. __setDaoSession must run with a non-null session
 * before delete, update or refresh, which otherwise throw DaoException. Equality and hashing use
 * postId alone.
 */
package com.aldator.domain.gen;

import android.text.TextUtils;

import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.VoteOptionBean;
import com.aldator.domain.temporary.AdvertisingBean;
import com.aldator.domain.temporary.ChannelBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import app.dao.session.DaoSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostInfoExt implements Serializable {

    /**
     * Local row key, separate from postId; equals and hashCode ignore it.
     */
    private Long id;
    private Long postId;
    private String title;
    private String content;
    private String icons;
    private String url;
    private Long createTime;
    private Long extraUpdateTime;
    /**
     * Only the PostInfo constructor, the column constructor and setters write these Integer flags;
     * isFeatured and isSticky are stored as 1 or 0 rather than Boolean.
     */
    private Integer status;
    private Integer isFeatured;
    private Integer isSticky;
    private Integer viewCount;
    private Integer commentCount;
    private Integer collectCount;
    private Integer type;
    private Boolean isCollect;
    private Long authorId;
    private Long groupId;
    private String groupName;
    private String groupAvatar;
    private Long topicId;
    private String desc;
    private int investStage;
    private boolean isLiked;
    private boolean isFollowed;
    private int likeCount;
    private boolean canReward;
    private boolean isRewarded;
    private int rewardCount;
    private int rewardTotal;
    private boolean isAuthor;
    /**
     * Public and also reachable through getAd and setAd; both paths touch the same field.
     */
    public AdvertisingBean advertisingBean;

    /**
     * Set only by the PostInfo constructor or their setters; the column constructor leaves them
     * null.
     */
    private List<String> labels;
    private ChannelBean channel;
    private VoteOptionBean vote;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PostInfoExtDao myDao;

    private UserInfoExt author;
    /**
     * Holds the authorId value the cached author was last loaded or set for; null means not yet
     * resolved, which makes getAuthor try a load when a session is attached.
     */
    private Long author__resolvedKey;


    public PostInfoExt() {
    }

    /**
     * Keeps one output per input, in order: a null element becomes an entity with all fields unset
     * rather than being skipped. A null list throws NullPointerException from the loop.
     */
    public static List<PostInfoExt> convert(List<PostInfo> posts) {
        List<PostInfoExt> infos = new ArrayList<>();
        for (PostInfo one : posts) {
            if (one != null) {
                one.getStatus();
            }
            infos.add(new PostInfoExt(one));
        }
        return infos;
    }

    /**
     * With a null post every field keeps its default, so the entity has null ids and getType still
     * reports 1. The author is cached here without setting author__resolvedKey, so once a session
     * is attached getAuthor reloads it by authorId.
     */
    public PostInfoExt(PostInfo post) {
        if (post != null) {
            this.postId = post.getPostId();
            this.title = post.getTitle();
            this.content = post.getContent();
            this.icons = post.getIcons();
            this.url = post.getUrl();
            this.createTime = post.getCreateTime();
            this.extraUpdateTime = post.getExtraUpdateTime();
            this.status = post.getStatus();
            this.isFeatured = post.isFeatured() ? 1 : 0;
            this.isSticky = post.isSticky() ? 1 : 0;
            this.viewCount = post.getViewCount();
            this.commentCount = post.getCommentCount();
            this.collectCount = post.getCollectCount();
            if (post.getAuthor() != null) {
                this.author = new UserInfoExt(post.getAuthor());
                this.authorId = post.getAuthor().getUserId();
            }
            this.groupId = post.getGroupId();
            this.groupName = post.getGroupName();
            this.groupAvatar = post.getGroupAvatar();
            this.isCollect = post.isCollected();
            // Goes through setTopic so topicId and topic__resolvedKey match the wrapped topic and
            // getTopic will not reload it.
            if (post.getTopic() != null) {
                this.setTopic(new TopicInfoExt(post.getTopic()));
            }
            this.desc = post.getDesc();
            this.investStage = post.getInvestStage();
            this.isLiked = post.isLiked();
            this.isFollowed = post.isFollowed();
            this.likeCount = post.getLikeCount();
            this.type = post.getType();
            this.canReward = post.isCanReward();
            this.isRewarded = post.isRewarded();
            this.rewardCount = post.getRewardCount();
            this.rewardTotal = post.getRewardTotal();
            this.isAuthor = post.getIsAuthor();
            this.advertisingBean = post.getAd();

            this.labels = post.getLabels();
            this.channel = post.getChannel();
            this.vote = post.getVote();
        }
    }

    public PostInfoExt(Long id) {
        this.id = id;
    }

    /**
     * Restores the stored columns only; collectCount, groupAvatar, desc, the like and reward
     * values and the cached author and topic stay at their defaults until set or resolved.
     */
    public PostInfoExt(Long id, Long postId, String title, String content, String icons, String url, Long createTime, Long extraUpdateTime, Integer status, Integer isFeatured, Integer isSticky, Integer viewCount, Integer commentCount, Integer type, Boolean isCollect, Long authorId, Long groupId, String groupName,  Long topicId) {
        this.id = id;
        this.postId = postId;
        this.title = title;
        this.content = content;
        this.icons = icons;
        this.url = url;
        this.createTime = createTime;
        this.extraUpdateTime = extraUpdateTime;
        this.status = status;
        this.isFeatured = isFeatured;
        this.isSticky = isSticky;
        this.viewCount = viewCount;
        this.commentCount = commentCount;
        this.type = type;
        this.isCollect = isCollect;
        this.authorId = authorId;
        this.groupId = groupId;
        this.groupName = groupName;
        this.topicId = topicId;
    }

    /**
     * myDao follows the session, so passing null detaches the entity and later delete, update or
     * refresh calls throw.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPostInfoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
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

    public String getIcons() {
        return icons;
    }

    public void setIcons(String icons) {
        this.icons = icons;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getExtraUpdateTime() {
        return extraUpdateTime;
    }

    public void setExtraUpdateTime(Long extraUpdateTime) {
        this.extraUpdateTime = extraUpdateTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public Integer getIsSticky() {
        return isSticky;
    }

    public void setIsSticky(Integer isSticky) {
        this.isSticky = isSticky;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getCollectCount() {
        // A missing count is reported as 0, so callers never unbox a null here.
        return collectCount == null ? 0 : collectCount;
    }

    public void setCollectCount(Integer collectCount) {
        this.collectCount = collectCount;
    }

    public Integer getType() {
        // Null reads as 1, and setType also stores 1 for null, so this getter returns 1 in place
        // of null.
        return this.type == null ? 1 : this.type;
    }

    public void setType(Integer type) {
        this.type = type == null ? 1 : type;
    }

    /**
     * getCollect and getIsCollect, and their setters, are two names for the same isCollect field.
     */
    public Boolean getCollect() {
        return this.isCollect;
    }

    public void setCollect(Boolean collect) {
        this.isCollect = collect;
    }

    public Boolean getIsCollect() {
        return this.isCollect;
    }

    public void setIsCollect(Boolean collect) {
        this.isCollect = collect;
    }

    public Long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }

    public Long getGroupId() {
        // A null group id is reported as 0 and a null name as the empty string.
        return groupId == null ? 0 : groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName == null ? "" : groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Long getTopicId() {
        return topicId;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public UserInfoExt getAuthor() {
        // Example: author loaded for authorId 5 has resolvedKey 5, so later calls return the
        // cache; after setAuthorId(7) the keys differ and the next call loads id 7. Without a
        // session the stale cached author is returned unchanged.
        Long __key = this.authorId;
        if (author__resolvedKey == null || !author__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                return author;
            }
            UserInfoExtDao targetDao = daoSession.getUserInfoDao();
            // The load runs outside the lock; only the pair of assignments below is done together,
            // so author and its resolved key are never seen half updated by other synchronized
            // code on this object.
            UserInfoExt authorNew = targetDao.load(__key);
            synchronized (this) {
                author = authorNew;
            	author__resolvedKey = __key;
            }
        }
        return author;
    }

    /**
     * Updates the object, authorId and resolved key together so getAuthor treats the new author as
     * already loaded; passing null clears all three.
     */
    public void setAuthor(UserInfoExt author) {
        synchronized (this) {
            this.author = author;
            authorId = author == null ? null : author.getUserId();
            author__resolvedKey = authorId;
        }
    }


    private TopicInfoExt topicInfo;
    private Long topic__resolvedKey;

    /**
     * Reads and writes the cached topic directly without touching topicId or topic__resolvedKey,
     * so a topic set this way can be replaced by a reload in getTopic when a session is attached.
     */
    public TopicInfoExt getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(TopicInfoExt topic) {
        this.topicInfo = topic;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public TopicInfoExt getTopic() {
        // Same lazy pattern as getAuthor, keyed on topicId and loaded through the session's topic
        // DAO.
        Long __key = this.topicId;
        if (topic__resolvedKey == null || !topic__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                return topicInfo;
            }
            TopicInfoExtDao targetDao = daoSession.getTopicInfoDao();
            TopicInfoExt topicNew = targetDao.load(__key);
            synchronized (this) {
                topicInfo = topicNew;
                topic__resolvedKey = __key;
            }
        }
        return topicInfo;
    }

    /**
     * Keeps topicInfo, topicId and topic__resolvedKey in step; the PostInfo constructor relies on
     * this to avoid a reload.
     */
    public void setTopic(TopicInfoExt topic) {
        synchronized (this) {
            this.topicInfo = topic;
            topicId = topic == null ? null : topic.getTopicId();
            topic__resolvedKey = topicId;
        }
    }

    /**
     * convenient call for {@link AbstractDao#delete(Object)}
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * convenient call for {@link AbstractDao#update(Object)}
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * convenient call for {@link AbstractDao#refresh(Object)}
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    @Override
    public String toString() {
        // Prints the cached author and topic as they are, without resolving them through the
        // session.
        return "PostInfoExt{" +
                "id=" + id +
                ", postId=" + postId +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", icons='" + icons + '\'' +
                ", url='" + url + '\'' +
                ", createTime=" + createTime +
                ", extraUpdateTime=" + extraUpdateTime +
                ", status=" + status +
                ", isFeatured=" + isFeatured +
                ", isSticky=" + isSticky +
                ", viewCount=" + viewCount +
                ", commentCount=" + commentCount +
                ", type=" + type +
                ", isCollect=" + isCollect +
                ", authorId=" + authorId +
                ", groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", topicId=" + topicId +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                ", author=" + author +
                ", author__resolvedKey=" + author__resolvedKey +
                ", topic=" + topicInfo +
                ", topic__resolvedKey=" + topic__resolvedKey +
                '}';
    }

    public String getDesc() {
        // Falls back when desc is null or empty: with icons present it returns a fixed label
        // string, otherwise the empty string, so the result is never null. Example: desc "", icons
        // "a.png" gives the label; desc "", icons null gives "".
        if (!TextUtils.isEmpty(desc)) {
            return desc;
        } else {
            return TextUtils.isEmpty(getIcons()) ? "" : "『查看图片』";
        }
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public int getInvestStage() {
        return investStage;
    }

    public void setInvestStage(int investStage) {
        this.investStage = investStage;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(boolean followed) {
        isFollowed = followed;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isCanReward() {
        return canReward;
    }

    public void setCanReward(boolean canReward) {
        this.canReward = canReward;
    }

    public boolean isRewarded() {
        return isRewarded;
    }

    public void setIsRewarded(boolean rewarded) {
        isRewarded = rewarded;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getRewardTotal() {
        return rewardTotal;
    }

    public void setRewardTotal(int rewardTotal) {
        this.rewardTotal = rewardTotal;
    }

    public boolean getIsAuthor() {
        return this.isAuthor;
    }

    public void setIsAuthor(boolean author) {
        isAuthor = author;
    }

    /**
     * Two entities are equal when their postId values are equal, including both null; id and all
     * other fields are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PostInfoExt other = (PostInfoExt) obj;
        if (postId == null) {
            if (other.postId != null)
                return false;
        } else if (!postId.equals(other.postId))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses postId only, matching equals. Example: postId null gives 31 * 1 + 0 = 31.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((postId == null) ? 0 : postId.hashCode());
        return result;
    }

    public AdvertisingBean getAd() {
        return advertisingBean;
    }

    public void setAd(AdvertisingBean advertisingBean) {
        this.advertisingBean = advertisingBean;
    }

    public ChannelBean getChannel() {
        return channel;
    }

    public void setChannel(ChannelBean channel) {
        this.channel = channel;
    }

    public VoteOptionBean getVote() {
        return vote;
    }

    public void setVote(VoteOptionBean vote) {
        this.vote = vote;
    }
}
