/*
 * Binds this fragment's three extra views on top of the views bound for its parent fragment. The
 * constructor looks up the required views by id and assigns them to the target. unbind clears them
 * before the parent's bindings are cleared.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class NoteCommentFragment_ViewBinding extends NoteReplyFragment_ViewBinding {
  public NoteCommentFragment target;

  @UiThread
  public NoteCommentFragment_ViewBinding(NoteCommentFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tv_more_reply = Utils.findRequiredViewAsType(source, R.id.tv_loan_name, "field 'tv_more_reply'", TextView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.emotion_send, "field 'empty_view'");
    target.ll_container = Utils.findRequiredView(source, R.id.ll_buy, "field 'll_container'");
  }

  @Override
  public void unbind() {
    NoteCommentFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_more_reply = null;
    target.empty_view = null;
    target.ll_container = null;

    super.unbind();
  }
}
