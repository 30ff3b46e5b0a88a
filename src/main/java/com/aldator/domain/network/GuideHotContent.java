/*
 * Serializable bean pairing a list of PostInfoExt posts with a total held as a String, not a
 * number, so callers have to parse it before any arithmetic.
 */
package com.aldator.domain.network;

import com.aldator.domain.gen.PostInfoExt;

import java.io.Serializable;
import java.util.List;

public class GuideHotContent implements Serializable {
    private List<PostInfoExt> posts;
    private String total;

    public List<PostInfoExt> getPosts() {
        return this.posts;
    }

    public String getTotal() {
        return this.total;
    }

    public void setPosts(List<PostInfoExt> posts) {
        this.posts = posts;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
