/*
 * Connects ChannelFundModuleFragment's view fields to its layout and routes clicks back to it. The
 * constructor looks up each view by id and casts it to the field's type, and the lookup fails at
 * once if an id is missing or the view has the wrong class. Four clickable views, the banner,
 * action button, share text and description icon, get a DebouncingOnClickListener that forwards to
 * onViewClicked. The binding keeps those four views in its own fields so unbind can remove the
 * listeners after clearing the fragment's fields.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class ChannelFundModuleFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    public ChannelFundModuleFragment target;
    /**
     * References kept only so unbind can detach the click listeners from these views.
     */
    public View ivAdView;
    public View btnActionView;
    public View tvShareView;
    public View ivDescView;

    @UiThread
    public ChannelFundModuleFragment_ViewBinding(final ChannelFundModuleFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error message when the id is not found in the view
        // tree.
        view = Utils.findRequiredView(source, R.id.iv_ad, "field 'mIvAd' and method 'onViewClicked'");
        target.mIvAd = Utils.castView(view, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
        ivAdView = view;
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled, so one tap opens one link or dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that are not clickable are looked up and cast in one step and need no listener.
        target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mTvContentTitle'", TextView.class);
        target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
        target.mTvPercentUnit = Utils.findRequiredViewAsType(source, R.id.tv_percent_unit, "field 'mTvPercentUnit'", TextView.class);
        target.mTvLeftDesc = Utils.findRequiredViewAsType(source, R.id.tv_left_desc, "field 'mTvLeftDesc'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_time_unit, "field 'mTvTimeUnit'", TextView.class);
        target.mTvRightDesc = Utils.findRequiredViewAsType(source, R.id.tv_right_desc, "field 'mTvRightDesc'", TextView.class);
        target.tv_slogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tv_slogan'", TextView.class);
        // ll_extra is declared as a plain View, so no cast is needed.
        target.ll_extra = Utils.findRequiredView(source, R.id.ll_extra, "field 'll_extra'");
        target.tv_extra_title = Utils.findRequiredViewAsType(source, R.id.tv_extra_title, "field 'tv_extra_title'", TextView.class);
        target.tv_extra_desc = Utils.findRequiredViewAsType(source, R.id.tv_extra_desc, "field 'tv_extra_desc'", TextView.class);
        target.iv_extra_img = Utils.findRequiredViewAsType(source, R.id.iv_extra_img, "field 'iv_extra_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_action, "field 'mBtnAction' and method 'onViewClicked'");
        target.mBtnAction = Utils.castView(view, R.id.btn_action, "field 'mBtnAction'", Button.class);
        btnActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The countdown view is bound, and unbind later sets it to null, which is why the fragment
        // checks it for null before use.
        target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
        target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The description icon shares onViewClicked with the other three, and the method tells
        // them apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_desc, "field 'iv_desc' and method 'onViewClicked'");
        target.iv_desc = Utils.castView(view, R.id.iv_desc, "field 'iv_desc'", ImageView.class);
        ivDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_yingmi = Utils.findRequiredViewAsType(source, R.id.iv_yingmi, "field 'iv_yingmi'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelFundModuleFragment target = this.target;
        // A second call fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a failure partway through still
        // counts the binding as cleared.
        this.target = null;

        target.mIvAd = null;
        target.mTvContentTitle = null;
        target.mTvPercent = null;
        target.mTvPercentUnit = null;
        target.mTvLeftDesc = null;
        target.mTvTime = null;
        target.mTvTimeUnit = null;
        target.mTvRightDesc = null;
        target.tv_slogan = null;
        target.ll_extra = null;
        target.tv_extra_title = null;
        target.tv_extra_desc = null;
        target.iv_extra_img = null;
        target.mBtnAction = null;
        target.mTvCountdown = null;
        target.tv_share = null;
        target.iv_desc = null;
        target.iv_yingmi = null;

        // Listeners are removed so the views no longer hold the fragment through the anonymous
        // listeners that captured target.
        ivAdView.setOnClickListener(null);
        ivAdView = null;
        btnActionView.setOnClickListener(null);
        btnActionView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        ivDescView.setOnClickListener(null);
        ivDescView = null;
    }
}
