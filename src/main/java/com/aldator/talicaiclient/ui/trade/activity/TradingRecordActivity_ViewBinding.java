/*
 * Connects TradingRecordActivity's four view fields to views inside the given source. The
 * constructor looks each view up by id and writes it into the activity, and unbind writes null
 * back. The target reference records whether the binding is live, so unbind can succeed only once.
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

public class TradingRecordActivity_ViewBinding implements Unbinder {
    public TradingRecordActivity target;

    @UiThread
    public TradingRecordActivity_ViewBinding(TradingRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name goes into that message.
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.llAllRecord_bottom = Utils.findRequiredViewAsType(source, R.id.ll_all_record_bottom, "field 'llAllRecord_bottom'", LinearLayout.class);
        target.mSwipeLayout=Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeLayout'", TLCSwipeRefreshLayout.class);
        }

    @CallSuper
    @Override
    public void unbind() {
        TradingRecordActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTablayout = null;
        target.mViewPager = null;
        target.llAllRecord_bottom=null;
        target.mSwipeLayout=null;
    }
}
