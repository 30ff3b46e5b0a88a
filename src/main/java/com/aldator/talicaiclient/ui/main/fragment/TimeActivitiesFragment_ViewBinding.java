/*
 * Connects a TimeActivitiesFragment to the views of its layout and sends taps on the activities
 * container and the buy button to the fragment's single onViewClicked handler. The constructor
 * finds each view by id in source and stores it on the target. It also keeps the two clickable
 * views in its own fields, so unbind can still remove their listeners after it has cleared the
 * target's references. unbind can run only once; a second call throws.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class TimeActivitiesFragment_ViewBinding implements Unbinder {
    public TimeActivitiesFragment target;

    /**
     * This is held apart from target.fl_activitys_container because unbind sets the target's field
     * to null before it removes this view's listener.
     */
    public View viewFlActivitysContainer;

    public View viewBtnBuy;

    @UiThread
    public TimeActivitiesFragment_ViewBinding(final TimeActivitiesFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails if the id is missing from source or the view has the wrong type,
        // and the quoted text names the field in the error.
        target.mTvYieldRate = Utils.findRequiredViewAsType(source, R.id.tv_yield_rate, "field 'mTvYieldRate'", TextView.class);
        target.mTvRaiseRates = Utils.findRequiredViewAsType(source, R.id.tv_raise_rates, "field 'mTvRaiseRates'", TextView.class);
        target.mTvDesc0 = Utils.findRequiredViewAsType(source, R.id.tv_desc_0, "field 'mTvDesc0'", TextView.class);
        target.mTvTimeDown = Utils.findRequiredViewAsType(source, R.id.tv_time_down, "field 'mTvTimeDown'", TextView.class);
        target.tv_fund_slogan = Utils.findRequiredViewAsType(source, R.id.tv_fund_slogan, "field 'tv_fund_slogan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_activitys_container, "field 'fl_activitys_container' and method 'onViewClicked'");
        target.fl_activitys_container = view;
        viewFlActivitysContainer = view;
        // Both clickable views send taps to the same onViewClicked, so the fragment has to tell
        // them apart by the id of v. The debouncing listener keeps quick repeated taps from
        // running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.v_activity_title = Utils.findRequiredView(source, R.id.v_activity_title, "field 'v_activity_title'");
        target.ll_raise_rates = Utils.findRequiredView(source, R.id.ll_raise_rates, "field 'll_raise_rates'");
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'onViewClicked'");
        // The view is looked up once as a plain View so the listener can be attached to it, and it
        // is cast to Button only for the target's field.
        target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", Button.class);
        viewBtnBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeActivitiesFragment target = this.target;
        // This guard stops a second unbind from running against a fragment whose bindings are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvYieldRate = null;
        target.mTvRaiseRates = null;
        target.mTvDesc0 = null;
        target.mTvTimeDown = null;
        target.tv_fund_slogan = null;
        target.fl_activitys_container = null;
        target.v_activity_title = null;
        target.ll_raise_rates = null;
        target.btn_buy = null;

        // The anonymous listeners capture target, so removing them drops the views' last link to
        // the fragment.
        viewFlActivitysContainer.setOnClickListener(null);
        viewFlActivitysContainer = null;
        viewBtnBuy.setOnClickListener(null);
        viewBtnBuy = null;
    }
}
