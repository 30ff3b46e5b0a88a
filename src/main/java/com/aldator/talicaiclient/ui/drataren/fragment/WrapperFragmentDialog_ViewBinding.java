/*
 * Binds the WrapperFragmentDialog layout to the fragment's fields through Butter Knife and routes
 * clicks on the close view to onViewClicked. unbind clears all of it, and a second call throws.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class WrapperFragmentDialog_ViewBinding implements Unbinder {
    public WrapperFragmentDialog target;

    public View flCloseView;

    @UiThread
    public WrapperFragmentDialog_ViewBinding(final WrapperFragmentDialog target, View source) {
        this.target = target;

        View view;
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The close view is required, so a layout without fl_close fails here during binding.
        view = Utils.findRequiredView(source, R.id.fl_close, "method 'onViewClicked'");
        flCloseView = view;
        // DebouncingOnClickListener drops extra taps that come in quick succession, so a double
        // tap does not dismiss twice.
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
        WrapperFragmentDialog target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContainer = null;
        target.tvTitle = null;

        // Removing the listener keeps the view from holding the fragment after unbinding.
        flCloseView.setOnClickListener(null);
        flCloseView = null;
    }
}
