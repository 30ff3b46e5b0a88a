/*
 * Turns note comments and section headings into rows for a multi-type list. As a MultiItemEntity,
 * each row reports its itemType so the adapter can pick a layout. A row built from a comment has a
 * null replyTitle, and one built from a ReplyTitle has a null comment, though the setters can
 * change either later. covert wraps a whole batch at one type, and the divider flag stays false
 * until the caller sets it.
 */
package com.aldator.talicaiclient.model.bean.local;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldator.domain.network.NoteCommentInfo;

import java.util.ArrayList;
import java.util.List;

public class NoteReplyListInfo implements MultiItemEntity{

    /**
     * 常规，标题
     */
    public static final int TITLE_NORMAL = 1;
    /**
     * 按顺序排列的标题
     */
    public static final int TITLE_SORT = 2;
    /**
     * 精选回帖
     */
    public static final int REPLY_HOT = 3;
    /**
     * 全部回帖
     */
    public static final int REPLY_ALL = 4;
    /**
     * 一般的回复comment
     */
    public static final int REPLY_COMMENT = 5;

    /**
     * 父comment（被回复的comment）
     */
    public static final int REPLY_COMMENT_FATHER = 6;

    private NoteReplyListInfo.ReplyTitle replyTitle;
    private NoteCommentInfo comment;
    private boolean isHideDivider;
    /**
     * Expected to be one of the constants above, but any int is stored and returned unchecked.
     */
    private int itemType;

    public NoteReplyListInfo(NoteCommentInfo comment, int itemType) {
        this.comment = comment;
        this.itemType = itemType;
    }

    public NoteReplyListInfo(NoteReplyListInfo.ReplyTitle replyTitle, int itemType) {
        this.replyTitle = replyTitle;
        this.itemType = itemType;
    }

    /**
     * Never returns null: a null list gives an empty result. Order is kept and every row gets the
     * same type, so three comments with REPLY_HOT become three REPLY_HOT rows.
     */
    public static List<NoteReplyListInfo> covert(List<NoteCommentInfo> list, int itemType) {
        List<NoteReplyListInfo> results = new ArrayList<>();
        if (list != null) {
            for (NoteCommentInfo comment : list) {
                results.add(new NoteReplyListInfo(comment, itemType));
            }
        }
        return results;
    }

    public NoteCommentInfo getComment() {
        return comment;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public ReplyTitle getReplyTitle() {
        return replyTitle;
    }

    public boolean isHideDivider() {
        return isHideDivider;
    }

    public void setComment(NoteCommentInfo comment) {
        this.comment = comment;
    }

    public void setHideDivider(boolean hideDivider) {
        isHideDivider = hideDivider;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setReplyTitle(ReplyTitle replyTitle) {
        this.replyTitle = replyTitle;
    }

    /**
     * Heading data for a title row; title starts null and isShowDivider starts false until set.
     */
    public static class ReplyTitle {
        private String title;
        private boolean isShowDivider;

        public String getTitle() {
            return this.title;
        }

        public boolean isShowDivider() {
            return this.isShowDivider;
        }

        public void setShowDivider(boolean showDivider) {
            this.isShowDivider = showDivider;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
