/*
 * Describes one recommended user: the author object, like and follower counts, whether the viewer
 * follows them, and a list of IconInfo entries. Each IconInfo pairs an image string with a post
 * id.
 */
package com.aldator.talicaiclient.model.bean;

import com.aldator.domain.network.UserBean;

import java.util.List;

public class RecomUserBean extends Entity {

    private UserBean author;
    private int collect_like_count;
    private int follower_count;
    private boolean is_followed;
    /**
     * Stored and returned by reference, exactly as given, and null when never set.
     */
    private List<IconInfo> list;

    public UserBean getAuthor() {
        return author;
    }

    public void setAuthor(UserBean author) {
        this.author = author;
    }

    public int getCollect_like_count() {
        return collect_like_count;
    }

    public void setCollect_like_count(int collect_like_count) {
        this.collect_like_count = collect_like_count;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public boolean isIs_followed() {
        return is_followed;
    }

    public void setIs_followed(boolean is_followed) {
        this.is_followed = is_followed;
    }

    public List<IconInfo> getList() {
        return list;
    }

    public void setList(List<IconInfo> list) {
        this.list = list;
    }

    /**
     * IconInfo is an inner, non-static class, so each instance needs an enclosing RecomUserBean.
     * Java code elsewhere can create one only through an outer instance, as outer.new IconInfo().
     */
    public class IconInfo{
        private String image;
        private long post_id;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public long getPost_id() {
            return post_id;
        }

        public void setPost_id(long post_id) {
            this.post_id = post_id;
        }
    }
}
