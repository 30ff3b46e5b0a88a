/*
 * Butter Knife binder that assigns the vote fragment's list, container, title, count and
 * description views from the inflated layout, and clears them in unbind.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class VoteDetailFragment_ViewBinding implements Unbinder {
    public VoteDetailFragment target;

    @UiThread
    public VoteDetailFragment_ViewBinding(VoteDetailFragment target, View source) {
        this.target = target;

        // All five views are required; a missing id or a mismatched type throws when the binding
        // is created.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llCotainer = Utils.findRequiredViewAsType(source, R.id.ll_cotainer, "field 'llCotainer'", LinearLayout.class);
        target.tvVoteName = Utils.findRequiredViewAsType(source, R.id.tv_vote_name, "field 'tvVoteName'", TextView.class);
        target.tvVoteCount = Utils.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'tvVoteCount'", TextView.class);
        target.tvVoteDesc = Utils.findRequiredViewAsType(source, R.id.tv_vote_desc, "field 'tvVoteDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoteDetailFragment target = this.target;
        // The target is cleared first, so a repeated unbind throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llCotainer = null;
        target.tvVoteName = null;
        target.tvVoteCount = null;
        target.tvVoteDesc = null;
    }
}
