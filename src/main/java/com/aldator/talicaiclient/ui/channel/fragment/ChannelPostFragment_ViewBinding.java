/*
 * Attaches the tab layout, pager and bottom title view of a ChannelPostFragment to the matching
 * views inside the given root, and clears them again on unbind. Every lookup is required, so every
 * layout that getLayoutResID may return must contain all three ids, or binding throws an exception
 * that names the field.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class ChannelPostFragment_ViewBinding implements Unbinder {
    public com.aldator.talicaiclient.ui.channel.fragment.ChannelPostFragment target;

    @UiThread
    public ChannelPostFragment_ViewBinding(com.aldator.talicaiclient.ui.channel.fragment.ChannelPostFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
        target.ll_bottom_title = Utils.findRequiredView(source, R.id.ll_bottom_title, "field 'll_bottom_title'");
    }

    @Override
    @CallSuper
    public void unbind() {
        com.aldator.talicaiclient.ui.channel.fragment.ChannelPostFragment target = this.target;
        // Unbinding works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mPager = null;
        target.ll_bottom_title = null;
    }
}
