/*
 * The outer class has no fields of its own and serves only to hold the nested Rec class. Rec is a
 * serializable record of a topic: avatar, follow flag, name, follower count and post count. Its
 * values are returned exactly as set.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class TopicGroundBean implements Serializable {
    /**
     * Each field is private and reached only through its getter and setter.
     */
    public static class Rec implements Serializable {
        private String avatar;
        /**
         * The setter here is setFollowed, unlike TopicBean's setIsFollowed.
         */
        private boolean followed;
        /**
         * Both counts are Strings here, whereas TopicBean keeps them as ints, so converting
         * between the two needs parsing.
         */
        private String followerCount;
        private String name;
        private String postsCount;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isFollowed() {
            return followed;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public String getFollowerCount() {
            return followerCount;
        }

        public void setFollowerCount(String followerCount) {
            this.followerCount = followerCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPostsCount() {
            return postsCount;
        }

        public void setPostsCount(String postsCount) {
            this.postsCount = postsCount;
        }
    }
}
