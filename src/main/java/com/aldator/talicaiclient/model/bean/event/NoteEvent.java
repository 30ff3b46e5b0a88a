/*
 * Event for note actions, where type takes one of the twelve NOTE_ constants. Each constructor
 * other than the type-only one fills exactly one payload field. All remaining fields stay null or
 * 0.
 */
package com.aldator.talicaiclient.model.bean.event;

import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.NoteEditInfo;
import com.aldator.domain.network.NoteTargetInfo;

import java.util.List;

public class NoteEvent {
    public static final int NOTE_SEARCH = 1;
    public static final int NOTE_PUBLISH = 2;
    public static final int NOTE_EDIT = 3;
    public static final int NOTE_CANCEL = 4;
    public static final int NOTE_DELETE = 5;
    public static final int NOTE_PUBLISH_SUCCESS = 6;
    public static final int NOTE_EDIT_CLICK = 7;
    public static final int NOTE_SHOW_TOAST = 8;
    public static final int NOTE_DIALOG_DISMISS = 9;
    public static final int NOTE_SEARCH_SHOW = 10;
    public static final int NOTE_PUBLISH_ITEM = 11;
    public static final int NOTE_CONTINUE_RECOGNIZE = 12;


    public int type;
    public NoteTargetInfo target;
    public List<NoteEditInfo> target_list;
    public NoteDetailInfo note;
    public long id;
    public int index;
    public String msg;

    public NoteEvent(int type) {
        this.type = type;
    }

    /**
     * Overloads are chosen by static type, so new NoteEvent(42, NOTE_DELETE) picks the int index
     * constructor below, setting index to 42 and leaving id at 0. An id held in an int must be
     * cast to long to land here.
     */
    public NoteEvent(long id, int type) {
        this.type = type;
        this.id = id;
    }

    public NoteEvent(int index, int type) {
        this.type = type;
        this.index = index;
    }

    /**
     * Passing a bare null as the first argument matches several reference-type constructors and
     * does not compile; a cast picks one.
     */
    public NoteEvent(NoteTargetInfo target, int type) {
        this.target = target;
        this.type = type;
    }

    public NoteEvent(List<NoteEditInfo> target_list, int type) {
        this.target_list = target_list;
        this.type = type;
    }

    public NoteEvent(NoteDetailInfo note, int type) {
        this.note = note;
        this.type = type;
    }

    public NoteEvent(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }
}
