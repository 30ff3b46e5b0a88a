/*
 * Butter Knife binding for the 52-week plan screen. The constructor looks up each annotated view
 * by id in the inflated layout, stores it in the activity's public fields, and routes taps on the
 * open button to onViewClicked. unbind reverses this by clearing those fields and the click
 * listener, and it may run only once.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class Round52WeekPlanActivity_ViewBinding implements Unbinder {
    public Round52WeekPlanActivity target;

    /**
     * Kept separately so that unbind can detach the click listener after the activity's field has
     * been nulled.
     */
    public View btnOpenView;

    @UiThread
    public Round52WeekPlanActivity_ViewBinding(Round52WeekPlanActivity target, View source) {
        this.target = target;

        // A required lookup fails at bind time if the id is absent from the layout, so a missing
        // view surfaces immediately instead of as a later null.
        target.ll_desc = Utils.findRequiredView(source, R.id.ll_desc, "field 'll_desc'");
        target.mEtGoal = Utils.findRequiredViewAsType(source, R.id.et_goal, "field 'mEtGoal'", EditText.class);
        target.mTvWeeksDesc = Utils.findRequiredViewAsType(source, R.id.tv_weeks_desc, "field 'mTvWeeksDesc'", TextView.class);
        target.mTvWeeks = Utils.findRequiredViewAsType(source, R.id.tv_weeks, "field 'mTvWeeks'", TextView.class);
        target.mTvAvgNeedSaveDesc = Utils.findRequiredViewAsType(source, R.id.tv_avg_need_save_desc, "field 'mTvAvgNeedSaveDesc'", TextView.class);
        target.mTvAvgNeedSave = Utils.findRequiredViewAsType(source, R.id.tv_avg_need_save, "field 'mTvAvgNeedSave'", TextView.class);
        btnOpenView = Utils.findRequiredView(source, R.id.btn_open, "field 'mBtnOpen' and method 'onViewClicked'");
        target.mBtnOpen = Utils.castView(btnOpenView, R.id.btn_open, "field 'mBtnOpen'", Button.class);
        // The debouncing listener drops rapid repeat taps, so one burst of taps sends at most one
        // create or update request.
        btnOpenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Round52WeekPlanActivity target = this.target;
        // A second unbind call throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_desc = null;
        target.mEtGoal = null;
        target.mTvWeeksDesc = null;
        target.mTvWeeks = null;
        target.mTvAvgNeedSaveDesc = null;
        target.mTvAvgNeedSave = null;
        target.mBtnOpen = null;

        // The listener is removed so that the view no longer holds a reference to the activity
        // through the anonymous click handler.
        btnOpenView.setOnClickListener(null);
        btnOpenView = null;
    }
}
