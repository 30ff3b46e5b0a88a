/*
 * Butter Knife binder for the reply list. It always binds the recycler view, binds the reply label
 * only if present, and sends clicks on the optional reply row and more-replies views to
 * target.onViewClicked. It keeps those click views so unbind can detach their listeners.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class ReplyFragment_ViewBinding implements Unbinder {
    public ReplyFragment target;

    /**
     * Held only so unbind can remove the listeners; they stay null when the layout lacks the
     * views.
     */
    public View llReply;
    public View tvMoreReply;

    @UiThread
    public ReplyFragment_ViewBinding(final ReplyFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Optional: a layout without tv_reply leaves the field null rather than throwing.
        target.tv_reply = Utils.findOptionalViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
        View view;
        // Each click view gets a debounced listener only if it exists, and both routes lead to the
        // same onViewClicked, which tells them apart by the view passed in.
        view = source.findViewById(R.id.ll_reply);
        if (view != null) {
            llReply = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
        view = source.findViewById(R.id.tv_more_reply);
        if (view != null) {
            tvMoreReply = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tv_reply = null;

        // The listeners are detached so the views stop referring to the cleared fragment; views
        // that were never found are skipped.
        if (llReply != null) {
            llReply.setOnClickListener(null);
            llReply = null;
        }
        if (tvMoreReply != null) {
            tvMoreReply.setOnClickListener(null);
            tvMoreReply = null;
        }
    }
}
