/*
 * Describes one comment: its author, text, creation time, image URL list, like count and flags,
 * and the product it belongs to. For replies it also holds the reply's author, content, id and
 * time. Two lists of the same class, children and comments, let one instance carry a tree of
 * further comments. Every member is a plain field behind a getter and setter, and none is computed
 * from another.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class CommentInfo implements Serializable {
    private UserBean author;
    /**
     * Null until set; the elements are CommentInfo again, so a recursive walk must stop at null or
     * empty lists.
     */
    private List<CommentInfo> children;
    /**
     * Stored apart from children, so the two can disagree: a children list of 3 with a
     * childrenTotal of 10 is accepted as is.
     */
    private int childrenTotal;
    private long commentId;
    /**
     * A second list of the same class alongside children; the two are independent, and setting one
     * leaves the other unchanged.
     */
    private List<CommentInfo> comments;
    private String content;
    private long createTime;
    private boolean hot;
    /**
     * The field and both accessors keep the underscore, which gives the bean property name
     * img_urls.
     */
    private List<String> img_urls;
    private boolean isAuthor;
    /**
     * likeCount and isLiked are set separately; setIsLiked(true) does not add 1 to likeCount.
     */
    private int likeCount;
    private boolean isLiked;
    private String name;
    private long productAuthorId;
    private long productId;
    private UserBean replyAuthor;
    private String replyContent;
    /**
     * replyId, replyTime, replyContent and replyAuthor are independent fields; 0 or null marks any
     * that were never set.
     */
    private long replyId;
    private long replyTime;
    /**
     * hot and sticky are independent flags, both false until set.
     */
    private boolean sticky;

    public UserBean getAuthor() {
        return author;
    }

    public void setAuthor(UserBean author) {
        this.author = author;
    }

    public List<CommentInfo> getChildren() {
        return children;
    }

    public void setChildren(List<CommentInfo> children) {
        this.children = children;
    }

    public int getChildrenTotal() {
        return childrenTotal;
    }

    public void setChildrenTotal(int childrenTotal) {
        this.childrenTotal = childrenTotal;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public List<CommentInfo> getComments() {
        return comments;
    }

    public void setComments(List<CommentInfo> comments) {
        this.comments = comments;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public List<String> getImg_urls() {
        return img_urls;
    }

    public void setImg_urls(List<String> img_urls) {
        this.img_urls = img_urls;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(boolean isAuthor) {
        this.isAuthor = isAuthor;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getProductAuthorId() {
        return productAuthorId;
    }

    public void setProductAuthorId(long productAuthorId) {
        this.productAuthorId = productAuthorId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public UserBean getReplyAuthor() {
        return replyAuthor;
    }

    public void setReplyAuthor(UserBean replyAuthor) {
        this.replyAuthor = replyAuthor;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public long getReplyId() {
        return replyId;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    public boolean isSticky() {
        return sticky;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }
}
