/*
 * Binds the title, introduction and risk TextViews of a ChannelIntroActivity from source, throwing
 * at bind time if any id is missing or is not a TextView. unbind nulls the three fields and the
 * stored activity. A second unbind throws IllegalStateException because the activity reference is
 * already null.
 */
package com.aldator.talicaiclient.ui.channel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class ChannelIntroActivity_ViewBinding implements Unbinder {
    public ChannelIntroActivity activity;

    @UiThread
    public ChannelIntroActivity_ViewBinding(ChannelIntroActivity activity, View source) {
        this.activity = activity;
        activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        activity.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
        activity.mTvRisk = Utils.findRequiredViewAsType(source, R.id.tv_risk, "field 'mTvRisk'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelIntroActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.mTvTitle = null;
        target.mTvIntroduce = null;
        target.mTvRisk = null;
    }
}
