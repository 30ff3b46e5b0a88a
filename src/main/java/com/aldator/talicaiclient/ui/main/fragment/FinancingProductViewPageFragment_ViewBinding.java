/*
 * Connects FinancingProductViewPageFragment's indicator and pager fields to the views with
 * matching ids under source, and fails if either view is missing or of the wrong type. unbind sets
 * both fields back to null, which is why the fragment checks view_pager for null. Calling unbind a
 * second time throws, because target has already been cleared.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FinancingProductViewPageFragment_ViewBinding implements Unbinder {
    public FinancingProductViewPageFragment target;

    @UiThread
    public FinancingProductViewPageFragment_ViewBinding(FinancingProductViewPageFragment target, View source) {
        this.target = target;

        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FinancingProductViewPageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magic_indicator = null;
        target.view_pager = null;
    }
}
