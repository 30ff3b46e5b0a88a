/*
 * Connects the confirm button of a WalletTradeResultActivity to its no-argument click handler and
 * removes that listener again on unbind, which may run only once.
 */
package com.aldator.talicaiclient.ui.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class WalletTradeResultActivity_ViewBinding implements Unbinder {
    public WalletTradeResultActivity target;

    public View tvConfirmView;

    @UiThread
    public WalletTradeResultActivity_ViewBinding(final WalletTradeResultActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v) {
                // The handler takes no view argument, so the clicked view is ignored here.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletTradeResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once the listener is detached, the button no longer holds the activity through the
        // anonymous listener.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
