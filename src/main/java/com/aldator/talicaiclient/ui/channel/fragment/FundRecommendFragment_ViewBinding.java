/*
 * Attaches a FundRecommendFragment to its recycler view, title, "more" button and title row inside
 * the given root, and sends taps on the "more" button to onViewClicked. The button's view is kept
 * in tvMoreView so that unbind can detach its listener. unbind then nulls every bound field and
 * the target, and may run only once.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class FundRecommendFragment_ViewBinding implements Unbinder {
    public com.aldator.talicaiclient.ui.channel.fragment.FundRecommendFragment target;

    /**
     * Kept only so that unbind can remove the click listener from the same view.
     */
    public View tvMoreView;

    @UiThread
    public FundRecommendFragment_ViewBinding(final com.aldator.talicaiclient.ui.channel.fragment.FundRecommendFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View view;
        // The lookup fails if the id is missing, and castView fails if the view is not a TextView;
        // each error message names the field and its click method.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClicked'");
        target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
        tvMoreView = view;
        // DebouncingOnClickListener filters rapid repeated taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_title = Utils.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    }

    @Override
    @CallSuper
    public void unbind() {
        com.aldator.talicaiclient.ui.channel.fragment.FundRecommendFragment target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_title = null;
        target.tv_more = null;
        target.ll_title = null;

        // Removing the listener releases the handler that refers to the fragment, and the view
        // reference is then dropped.
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
    }
}
