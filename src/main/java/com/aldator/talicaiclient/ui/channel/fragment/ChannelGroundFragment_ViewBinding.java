package com.aldator.talicaiclient.ui.channel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.StickyLayout;

import butterknife.internal.Utils;

/**
 * Binds the sticky layout and recycler view by id, and binding fails at once if either view is
 * missing or has the wrong type. unbind clears the target and both fields.
 */
public class ChannelGroundFragment_ViewBinding implements Unbinder {
    public ChannelGroundFragment target;

    @UiThread
    public ChannelGroundFragment_ViewBinding(ChannelGroundFragment target, View source) {
        this.target = target;

        target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.stickyLayout, "field 'stickyLayout'", StickyLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelGroundFragment target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stickyLayout = null;
        target.mRecyclerView = null;
    }
}
