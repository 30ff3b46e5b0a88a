/*
 * Uses the same row model as NoteReplyListInfo, but built on CommentInfo instead of
 * NoteCommentInfo. Each row carries either a comment or a ReplyTitle, plus the itemType that
 * MultiItemEntity hands to the adapter to choose a layout. The type constants have the same values
 * as NoteReplyListInfo's, and covert again maps a batch of comments to rows of one type.
 */
package com.aldator.talicaiclient.model.bean.local;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldator.domain.network.CommentInfo;

import java.util.ArrayList;
import java.util.List;

public class ReplyListInfo implements MultiItemEntity {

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

    private CommentInfo comment;
    private ReplyTitle replyTitle;
    private boolean isHideDivider;

    /**
     * Stored as given; nothing checks that it matches one of the constants.
     */
    private int itemType;

    public ReplyListInfo(CommentInfo comment, int itemType) {
        this.comment = comment;
        this.itemType = itemType;
    }

    public ReplyListInfo(ReplyTitle replyTitle, int itemType) {
        this.replyTitle = replyTitle;
        this.itemType = itemType;
    }

    /**
     * A null input yields an empty list rather than null; each comment keeps its position and gets
     * itemType, so two comments with REPLY_ALL give two REPLY_ALL rows.
     */
    public static List<ReplyListInfo> covert(List<CommentInfo> list, int itemType) {
        List<ReplyListInfo> results = new ArrayList<>();
        if (list != null) {
            for (CommentInfo comment : list) {
                results.add(new ReplyListInfo(comment, itemType));
            }
        }
        return results;
    }

    public CommentInfo getComment() {
        return comment;
    }


    public ReplyTitle getReplyTitle() {
        return replyTitle;
    }

    public boolean isHideDivider() {
        return isHideDivider;
    }

    public void setComment(CommentInfo comment) {
        this.comment = comment;
    }

    public void setHideDivider(boolean hideDivider) {
        isHideDivider = hideDivider;
    }

    public void setReplyTitle(ReplyTitle replyTitle) {
        this.replyTitle = replyTitle;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int setItemType) {
        this.itemType = setItemType;
    }

    /**
     * A separate type from NoteReplyListInfo.ReplyTitle, so the two list models cannot share title
     * objects.
     */
    public static class ReplyTitle {
        private String title;
        private boolean isShowDivider;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isShowDivider() {
            return isShowDivider;
        }

        public void setShowDivider(boolean showDivider) {
            isShowDivider = showDivider;
        }
    }
}
