/*
 * Binds NoteReplyFragment's reply list and optional reply controls, and routes clicks on the reply
 * row and the more-replies link to the fragment's onViewClicked. Only the recycler view is
 * required. The other views are looked up without failing, so this binding also works with layouts
 * that omit them. unbind clears the fragment fields, detaches whichever listeners were attached,
 * and throws if run twice.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class NoteReplyFragment_ViewBinding implements Unbinder {
    public NoteReplyFragment target;
    public View llReplyView;
    public View tvMoreReplyView;

    @UiThread
    public NoteReplyFragment_ViewBinding(final NoteReplyFragment noteReplyFragment, View source) {
        this.target = noteReplyFragment;
        // Required: a layout without recyclerView throws here.
        noteReplyFragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        noteReplyFragment.tv_reply = Utils.findOptionalViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
        // Plain findViewById returns null when the layout has no ll_reply, so the listener below
        // is attached only when the row exists.
        View llReply = source.findViewById(R.id.ll_reply);
        noteReplyFragment.ll_reply = Utils.castView(llReply, R.id.ll_reply, "field 'll_reply'", LinearLayout.class);
        if (llReply != null) {
            this.llReplyView = llReply;
            llReply.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View source2) {
                    noteReplyFragment.onViewClicked(source2);
                }
            });
        }
        // The more-replies link gets no fragment field; it is kept only in tvMoreReplyView so
        // unbind can detach its listener.
        View tvMore = source.findViewById(R.id.tv_more_reply);
        if (tvMore != null) {
            this.tvMoreReplyView = tvMore;
            tvMore.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View source2) {
                    noteReplyFragment.onViewClicked(source2);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        NoteReplyFragment noteReplyFragment = this.target;
        if (noteReplyFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            noteReplyFragment.mRecyclerView = null;
            noteReplyFragment.tv_reply = null;
            noteReplyFragment.ll_reply = null;
            // These null checks mirror the optional lookups: a view that was missing at bind time
            // has no listener to remove.
            if (this.llReplyView != null) {
                this.llReplyView.setOnClickListener(null);
                this.llReplyView = null;
            }
            if (this.tvMoreReplyView != null) {
                this.tvMoreReplyView.setOnClickListener(null);
                this.tvMoreReplyView = null;
            }
        }
    }
}
