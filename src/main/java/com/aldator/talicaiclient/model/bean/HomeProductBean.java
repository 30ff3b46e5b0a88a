/*
 * Models one entry of a home feed, which can be a post, topic, course, banner, service, notice or
 * other kind, and tells a multi-type list adapter which layout to use. The content kind is stored
 * in productType. getItemType turns that kind, together with hasImage, into a view type drawn from
 * the first block of constants. hasImage reads only the nested object that matches productType. An
 * entry can also hold further entries of the same class through posts and products.
 */
package com.aldator.talicaiclient.model.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;

import java.io.Serializable;
import java.util.List;

public class HomeProductBean implements MultiItemEntity, Serializable {
    /**
     * View types returned by getItemType. Post, topic and course kinds each get a pair that
     * differs only in whether the entry has an image. The values 10, 250, 251 and 255 are also
     * returned but have no constant in this block.
     */
    public static final int POST_CONTENT_NO_IMAGE = 0;
    public static final int POST_CONTENT_HAS_IMAGE = 1;
    public static final int TOPIC_CONTENT_NO_IMAGE = 2;
    public static final int TOPIC_CONTENT_HAS_IMAGE = 3;
    public static final int COURSE_CONTENT_NO_IMAGE = 4;
    public static final int COURSE_CONTENT_HAS_IMAGE = 5;
    public static final int AUDIO_COURSE_CONTENT_NO_IMAGE = 6;
    public static final int AUDIO_COURSE_CONTENT_HAS_IMAGE = 7;
    public static final int BANNER = 8;
    public static final int BANNERS = 9;
    public static final int SERVICE_MORE = 11;
    public static final int RECOM_TOPIC = 12;
    public static final int H5 = 13;
    public static final int DISCOVER = 14;
    public static final int POST_SET = 15;
    public static final int DAILY_CLOCK = 21;
    public static final int SERVICE = 51;

    /**
     * Content kinds stored in productType, which are separate from the view types above.
     * TYPE_SUBJECT is 10 while TYPE_SERVICE_MORE is 9. getItemType also handles 15, which has no
     * constant here, and maps any unlisted value to -1.
     */
    public static final int TYPE_POST = 1;
    public static final int TYPE_TOPIC = 2;
    public static final int TYPE_COURSE = 3;
    public static final int TYPE_AUDIO_COURSE = 4;
    public static final int TYPE_BANNER = 5;
    public static final int TYPE_SERVICE = 6;
    public static final int TYPE_RECOM_TOPIC = 7;
    public static final int TYPE_BANNERS = 8;
    public static final int TYPE_SUBJECT = 10;
    public static final int TYPE_SERVICE_MORE = 9;
    public static final int TYPE_H5 = 11;
    public static final int TYPE_DISCOVER = 12;
    public static final int TYPE_DAILY_CLOCK = 13;
    public static final int TYPE_CHANNEL = 250; // 频道
    public static final int TYPE_NOTICE = 251;
    public static final int TYPE_AD = 255;
    public static final int TYPE_OTHER = -1;

    private List<com.aldator.domain.temporary.AdvertisingBean> advertisingBeans;

    private CourseInfo audio_course;
    private BannerInfo banner;
    private List<BannerInfo> banners;
    private CourseInfo course;
    private List<GroupInfo> groups;
    private String description;
    private H5Bean item;
    private long last_id;
    private long last_position;
    private PostInfo post;
    /**
     * Child entries of the same class, so an entry can hold a list of entries, each of which gets
     * its own view type from its own productType.
     */
    private List<HomeProductBean> posts;
    private int productType;
    private List<HomeProductBean> products;
    private List<BannerInfo> services;
    private SubjectBean subject;
    private TopicInfo topic;
    private List<Integer> topicIds;
    private List<TopicInfo> topics;
    private boolean is_ad;
    private com.aldator.domain.temporary.AdvertisingBean notice;
    private List<InvestmentChannelBean> investmentChannelBeans;
    private String newTitle;
    private String discoverPage;
    private List<ClockBean> marks;
    private List<IndexNews> indexNews;

