/*
 * Butter Knife binding for the round trade record screen. The constructor assigns the tab bar,
 * pager, bottom bar and swipe layout from the inflated layout into the activity's public fields,
 * and unbind nulls them.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;
import com.aldator.view.TLCSwipeRefreshLayout;

import butterknife.internal.Utils;

public class RoundTradingRecordActivity_ViewBinding implements Unbinder {
    public RoundTradingRecordActivity target;

    @UiThread
    public RoundTradingRecordActivity_ViewBinding(RoundTradingRecordActivity target, View source) {
        this.target = target;

        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.llAllRecord_bottom = Utils.findRequiredViewAsType(source, R.id.ll_all_record_bottom, "field 'llAllRecord_bottom'", LinearLayout.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeLayout'", TLCSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoundTradingRecordActivity target = this.target;
        // unbind can succeed only once; a repeated call throws instead of clearing fields a second
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTablayout = null;
        target.mViewPager = null;
        target.llAllRecord_bottom = null;
        target.mSwipeLayout = null;
    }
}
