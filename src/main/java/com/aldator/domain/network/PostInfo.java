/*
 * Feed item bean for posts and related entries that also serves as a multi-type list entity.
 * getType resolves the effective type, falling back to postType when the raw type is 0.
 * getItemType uses that type and hasImage to pick a view type for the list adapter. The text
 * getters getTitle and getDesc substitute fallbacks for missing values, and the remaining members
 * are plain field accessors. Nested PostInfo values in data and posts let one response carry a
 * post together with a list of posts of the same shape.
 */
package com.aldator.domain.network;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldator.domain.temporary.AdvertisingBean;
import com.aldator.domain.temporary.ChannelBean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("SpellCheckingInspection")
public class PostInfo implements Serializable, MultiItemEntity {

    /**
     * 对应接口返回数据
     * postType (type返回0的时候，按照此类型判断)
     *  type:
     *      1 - 文章
     *      2 - 帖子
     *      -1 - 不绑定任何动作
     */
    public static final int TYPE_POST = 1;
    /**
     * Besides 1 and 2, getItemType also groups the unnamed types 3 and 4 with posts, and TYPE_MSG
     * is passed through as its own view type.
     */
    public static final int TYPE_TOPIC = 2;
    public static final int TYPE_OTHER = -1;
    public static final int TYPE_MSG = 255;

    /**
     * 对应itemType
     */
    public static final int POST_CONTENT_NO_IMAGE = 0;
    public static final int POST_CONTENT_HAS_IMAGE = 1;
    public static final int TOPIC_CONTENT_NO_IMAGE = 2;
    public static final int TOPIC_CONTENT_HAS_IMAGE = 3;

    /**
     * A nested bean of this same class, read and written only through getData and setData; no
     * other member consults it.
     */
    private PostInfo data;

    private long postId;

    private long topicId;

    private String title;

    private String desc;

    private String icons;

    /**
     * Raw type as received; 0 means unset, and getType then answers with postType instead.
     */
    private int type;

    private int status;

    private UserBean author;

    private boolean isHide;

    private List<String> labels;

    private double debug;

    private List<PostInfo> posts;

    private TopicInfo topic;

    private VoteOptionBean vote;

    private List<String> imgUrlList;

    private List<String> imagePaths;

    private String content;

    private String url;

    private long createTime;

    /**
     * Kept apart from createTime and productcreateTime; each has its own accessors, and none of
     * them feeds another.
     */
    private long create_time;

    private long commentTime;

    private int commentCount;

    private int collectCount;

    private int likeCount;

    private int viewCount;

    private int rewardTotal;

    private int investStage;


    //是否已打赏
    private boolean isRewarded;

    private boolean isCollected;

    private boolean isLiked;

    private boolean isFollowed;

    private boolean isAuthor;

    private boolean isAnonymous;

    /**
     * Both featured getters OR this flag with isFeatured, so the item counts as featured when
     * either one is true.
     */
    private boolean is_featured;

    private boolean isFeatured;
    private boolean isSticky;

    /**
     * Public, so it can be reached directly as well as through getAd and setAd, which use this
     * same field.
     */
    public AdvertisingBean advertisingBean;//广告字段
    private ChannelBean channel;//所属频道

    private int temptType;//用来区分列表类型

    private boolean push;//是否已经推送到订阅(true为已推送)
    private boolean canReward;//是否可打赏

    //圈子
    private long groupId;

    private long extraUpdateTime;

    private String groupName;

    private String groupAvatar;

    private boolean is_recommend;

    private int rewardCount;

