/*
 * Butter Knife binder that assigns the dialog's edit text, reply label and chat keyboard from the
 * inflated view, and clears them again in unbind.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aldator.common.chatkeyboard.widget.MultipleChatKeyboard;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class ReplyDiologFragment_ViewBinding implements Unbinder {
    public ReplyDiologFragment target;

    @UiThread
    public ReplyDiologFragment_ViewBinding(ReplyDiologFragment target, View source) {
        this.target = target;

        // Each of the three views is required; a missing id or a wrong type throws at bind time.
        target.etReplyContent = Utils.findRequiredViewAsType(source, R.id.et_reply_content, "field 'etReplyContent'", EditText.class);
        target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
        target.mChatKeyboard = Utils.findRequiredViewAsType(source, R.id.chatBar, "field 'mChatKeyboard'", MultipleChatKeyboard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyDiologFragment target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind call throws
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etReplyContent = null;
        target.tv_reply = null;
        target.mChatKeyboard = null;
    }
}
