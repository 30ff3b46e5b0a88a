/*
 * Binds BankManagerActivity's title view and sends debounced clicks on tv_left to left. unbind
 * clears the field, removes the listener and the target, and throws if called twice.
 */
package com.lanbelio.guihua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbelio.guihua.R;

public class BankManagerActivity_ViewBinding<T extends BankManagerActivity> implements Unbinder {

    protected T target;

    private View leftView;
    @UiThread
    public BankManagerActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Throws when tv_title is missing or is not a TextView.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The back view is not a field, so only this binding keeps a reference to it, which unbind
        // needs to detach its listener.
        View view = Utils.findRequiredView(source, R.id.tv_left, "method 'left'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.left(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;

        leftView.setOnClickListener(null);
        leftView = null;

        this.target = null;
    }
}
