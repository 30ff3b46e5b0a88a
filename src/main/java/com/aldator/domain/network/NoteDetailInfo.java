/*
 * Describes one note: its author, content, creation and note times, comment count, collected flag,
 * a status code, a message, and a list of NoteEditInfo items. NoteParamBean's constructor copies
 * from NoteEditInfo, so each of these items can be turned into a NoteParamBean. All members are
 * plain fields behind getters and setters, with no validation.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class NoteDetailInfo implements Serializable {
    private UserBean author;
    private boolean collected;
    /**
     * comment_count is set on its own; no list here is counted to produce it.
     */
    private int comment_count;
    private String content;
    /**
     * create_time and note_time are separate longs with no unit or order checked; either reads 0
     * when unset.
     */
    private long create_time;
    /**
     * Null until set; the setter stores the given list reference unchanged.
     */
    private List<NoteEditInfo> items;
    private String message;
    private long note_id;
    private long note_time;
    /**
     * status is a bare int, 0 by default; no allowed values are checked here.
     */
    private int status;

    public UserBean getAuthor() {
        return author;
    }

    public void setAuthor(UserBean author) {
        this.author = author;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public List<NoteEditInfo> getItems() {
        return items;
    }

    public void setItems(List<NoteEditInfo> items) {
        this.items = items;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getNote_id() {
        return note_id;
    }

    public void setNote_id(long note_id) {
        this.note_id = note_id;
    }

    public long getNote_time() {
        return note_time;
    }

    public void setNote_time(long note_time) {
        this.note_time = note_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
