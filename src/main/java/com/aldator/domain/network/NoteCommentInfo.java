/*
 * Serializable comment bean that can carry a list of child comments and the comment it replies to,
 * both of the same type, along with author, counts and flags. The liked state is held in two
 * fields, is_liked and liked; isLiked combines them, while setIsLiked writes both.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class NoteCommentInfo implements Serializable {
    private UserBean author;
    private List<NoteCommentInfo> children;
    /**
     * Set independently of children; nothing here keeps it equal to children.size().
     */
    private int children_num;
    private long comment_id;
    private String content;
    private long create_time;
    private boolean is_author;
    private boolean is_liked;
    private boolean is_parent;
    private boolean liked;
    private int likes;
    private long note_id;
    /**
     * A reference to another comment object rather than only an id; reply_id is set separately,
     * and the two are not tied together here.
     */
    private NoteCommentInfo replied;
    private long reply_id;
    private int status;

    public UserBean getAuthor() {
        return this.author;
    }

    public List<NoteCommentInfo> getChildren() {
        return this.children;
    }

    public int getChildren_num() {
        return this.children_num;
    }

    public long getComment_id() {
        return this.comment_id;
    }

    public String getContent() {
        return this.content;
    }

    public long getCreate_time() {
        return this.create_time;
    }

    public int getLikes() {
        return this.likes;
    }

    public long getNote_id() {
        return this.note_id;
    }

    public NoteCommentInfo getReplied() {
        return this.replied;
    }

    public long getReply_id() {
        return this.reply_id;
    }

    public int getStatus() {
        return this.status;
    }

    public boolean isIs_author() {
        return this.is_author;
    }

    public boolean isIs_parent() {
        return this.is_parent;
    }

    public boolean isLiked() {
        // Returns true when either flag is set: with is_liked false and liked true the result is
        // true, and only both false gives false.
        if (!this.is_liked) {
            return this.liked;
        }
        return true;
    }

    public void setAuthor(UserBean author) {
        this.author = author;
    }

    public void setChildren(List<NoteCommentInfo> children) {
        this.children = children;
    }

    public void setChildren_num(int children_num) {
        this.children_num = children_num;
    }

    public void setComment_id(long comment_id) {
        this.comment_id = comment_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     * Writes both liked fields at once, so after this call they agree and isLiked returns the
     * given value.
     */
    public void setIsLiked(boolean is_liked) {
        this.is_liked = is_liked;
        this.liked = is_liked;
    }

    public void setIs_author(boolean is_author) {
        this.is_author = is_author;
    }

    public void setIs_parent(boolean is_parent) {
        this.is_parent = is_parent;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setNote_id(long note_id) {
        this.note_id = note_id;
    }

    public void setReplied(NoteCommentInfo replied) {
        this.replied = replied;
    }

    public void setReply_id(long reply_id) {
        this.reply_id = reply_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
