/*
 * Comment event for notes. type takes one of the six constants DELETE through DELETE_PARENT, and
 * the only constructor sets it together with the comment.
 */
package com.aldator.talicaiclient.model.bean.event;

import com.aldator.domain.network.NoteCommentInfo;

public class NoteReplyType {

    public static final int DELETE = 1;

    public static final int DELETE_CHILD = 2;

    public static final int REPLY = 3;

    public static final int REPLY_POST = 4;

    public static final int REPLY_FINISH = 5;

    public static final int DELETE_PARENT = 6;

    public NoteCommentInfo commentInfo;

    /**
     * The constructor does not set delCount or delType; both stay 0 until a caller assigns them.
     */
    public int delCount;

    public int type;

    public int delType;


    public NoteReplyType(NoteCommentInfo commentInfo, int type) {
        this.commentInfo = commentInfo;
        this.type = type;
    }
}