    public boolean isIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(boolean is_recommend) {
        this.is_recommend = is_recommend;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setIs_featured(boolean is_featured) {
        this.is_featured = is_featured;
    }

    /**
     * Writes is_featured, the same field as setIs_featured; the value still shows up in
     * isFeatured() because that getter ORs both flags.
     */
    public void setIsFeatured(boolean is_featured) {
        this.is_featured = is_featured;
    }


    private long productcreateTime;

    /**
     * Defaults to TYPE_POST, so an item whose type stays 0 and whose postType is never set is
     * treated as type 1.
     */
    private int postType = TYPE_POST;

    @Override
    public int getItemType() {
        // Works on the resolved type, so the postType fallback also applies here.
        int type = getType();
        boolean hasImage = hasImage(type);
        switch (type) {
            case TYPE_POST:
            case TYPE_TOPIC:
            // Types 3 and 4 have no named constant but share the post layouts with types 1 and 2;
            // only the icons decide between the two layouts, e.g. type 2 with icons set gives
            // POST_CONTENT_HAS_IMAGE (1).
            case 3:
            case 4:
                return hasImage ? POST_CONTENT_HAS_IMAGE : POST_CONTENT_NO_IMAGE;

            case TYPE_MSG:
                // Message items use 255 itself as their view type instead of one of the four
                // layout constants.
                return TYPE_MSG;
        }
        // Any other type, e.g. -1 or 5, ends here as TYPE_OTHER (-1).
        return TYPE_OTHER;
    }

    /**
     * Judges the type passed in, not the stored one. Only types 1, 2 and 3 look at icons, so type
     * 4 always yields false and getItemType gives it POST_CONTENT_NO_IMAGE.
     */
    public boolean hasImage(int type) {
        boolean hasImage;
        switch (type) {
            case TYPE_POST:
            case TYPE_TOPIC:
            case 3:
                // TextUtils.isEmpty treats null and "" alike, so either one counts as having no
                // image.
                hasImage = !TextUtils.isEmpty(getIcons());
                break;
            default:
                hasImage = false;
                break;
        }
        return hasImage;
    }

    public PostInfo getData() {
        return data;
    }

    public void setData(PostInfo data) {
        this.data = data;
    }

    public AdvertisingBean getAd() {
        return advertisingBean;
    }

    public void setAd(AdvertisingBean ad) {
        this.advertisingBean = ad;
    }

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public int getTemptType() {
        return temptType;
    }

    public void setTemptType(int temptType) {
        this.temptType = temptType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    /**
     * The only setter for isAnonymous, which isAnonymous() reads.
     */
    public void setiIsAnonymous(boolean anonymous) {
        this.isAnonymous = anonymous;
    }

    public long getPostId() {
        return postId;
    }

    /**
     * The int overload widens to the long field, so both overloads store the same value.
     */
    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getInvestStage() {
        return investStage;
    }

    public void setInvestStage(int investStage) {
        this.investStage = investStage;
    }

    public int getType() {
        // Example: type 0 with postType 2 gives 2, while type 3 gives 3 whatever postType holds.
        return type == 0 ? postType : type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public boolean isIsSticky() {
        return isSticky;
    }

    /**
     * Reads the same field as isIsSticky; both names return the same flag.
     */
    public boolean isSticky() {
        return isSticky;
    }

    public void setIsSticky(boolean sticky) {
        isSticky = sticky;
    }

    public boolean isCanReward() {
        return canReward;
    }

    public void setCanReward(boolean canReward) {
        this.canReward = canReward;
    }

    public boolean isIsFeatured() {
        // True when either is_featured or isFeatured is set; isFeatured() below computes the same
        // result.
        return is_featured || isFeatured;
    }

    public boolean isFeatured() {
        return is_featured || isFeatured;
    }

    public double getDebug() {
        return debug;
    }

    public void setDebug(double debug) {
        this.debug = debug;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setIsHide(boolean isHide) {
        this.isHide = isHide;
    }

    public boolean isRewarded() {
        return isRewarded;
    }

    public void setIsRewarded(boolean isRewarded) {
        this.isRewarded = isRewarded;
    }

    public int getRewardTotal() {
        return rewardTotal;
    }

    public void setRewardTotal(int rewardTotal) {
        this.rewardTotal = rewardTotal;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setIsCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        // A null title comes back as "", so callers can use it without a null check.
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserBean getAuthor() {
        return author;
    }

    public void setAuthor(UserBean author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getProductcreateTime() {
        return productcreateTime;
    }

    public void setProductcreateTime(long productcreateTime) {
        this.productcreateTime = productcreateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(boolean isAuthor) {
        this.isAuthor = isAuthor;
    }

    public List<PostInfo> getPosts() {
        return posts;
    }

    public void setPosts(List<PostInfo> posts) {
        this.posts = posts;
    }

    public TopicInfo getTopic() {
        return topic;
    }

    public void setTopic(TopicInfo topic) {
        this.topic = topic;
    }

    public String getDesc() {
        // Checks the raw type field, not getType, so a type-0 item whose postType is 4 does not
        // take this branch and goes through the fallback below.
        if (type == 4) {
            return desc;
        }
        // Order: a non-empty desc wins; otherwise an item with icons gets the fixed placeholder
        // label, and one without icons gets "". Example: desc null and icons set gives the label.
        return !TextUtils.isEmpty(desc) ? desc : TextUtils.isEmpty(getIcons()) ? "" : "『查看图片』";
    }

    public ChannelBean getChannel() {
        return channel;
    }

    public void setChannel(ChannelBean channel) {
        this.channel = channel;
    }

    public String getIcons() {
        return icons;
    }

    public void setIcons(String icons) {
        this.icons = icons;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }


    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }


    public List<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public VoteOptionBean getVote() {
        return vote;
    }

    public void setVote(VoteOptionBean vote) {
        this.vote = vote;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getExtraUpdateTime() {
        return extraUpdateTime;
    }

    public void setExtraUpdateTime(long extraUpdateTime) {
        this.extraUpdateTime = extraUpdateTime;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }
}
