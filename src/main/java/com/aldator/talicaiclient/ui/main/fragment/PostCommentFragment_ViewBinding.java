/*
 * Finds the four comment-section views in the inflated layout and assigns them to the fragment's
 * fields, after the parent binding has set its own fields. unbind nulls these fields, hands over
 * to the parent and refuses a second call.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.drataren.fragment.ReplyFragment_ViewBinding;

import butterknife.internal.Utils;

public class PostCommentFragment_ViewBinding extends ReplyFragment_ViewBinding {
  public PostCommentFragment target;

  @UiThread
  public PostCommentFragment_ViewBinding(PostCommentFragment target, View source) {
    // The parent binding runs first so the inherited reply-list fields exist before this class
    // adds its own.
    super(target, source);

    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails here and not later in
    // the fragment.
    target.tv_more_reply = Utils.findRequiredViewAsType(source, R.id.tv_more_reply, "field 'tv_more_reply'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.ll_container = Utils.findRequiredView(source, R.id.ll_container, "field 'll_container'");
  }

  @Override
  public void unbind() {
    PostCommentFragment target = this.target;
    // A second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_more_reply = null;
    target.iv_avatar = null;
    target.empty_view = null;
    target.ll_container = null;

    // The parent's fields are released only after this class has cleared its own.
    super.unbind();
  }
}
