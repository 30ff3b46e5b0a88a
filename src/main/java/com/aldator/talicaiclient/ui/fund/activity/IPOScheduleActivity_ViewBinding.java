/*
 * Binds IPOScheduleActivity's mTabLayout and mPager to the views with ids tabLayout and pager
 * inside the given root, and unbind clears those fields again. The constructor needs the layout
 * already inflated, since findRequiredViewAsType throws when a view is missing or has another
 * type.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.talicaiclient.R;

public class IPOScheduleActivity_ViewBinding implements Unbinder {
    private IPOScheduleActivity target;

    @UiThread
    public IPOScheduleActivity_ViewBinding(IPOScheduleActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IPOScheduleActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mPager = null;
    }
}
