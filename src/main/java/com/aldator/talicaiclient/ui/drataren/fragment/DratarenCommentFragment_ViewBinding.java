/*
 * Binds DratarenCommentFragment's five extra views on top of the bindings made by
 * ReplyFragment_ViewBinding, and clears them again in unbind.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class DratarenCommentFragment_ViewBinding extends ReplyFragment_ViewBinding {
  public DratarenCommentFragment target;

  @UiThread
  public DratarenCommentFragment_ViewBinding(DratarenCommentFragment target, View source) {
    // The parent binding runs first, so inherited fields are set before this subclass's own
    // lookups. Each lookup throws if its id is missing from source.
    super(target, source);

    this.target = target;

    target.tv_more_reply = Utils.findRequiredViewAsType(source, R.id.tv_more_reply, "field 'tv_more_reply'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.ll_container = Utils.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.tv_count_title = Utils.findRequiredViewAsType(source, R.id.tv_count_title, "field 'tv_count_title'", TextView.class);
  }

  @Override
  public void unbind() {
    DratarenCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_more_reply = null;
    target.iv_avatar = null;
    target.empty_view = null;
    target.ll_container = null;
    target.tv_count_title = null;

    // Own fields are cleared before the parent's, the reverse of binding order. A second unbind
    // fails at the null check above.
    super.unbind();
  }
}
