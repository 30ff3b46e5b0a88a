/*
 * Looks up the tab strip and view pager by id into the trade record activity's fields at
 * construction, and nulls them in unbind, which throws if called a second time. No click listeners
 * are attached, so unbind only clears fields.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class TjfaeTradeRecordActivity_ViewBinding implements Unbinder {
    public TjfaeTradeRecordActivity target;

    @UiThread
    public TjfaeTradeRecordActivity_ViewBinding(TjfaeTradeRecordActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or holds another view class, so initParamsAndView can use
        // both fields right after binding.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TjfaeTradeRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
