/*
 * Holds a timeline list plus a following count, recommended users, experts and banners, each
 * behind a getter and setter. Each timeline entry carries a numeric status code and a ProductBean
 * payload. getItemType turns the code into a view type, rewriting it in place for a few cases. The
 * two description methods build count suffixes from the entry's user lists. The TYPE_ constants
 * name the codes an entry may hold or be rewritten to.
 */
package com.aldator.talicaiclient.model.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.UserBean;

import java.util.List;

public class AttentionStatusBean extends Entity {
    public static final int TYPE_POST_NO_IMG = 0;
    public static final int TYPE_POST_HAS_IMG = 1;
    public static final int TYPE_TYPE_COLLECTION_POST = 3;
    public static final int TYPE_POST_NO_TITLE_NO_IMG = 4;
    public static final int TYPE_POST_NO_TITLE_HAS_IMG = 5;
    public static final int TYPE_CREATE_TOPIC = 10;
    public static final int TYPE_FOLLOW_TOPIC1 = 11;
    public static final int TYPE_FOLLOW_TOPIC = 12;
    public static final int TYPE_FOLLOW_TOPIC2 = 13;
    public static final int TYPE_FOLLOW_USER = 30;
    public static final int TYPE_EXPERT = 40;
    public static final int TYPE_USER_LEVEL = 41;
    public static final int TYPE_FUND1 = 50;
    public static final int TYPE_FUND = 51;
    public static final int TYPE_FUND2 = 52;
    public static final int TYPE_GOT_GIFT_POINT = 60;
    public static final int TYPE_RECOMMEND_USER = 70;
    public static final int TYPE_HOT_DISCUSSION = 71;
    public static final int TYPE_PUBLISH_NOTE = 80;
    public static final int TYPE_SELECTED_NOTE = 81;

    /**
     * 255 lies above every other code in the class, whose highest is 160, so it cannot collide
     * with any of them.
     */
    public static final int TYPE_UNKNOW = 0xff;

    private List<TimelineBean> timeline;
    private int following_total;
    private List<UserBean> mRecommendUsers;
    
    public List<BannerInfo> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
    }

    private List<BannerInfo> banners;
    
    public List<UserBean> getExperts() {
        return experts;
    }

    public void setExperts(List<UserBean> experts) {
        this.experts = experts;
    }

    private List<UserBean> experts;

    public int getFollowing_total() {
        return following_total;
    }

    public void setFollowing_total(int following_total) {
        this.following_total = following_total;
    }

    public List<UserBean> getRecommendUsers() {
        return mRecommendUsers;
    }

    public void setRecommendUsers(List<UserBean> mRecommendUsers) {
        this.mRecommendUsers = mRecommendUsers;
    }

    public List<TimelineBean> getTimeline() {
        return timeline;
    }

    public void setTimeline(List<TimelineBean> timeline) {
        this.timeline = timeline;
    }
    /**
     * These codes, along with TYPE_BANNERS, are further values status_type may hold, and
     * getItemType returns them unchanged. TYPE_DRATAREN is the one getItemType can produce itself.
     */
    public static final int TYPE_AC1000_START=100;
    public static final int TYPE_AC1000_4WEEK=101;
    public static final int TYPE_AC1001_START=110;
    public static final int TYPE_AC1001_3MONTH=111;
    public static final int TYPE_AC1005_START=120;
    public static final int TYPE_AC1005_3MONTH=121;
    public static final int TYPE_AC1006_START=130;
    public static final int TYPE_AC1006_3MONTH=131;
    public static final int TYPE_BANNERS=99;
    public static final int TYPE_DRATAREN=160;
    public static  class TimelineBean extends Entity implements MultiItemEntity {

        public String action_desc;
        public int status_type;
        public ProductBean products;
        public long create_time;
        public int action_type;
        public List<UserBean> users;
        public String id;
        public String product_desc;
        public boolean hide;

        /**
         * Reads users without a null check, so users must be set. For a follow-user entry, 5 users
         * gives " 等5人 关注了 " and 3 users gives " 关注了 ". For other types, 5 users gives " 等5人 " and
         * 3 users gives an empty string. Because it tests status_type, codes 31 and 32 only take
         * the follow-user branch after getItemType has rewritten them.
         */
        public String getAction_desc() {
            if (status_type == AttentionStatusBean.TYPE_FOLLOW_USER) {
                return users.size() > 3 ? String.format(" 等%d人 关注了 ", users.size()) : " 关注了 ";
            } else {
                return users.size() > 3 ? String.format(" 等%d人 ", users.size()) : "";
            }
        }
        /**
         * Requires products to be set. It tests the size of products.users but prints
         * products.total: 4 users with a total of 12 gives " 等12人", while null users or at most
         * three users gives an empty string.
         */
        public String getAction_desc1() {
            if (products.users!=null&&products.users.size() > 3) {
                return   String.format(" 等%d人",products.total);
            } else {
                return "";
            }
        }


        /**
         * Writes its result back into status_type, so getAction_desc and other readers see the new
         * value after the first call. Repeated calls return the same value, because rewritten
         * codes no longer enter these branches and code 1 is recomputed from the same first post.
         * Example: code 1 whose first post has no icons and type 2 becomes 4.
         */
        @Override
        public int getItemType() {
            // status types 31 and 32 are shown as followed users
            if(status_type==31||status_type==32){
                status_type=TYPE_FOLLOW_USER;
            }
            if(status_type==TYPE_POST_HAS_IMG){
                // A null or empty post list leaves code 1 unchanged.
                if(products.posts!=null&&!products.posts.isEmpty()){
                    PostInfo postInfo=products.posts.get(0);
                    if(TextUtils.isEmpty(postInfo.getIcons())){
                        if(postInfo.getType()==2){
                            status_type=TYPE_POST_NO_TITLE_NO_IMG;
                        }else {
                            status_type=TYPE_POST_NO_IMG;
                        }

                    }else {
                        if(postInfo.getType()==2){
                            status_type=TYPE_POST_NO_TITLE_HAS_IMG;
                        }else {
                            status_type=TYPE_POST_HAS_IMG;
                        }
                    }
                    // Post type 4 overrides the icon and title choice above and always maps to
                    // TYPE_DRATAREN.
                    if(postInfo.getType()==4){
                        status_type=TYPE_DRATAREN;
                    }
                }
            }
            return status_type;
        }
    }

    public static class ProductBean extends Entity{
        public List<ContentBean> data;
        public List<TopicBean> topics;
        public int total;
        public int type;
        public List<PostInfo> posts;
        public List<UserBean> users;
        public List<HomeProductBean> popular;
        public List<FundBean> funds;
        public List<NoteDetailInfo> notes;
        public LevelBean level;
        public List<BannerInfo> banners;
    }
}
