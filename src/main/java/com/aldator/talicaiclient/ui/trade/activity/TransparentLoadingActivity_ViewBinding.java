/*
 * Binds the loading image of TransparentLoadingActivity: the constructor looks it up by id and
 * stores it in the activity, and unbind clears both it and target, so a second unbind throws.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class TransparentLoadingActivity_ViewBinding implements Unbinder {

    public TransparentLoadingActivity target;

    @UiThread
    public TransparentLoadingActivity_ViewBinding(TransparentLoadingActivity target, View source) {
        this.target = target;

        // Throws if iv is absent or is not an ImageView.
        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TransparentLoadingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIv = null;
    }
}
