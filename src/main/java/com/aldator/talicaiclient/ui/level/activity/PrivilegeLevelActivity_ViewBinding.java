/*
 * Connects a PrivilegeLevelActivity to its layout. The constructor looks up each required view by
 * id and assigns it to the activity's field with the right type. It gives the five clickable views
 * debouncing listeners that all forward to onViewClicked, which tells them apart by view id.
 * unbind clears those fields and detaches every listener, and may be called only once.
 */
package com.aldator.talicaiclient.ui.level.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class PrivilegeLevelActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    public PrivilegeLevelActivity target;
    /**
     * These five fields hold the clickable views only so that unbind can detach their listeners.
     */
    public View viewUpgradeCouponContainer;
    public View viewBtnJoin;
    public View viewBirthdayCouponContainer;
    public View viewBtnGet;
    public View viewBtnUse;

    @UiThread
    public PrivilegeLevelActivity_ViewBinding(final PrivilegeLevelActivity target, View source) {
        this.target = target;
        // The description string names the field, and ButterKnife puts it in the error message
        // when the view cannot be found.
        target.mFlLevelContainer = Utils.findRequiredViewAsType(source, R.id.fl_level_container, "field 'mFlLevelContainer'", FrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.ll_upgrade_coupon_container, "field 'mLlUpgradeCouponContainer' and method 'onViewClicked'");
        target.mLlUpgradeCouponContainer = Utils.castView(view, R.id.ll_upgrade_coupon_container, "field 'mLlUpgradeCouponContainer'", LinearLayout.class);
        this.viewUpgradeCouponContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
        target.mTvLevelPrompt = Utils.findRequiredViewAsType(source, R.id.tv_level_prompt, "field 'mTvLevelPrompt'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvBrithday = Utils.findRequiredViewAsType(source, R.id.tv_brithday, "field 'mTvBrithday'", TextView.class);
        target.mTvF = Utils.findRequiredViewAsType(source, R.id.tv_f, "field 'mTvF'", TextView.class);
        target.mTvM = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'mTvM'", TextView.class);
        target.mTvL = Utils.findRequiredViewAsType(source, R.id.tv_l, "field 'mTvL'", TextView.class);
        target.mLlDisCount = Utils.findRequiredViewAsType(source, R.id.ll_dis_count, "field 'mLlDisCount'", LinearLayout.class);
        target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.tv_upgrade_coupon_desc = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_coupon_desc, "field 'tv_upgrade_coupon_desc'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.btn_join, "field 'mBtnJoin' and method 'onViewClicked'");
        target.mBtnJoin = Utils.castView(view2, R.id.btn_join, "field 'mBtnJoin'", Button.class);
        this.viewBtnJoin = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.rl_birthday_coupon_container, "field 'rl_birthday_coupon_container' and method 'onViewClicked'");
        // This field is a plain View on the activity, so it is assigned without a cast.
        target.rl_birthday_coupon_container = view3;
        this.viewBirthdayCouponContainer = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_get and btn_use have no field on the activity; they only get the click listener.
        View view4 = Utils.findRequiredView(source, R.id.btn_get, "method 'onViewClicked'");
        this.viewBtnGet = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.btn_use, "method 'onViewClicked'");
        this.viewBtnUse = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivilegeLevelActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind hits the check above.
        this.target = null;
        target.mFlLevelContainer = null;
        target.mLlUpgradeCouponContainer = null;
        target.mTvLevel = null;
        target.mTvLevelPrompt = null;
        target.mRecyclerView = null;
        target.mTvBrithday = null;
        target.mTvF = null;
        target.mTvM = null;
        target.mTvL = null;
        target.mLlDisCount = null;
        target.mTvRate = null;
        target.mTvDesc = null;
        target.tv_upgrade_coupon_desc = null;
        target.mBtnJoin = null;
        target.rl_birthday_coupon_container = null;
        // Each listener references the activity passed to the constructor, so detaching it stops
        // these views from holding on to that activity.
        this.viewUpgradeCouponContainer.setOnClickListener(null);
        this.viewUpgradeCouponContainer = null;
        this.viewBtnJoin.setOnClickListener(null);
        this.viewBtnJoin = null;
        this.viewBirthdayCouponContainer.setOnClickListener(null);
        this.viewBirthdayCouponContainer = null;
        this.viewBtnGet.setOnClickListener(null);
        this.viewBtnGet = null;
        this.viewBtnUse.setOnClickListener(null);
        this.viewBtnUse = null;
    }
}