    public HomeProductBean() {
    }

    public List<com.aldator.domain.temporary.AdvertisingBean> getAdvertisingBeans() {
        return advertisingBeans;
    }

    public CourseInfo getAudio_course() {
        return this.audio_course;
    }

    public BannerInfo getBanner() {
        return this.banner;
    }

    public List<BannerInfo> getBanners() {
        return this.banners;
    }

    /**
     * Returns the list stored by setInvestmentChannelBeans, although the getter's name does not
     * match the setter's.
     */
    public List<InvestmentChannelBean> getChannelBeans() {
        return investmentChannelBeans;
    }

    public CourseInfo getCourse() {
        return this.course;
    }

    /**
     * Returns a fixed placeholder string only when description is null; an empty string is
     * returned as it is.
     */
    public String getDescription() {
        return description == null ? "『查看图片』" : description;
    }

    public String getDiscoverPage() {
        return discoverPage;
    }

    public List<GroupInfo> getGroups() {
        return this.groups;
    }

    public List<IndexNews> getIndexNews() {
        return indexNews;
    }

    public H5Bean getItem() {
        return this.item;
    }

    /**
     * Chooses the view type in two steps: productType picks the branch, then for posts, topics and
     * courses hasImage picks the no-image or has-image variant. For example, productType 1 with
     * non-empty post icons gives 1 (POST_CONTENT_HAS_IMAGE) and with empty icons gives 0, while
     * productType 6 gives 51 (SERVICE). Subject, ad, channel and notice return the raw numbers 10,
     * 255, 250 and 251, and an unknown kind gives -1. hasImage runs before the switch for every
     * kind, so for kinds 1 to 3 the matching post, topic or course must already be set.
     */
    @Override
    public int getItemType() {
        int product_type = getProductType();
        boolean has_img = hasImage();
        switch (product_type) {
            case TYPE_POST:
                return (has_img ? POST_CONTENT_HAS_IMAGE : POST_CONTENT_NO_IMAGE);
            case TYPE_TOPIC:
                return (has_img ? TOPIC_CONTENT_HAS_IMAGE : TOPIC_CONTENT_NO_IMAGE);
            case TYPE_COURSE:
                return (has_img ? COURSE_CONTENT_HAS_IMAGE : COURSE_CONTENT_NO_IMAGE);
            // hasImage is always false for an audio course, so this case always yields the no-image type.
            case TYPE_AUDIO_COURSE:
                return (has_img ? AUDIO_COURSE_CONTENT_HAS_IMAGE : AUDIO_COURSE_CONTENT_NO_IMAGE);
            case TYPE_BANNER:
                return BANNER;
            case TYPE_BANNERS:
                return BANNERS;
            case TYPE_SERVICE:
                return SERVICE;
            case TYPE_SERVICE_MORE:
                return SERVICE_MORE;
            case TYPE_RECOM_TOPIC:
                return RECOM_TOPIC;
            case TYPE_AD:
                return 255;
            case TYPE_SUBJECT:
                return 10;
            case TYPE_H5:
                return H5;
            case TYPE_DISCOVER:
                return DISCOVER;
            case TYPE_DAILY_CLOCK:
                return DAILY_CLOCK;
            case TYPE_CHANNEL:
                return 250;
            case TYPE_NOTICE:
                return 251;
            // 15 has no TYPE_ constant and shares its number with POST_SET, so for this entry the
            // content kind and the view type are both 15.
            case 15:
                return POST_SET;
            default:
                return -1;
        }
    }

    public long getLast_id() {
        return this.last_id;
    }

    public long getLast_position() {
        return this.last_position;
    }

    public List<ClockBean> getMarks() {
        return marks;
    }

    public String getNewTitle() {
        return newTitle;
    }

    public com.aldator.domain.temporary.AdvertisingBean getNotice() {
        return notice;
    }

