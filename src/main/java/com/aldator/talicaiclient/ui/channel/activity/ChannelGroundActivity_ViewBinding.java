/*
 * Binds the tab RecyclerView of the given ChannelGroundActivity from source, throwing at bind time
 * if the id is missing or is not a RecyclerView. unbind nulls that field and the stored activity.
 * Calling unbind again throws IllegalStateException.
 */
package com.aldator.talicaiclient.ui.channel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class ChannelGroundActivity_ViewBinding implements Unbinder {
    public ChannelGroundActivity activity;

    @UiThread
    public ChannelGroundActivity_ViewBinding(ChannelGroundActivity activity, View source) {
        this.activity = activity;
        activity.mTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.title_recyclerView, "field 'mTabRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelGroundActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.mTabRecyclerView = null;
    }
}
