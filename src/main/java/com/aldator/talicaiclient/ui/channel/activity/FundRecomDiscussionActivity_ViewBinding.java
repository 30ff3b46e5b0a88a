/*
 * Connects the iv_write view of a FundRecomDiscussionActivity to its onViewClicked method through
 * a debouncing listener, which ignores repeat taps until the current one has been dispatched. No
 * field is set on the activity; the view is kept here only so unbind can detach the listener.
 * After unbind, a second call throws IllegalStateException.
 */
package com.aldator.talicaiclient.ui.channel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class FundRecomDiscussionActivity_ViewBinding implements Unbinder {
    public FundRecomDiscussionActivity activity;
    public View ivWriteView;

    @UiThread
    public FundRecomDiscussionActivity_ViewBinding(final FundRecomDiscussionActivity activity, View source) {
        this.activity = activity;
        View view = Utils.findRequiredView(source, R.id.iv_write, "method 'onViewClicked'");
        this.ivWriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FundRecomDiscussionActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        this.ivWriteView.setOnClickListener(null);
        this.ivWriteView = null;
    }
}
