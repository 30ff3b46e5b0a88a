/*
 * Attaches SavingMoneyChannelFragment's view fields and its onViewClicked handler to an inflated
 * layout, and detaches them again in unbind. The constructor looks up each view by id through
 * Butter Knife's Utils, which fails with the quoted field description if a view is missing or has
 * the wrong type. Three clickable views also get a debouncing listener that forwards to
 * target.onViewClicked. Those three views are kept in their own fields so unbind can remove the
 * listeners after it has nulled the fragment's fields. Because unbind nulls every field, the
 * fragment's setters check its panels for null.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.ShadeProgressBar;

import butterknife.internal.Utils;

public class SavingMoneyChannelFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; a null value marks the bindings as already cleared.
     */
    public SavingMoneyChannelFragment target;

    /**
     * These views are stored separately from the target's fields because unbind nulls those fields
     * but still needs the views to detach their listeners.
     */
    public View viewUnSaveMoney;
    public View viewSaveCourse;
    public View viewHasSaveMoney;

    @UiThread
    public SavingMoneyChannelFragment_ViewBinding(final SavingMoneyChannelFragment target, View source) {
        this.target = target;

        // Reused as a temporary for each clickable lookup, so the untyped view can receive a
        // listener after castView stores the typed one in the field.
        View view;
        target.mTvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'mTvChannel'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.iv_desc, "field 'mTvDesc'", TextView.class);
        target.mTvStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'mTvStart'", TextView.class);
        // The description names both the field and the method, so a missing view reports
        // everything that depends on it.
        view = Utils.findRequiredView(source, R.id.ll_un_save_money, "field 'mLlUnSaveMoney' and method 'onViewClicked'");
        target.mLlUnSaveMoney = Utils.castView(view, R.id.ll_un_save_money, "field 'mLlUnSaveMoney'", LinearLayout.class);
        this.viewUnSaveMoney = view;
        // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks before calling
        // doClick, which then passes the view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSaveChannel = Utils.findRequiredViewAsType(source, R.id.tv_save_channel, "field 'mTvSaveChannel'", TextView.class);
        target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
        target.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
        target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ShadeProgressBar.class);
        target.mTvProgressState = Utils.findRequiredViewAsType(source, R.id.tv_progress_state, "field 'mTvProgressState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save_course, "field 'tv_save_course' and method 'onViewClicked'");
        target.tv_save_course = Utils.castView(view, R.id.tv_save_course, "field 'tv_save_course'", TextView.class);
        this.viewSaveCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_has_save_money, "field 'mLlHasSaveMoney' and method 'onViewClicked'");
        target.mLlHasSaveMoney = Utils.castView(view, R.id.ll_has_save_money, "field 'mLlHasSaveMoney'", RelativeLayout.class);
        this.viewHasSaveMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SavingMoneyChannelFragment target = this.target;
        // A second unbind throws here instead of failing on the null view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so any further unbind call hits the guard above.
        this.target = null;

        target.mTvChannel = null;
        target.mTvDesc = null;
        target.mTvStart = null;
        target.mLlUnSaveMoney = null;
        target.mTvSaveChannel = null;
        target.mTvCurrentTime = null;
        target.mTvPeriod = null;
        target.mTvTotalAmount = null;
        target.mProgressBar = null;
        target.mTvProgressState = null;
        target.tv_save_course = null;
        target.mLlHasSaveMoney = null;
        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the fragment reachable.
        this.viewUnSaveMoney.setOnClickListener((View.OnClickListener)null);
        this.viewUnSaveMoney = null;
        this.viewSaveCourse.setOnClickListener((View.OnClickListener)null);
        this.viewSaveCourse = null;
        this.viewHasSaveMoney.setOnClickListener((View.OnClickListener)null);
        this.viewHasSaveMoney = null;
    }
}
