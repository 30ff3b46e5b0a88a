/*
 * Same shape as NoteReplyType but holding a CommentInfo. type takes DELETE through DELETE_PARENT,
 * and only commentInfo and type are set at construction.
 */
package com.aldator.talicaiclient.model.bean.event;

import com.aldator.domain.network.CommentInfo;

public class ReplyType {

    public static final int DELETE = 1;

    public static final int DELETE_CHILD = 2;

    public static final int REPLY = 3;

    public static final int REPLY_POST = 4;

    public static final int REPLY_FINISH = 5;

    public static final int DELETE_PARENT = 6;

    public CommentInfo commentInfo;

    /**
     * delCount and delType start at 0, so a caller must assign them after creating the event.
     */
    public int delCount;

    public int type;

    public int delType;


    public ReplyType(CommentInfo commentInfo, int type) {
        this.commentInfo = commentInfo;
        this.type = type;
    }
}
