/*
 * Binds the price screen. The constructor finds et_price and fl_price_container in source, assigns
 * them to target, and gives the container a debounced click listener that calls
 * target.onViewClicked without passing the clicked view. unbind nulls both fields, detaches that
 * listener and throws if called a second time.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class DratarenPriceSettingActivity_ViewBinding implements Unbinder {
    public DratarenPriceSettingActivity target;

    /**
     * Held so unbind can remove the container's listener after target's own field has been
     * cleared.
     */
    public View flPriceContainerView;

    @UiThread
    public DratarenPriceSettingActivity_ViewBinding(final DratarenPriceSettingActivity target, View source) {
        this.target = target;

        View view;
        // Throws if source has no et_price view or that view is not an EditText.
        target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
        view = Utils.findRequiredView(source, R.id.fl_price_container, "field 'mFlPriceContainer' and method 'onViewClicked'");
        target.mFlPriceContainer = Utils.castView(view, R.id.fl_price_container, "field 'mFlPriceContainer'", FrameLayout.class);
        flPriceContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared first so a repeated call hits the check and throws.
        DratarenPriceSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPrice = null;
        target.mFlPriceContainer = null;

        flPriceContainerView.setOnClickListener(null);
        flPriceContainerView = null;
    }
}
