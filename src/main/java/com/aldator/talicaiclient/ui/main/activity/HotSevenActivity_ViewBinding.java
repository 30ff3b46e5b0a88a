/*
 * Binds HotSevenActivity's banner button and list from a source view, with ButterKnife's Utils
 * failing when a required id is absent. Button clicks go through a debouncing listener to
 * onViewClicked. unbind clears both fields and the listener; a second call throws
 * IllegalStateException because target is already null.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class HotSevenActivity_ViewBinding implements Unbinder {
    public HotSevenActivity target;
    /**
     * Keeps the button view so unbind can detach its click listener after the activity field is
     * cleared.
     */
    public View metisButtonView;

    @UiThread
    public HotSevenActivity_ViewBinding(final HotSevenActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.ib_activity_metis, "field 'ib_activity_metis' and method 'onViewClicked'");
        target.ib_activity_metis = Utils.castView(view, R.id.ib_activity_metis, "field 'ib_activity_metis'", ImageButton.class);
        metisButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EXRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotSevenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ib_activity_metis = null;
        target.recyclerView = null;

        metisButtonView.setOnClickListener(null);
        metisButtonView = null;
    }
}