    public PostInfo getPost() {
        return this.post;
    }

    public List<HomeProductBean> getPosts() {
        return this.posts;
    }

    public int getProductType() {
        return this.productType;
    }

    public List<HomeProductBean> getProducts() {
        return this.products;
    }

    public List<BannerInfo> getServices() {
        return this.services;
    }

    public SubjectBean getSubject() {
        return this.subject;
    }

    public TopicInfo getTopic() {
        return this.topic;
    }

    public List<Integer> getTopicIds() {
        return this.topicIds;
    }

    public List<TopicInfo> getTopics() {
        return this.topics;
    }

    /**
     * Checks the image field of the object that productType selects: post icons for 1, topic
     * avatar for 2 and course icon for 3. That object is dereferenced directly, so its getter must
     * not return null. TextUtils.isEmpty treats both null and "" as no image, and every other
     * kind, audio courses included, reports no image.
     */
    public boolean hasImage() {
        int product_type = getProductType();
        if (product_type == 1) {
            return !TextUtils.isEmpty(getPost().getIcons());
        } else if (product_type == 2) {
            return !TextUtils.isEmpty(getTopic().getAvatar());
        } else if (product_type == 3) {
            return !TextUtils.isEmpty(getCourse().getIcon());
        } else {
            if (product_type == 4) {
                return false;
            }
            return false;
        }
    }

    public boolean isIs_ad() {
        return is_ad;
    }

    public void setAdvertisingBeans(List<com.aldator.domain.temporary.AdvertisingBean> advertisingBeans) {
        this.advertisingBeans = advertisingBeans;
    }

    public void setAudio_course(CourseInfo audio_course) {
        this.audio_course = audio_course;
    }

    public void setBanner(BannerInfo banner) {
        this.banner = banner;
    }

    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
    }

    public void setCourse(CourseInfo course) {
        this.course = course;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscoverPage(String discoverPage) {
        this.discoverPage = discoverPage;
    }

    public void setGroups(List<GroupInfo> groups) {
        this.groups = groups;
    }

    public void setIndexNews(List<IndexNews> indexNews) {
        this.indexNews = indexNews;
    }

    public void setInvestmentChannelBeans(List<InvestmentChannelBean> investmentChannelBeans) {
        this.investmentChannelBeans = investmentChannelBeans;
    }

    public void setIs_ad(boolean is_ad) {
        this.is_ad = is_ad;
    }

    public void setItem(H5Bean item) {
        this.item = item;
    }

    public void setLast_id(long last_id) {
        this.last_id = last_id;
    }

    public void setLast_position(long last_position) {
        this.last_position = last_position;
    }

    public void setMarks(List<ClockBean> marks) {
        this.marks = marks;
    }

    public void setNewTitle(String newTitle) {
        this.newTitle = newTitle;
    }

    public void setNotice(com.aldator.domain.temporary.AdvertisingBean notice) {
        this.notice = notice;
    }

    public void setPost(PostInfo post) {
        this.post = post;
    }

    public void setPosts(List<HomeProductBean> posts) {
        this.posts = posts;
    }

    /**
     * Changing the kind changes what getItemType returns and which nested object hasImage reads.
     */
    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setProducts(List<HomeProductBean> products) {
        this.products = products;
    }

    public void setServices(List<BannerInfo> services) {
        this.services = services;
    }

    public void setSubject(SubjectBean subject) {
        this.subject = subject;
    }

    public void setTopic(TopicInfo topic) {
        this.topic = topic;
    }

    public void setTopicIds(List<Integer> topicIds) {
        this.topicIds = topicIds;
    }

    public void setTopics(List<TopicInfo> topics) {
        this.topics = topics;
    }

    /**
     * Sets only the post and the kind and leaves every other field null or zero. With productType
     * 1, getItemType reads post.getIcons(), so post must then be non-null.
     */
    public HomeProductBean(PostInfo post, int productType) {
        this.post = post;
        this.productType = productType;
    }
}
