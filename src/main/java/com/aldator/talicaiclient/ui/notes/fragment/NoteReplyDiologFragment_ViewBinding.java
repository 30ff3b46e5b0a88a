/*
 * Binds the chat keyboard view of the reply dialog layout to
 * NoteReplyDiologFragment.mChatKeyboard, and throws if the layout lacks it. unbind clears that
 * reference and the target; a second unbind throws IllegalStateException because target is already
 * null.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.common.chatkeyboard.widget.MultipleChatKeyboard;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class NoteReplyDiologFragment_ViewBinding implements Unbinder {
    public NoteReplyDiologFragment target;

    @UiThread
    public NoteReplyDiologFragment_ViewBinding(NoteReplyDiologFragment noteReplyDiologFragment, View source) {
        this.target = noteReplyDiologFragment;
        noteReplyDiologFragment.mChatKeyboard = Utils.findRequiredViewAsType(source, R.id.chatBar, "field 'mChatKeyboard'", MultipleChatKeyboard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoteReplyDiologFragment noteReplyDiologFragment = this.target;
        if (noteReplyDiologFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Clearing this field is why the fragment checks mChatKeyboard for null before
            // inserting fund links.
            noteReplyDiologFragment.mChatKeyboard = null;
        }
    }
}
