/*
 * Sets the fragment's list field to the R.id.recyclerView view found in the given root, failing
 * fast if that view is missing or of the wrong type, and clears the field again on unbind.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

public class HomeChoicenessFragment_ViewBinding implements Unbinder {
    public HomeChoicenessFragment target;

    @UiThread
    public HomeChoicenessFragment_ViewBinding(HomeChoicenessFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeChoicenessFragment target = this.target;
        // A second unbind throws, because target is set to null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
