/*
 * Binds the fragment's root_cotainer field from the inflated view by id, failing if the view is
 * absent, and clears it on unbind.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class WebFragment_ViewBinding implements Unbinder {
    public WebFragment target;

    @UiThread
    public WebFragment_ViewBinding(WebFragment target, View source) {
        this.target = target;

        target.root_cotainer = Utils.findRequiredViewAsType(source, R.id.root_cotainer, "field 'root_cotainer'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebFragment target = this.target;
        // Nulling target before clearing means a second unbind hits this guard and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_cotainer = null;
    }
}
