/*
 * Binds ChannelIntroActivity's title, intro and risk text views to its fields when constructed.
 * Each view is required to exist in the layout. unbind sets the three fields to null and drops the
 * activity reference, and it may be called only once.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class ChannelIntroActivity_ViewBinding implements Unbinder {
  private ChannelIntroActivity target;

  @UiThread
  public ChannelIntroActivity_ViewBinding(ChannelIntroActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mTvRisk = Utils.findRequiredViewAsType(source, R.id.tv_risk, "field 'mTvRisk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelIntroActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvIntroduce = null;
    target.mTvRisk = null;
  }
}
