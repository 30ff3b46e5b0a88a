/*
 * Binds the five views of TopicAuditActivity from its layout into the activity's fields, casting
 * each one to its declared type. No listeners are attached, so unbind only has to clear the
 * activity's fields and its own target reference.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;
import com.aldator.view.CircleImageView;

public class TopicAuditActivity_ViewBinding implements Unbinder {
  public TopicAuditActivity target;

  @UiThread
  public TopicAuditActivity_ViewBinding(TopicAuditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so a layout mismatch
    // fails here.
    target.mTopicDetailTopicIcon = Utils.findRequiredViewAsType(source, R.id.topic_detail_topic_icon, "field 'mTopicDetailTopicIcon'", CircleImageView.class);
    target.mTopicDetailTopicTitle = Utils.findRequiredViewAsType(source, R.id.topic_detail_topic_title, "field 'mTopicDetailTopicTitle'", TextView.class);
    target.mIvTopicState = Utils.findRequiredViewAsType(source, R.id.iv_topic_state, "field 'mIvTopicState'", ImageView.class);
    target.mTvTopicState = Utils.findRequiredViewAsType(source, R.id.tv_topic_state, "field 'mTvTopicState'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicAuditActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicDetailTopicIcon = null;
    target.mTopicDetailTopicTitle = null;
    target.mIvTopicState = null;
    target.mTvTopicState = null;
    target.mTvDesc = null;
  }
}
