/*
 * Butter Knife binder for BannersFragment. The constructor looks up each view by id in the
 * inflated layout, assigns it to the fragment's public fields, and attaches debounced click
 * listeners that forward to onViewClicked on the two clickable views. unbind clears the fields and
 * those listeners again, and must be called only once.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;
import com.youth.banner.Banner;

import butterknife.internal.Utils;

public class BannersFragment_ViewBinding implements Unbinder {
    public BannersFragment target;

    /**
     * The clickable views are kept here so that unbind can remove their listeners after the
     * fragment's fields have been nulled.
     */
    public View llNewCommerView;
    public View ivBannerView;


    @UiThread
    public BannersFragment_ViewBinding(final BannersFragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.ll_new_commer,
                "field 'mLlNewCommer' and method 'onViewClicked'");

        target.mLlNewCommer = view;
        llNewCommerView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled, so a double tap opens a link only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvGotoSavePage = Utils.findRequiredViewAsType(source, R.id.tv_goto_save_page,
                "field 'mTvGotoSavePage'", TextView.class);
        target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'",
                TextView.class);
        target.mRlPercent = Utils.findRequiredViewAsType(source, R.id.rl_percent, "field " +
                "'mRlPercent'", RelativeLayout.class);
        target.mTvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit,
                "field 'mTvTimeLimit'", TextView.class);
        target.mTvSaveLimit = Utils.findRequiredViewAsType(source, R.id.tv_save_limit,
                "field 'mTvSaveLimit'", TextView.class);

        view = Utils.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner' and method " +
                        "'onViewClicked'");

        // The same view is looked up once and then cast, because it serves both the mIvBanner
        // field and the click binding.
        target.mIvBanner = Utils.castView(view, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
        ivBannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'",
                Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BannersFragment target = this.target;
        // A second unbind throws instead of silently doing nothing, because target was already set
        // to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared" +
                ".");
        else {
            this.target = null;

            target.mLlNewCommer = null;
            target.mTvGotoSavePage = null;
            target.mTvPercent = null;
            target.mRlPercent = null;
            target.mTvTimeLimit = null;
            target.mTvSaveLimit = null;
            target.mIvBanner = null;
            target.mBanner = null;

            // Removing the listeners drops the anonymous classes that hold the fragment, so the
            // views no longer keep it alive after unbinding.
            llNewCommerView.setOnClickListener(null);
            llNewCommerView = null;
            ivBannerView.setOnClickListener(null);
            ivBannerView = null;
        }
    }
}
