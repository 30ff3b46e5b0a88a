/*
 * Binds titleRecyclerView on the activity to the R.id.title_recyclerView view inside the given
 * source view, and findRequiredViewAsType throws if that view is missing or of another type.
 * unbind clears the field and may run once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class DratarenSelectTopicActivity_ViewBinding implements Unbinder {
    public DratarenSelectTopicActivity target;

    @UiThread
    public DratarenSelectTopicActivity_ViewBinding(DratarenSelectTopicActivity target, View source) {
        this.target = target;

        target.titleRecyclerView = Utils.findRequiredViewAsType(source, R.id.title_recyclerView, "field 'titleRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DratarenSelectTopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the field is nulled, so any later unbind call hits the
        // exception above.
        this.target = null;

        target.titleRecyclerView = null;
    }
}
