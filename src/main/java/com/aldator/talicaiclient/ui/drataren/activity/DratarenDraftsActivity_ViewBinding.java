/*
 * Sets and clears the drafts activity's RecyclerView field: the constructor fills mRecyclerView
 * from source and unbind resets it to null. unbind clears its own target first, so calling it a
 * second time throws IllegalStateException.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

/**
 * Binds only the drafts RecyclerView. A layout without rv_drataren makes the constructor throw.
 */
public class DratarenDraftsActivity_ViewBinding implements Unbinder {
    public DratarenDraftsActivity target;

    @UiThread
    public DratarenDraftsActivity_ViewBinding(DratarenDraftsActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_drataren, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DratarenDraftsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
