/*
 * Connects the activity's recyclerView field to its view and clears that field again through
 * unbind.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class DratarenTopicSelectGroupActivity_ViewBinding implements Unbinder {
    public DratarenTopicSelectGroupActivity target;

    @UiThread
    public DratarenTopicSelectGroupActivity_ViewBinding(DratarenTopicSelectGroupActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no R.id.recyclerView view or if that
        // view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DratarenTopicSelectGroupActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Setting target to null first makes a second unbind call fail with the exception above.
        this.target = null;

        target.recyclerView = null;
    }
}
