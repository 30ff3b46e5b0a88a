/*
 * Connects the detail screen's views to the activity. The constructor finds each required view in
 * source, casts it to the field's type and stores it on target. For nine of those views it also
 * installs a debounced click listener that passes the clicked view to target.onViewClicked, so
 * that method must tell them apart by view id. Those nine views are also kept in this object's own
 * fields, which lets unbind detach every listener. The constructor needs the layout already
 * inflated into source, and unbind may run only once.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.common.chatkeyboard.widget.MultipleChatKeyboard;
import com.aldator.talicaiclient.R;
import com.aldator.view.CircleImageView;

public class DratarenDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the marker that bindings were already cleared.
     */
    public DratarenDetailActivity target;

    /**
     * Each view that gets a click listener is also held here, apart from target's fields. iv_back
     * and et_no_focusable have no field on the activity, so these fields are the only place unbind
     * can reach all nine listeners.
     */
    public View llUserView;
    public View tvAttentionView;
    public View ivMoreView;
    public View tvCollectionView;
    public View tvPraiseView;
    public View tvReplyView;
    public View flChatContainerView;
    public View ivBackView;
    public View etNoFocusableView;

    @UiThread
    public DratarenDetailActivity_ViewBinding(final DratarenDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view so the raw view stays available for setOnClickListener
        // after it is cast and assigned.
        View view;
        // If the id is missing from source or the view is not of the given class, an exception is
        // thrown whose message includes the quoted field description.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        // Lookup and cast are split into two steps so the uncast view can receive the listener.
        // The description names both the field and the method, so a missing view reports both
        // bindings.
        view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
        target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
        llUserView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives too soon after a
        // previous one, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
        target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        tvAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
        target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        tvCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tvPraise' and method 'onViewClicked'");
        target.tvPraise = Utils.castView(view, R.id.tv_praise, "field 'tvPraise'", TextView.class);
        tvPraiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onViewClicked'");
        target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
        tvReplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mChatKeyboard = Utils.findRequiredViewAsType(source, R.id.chat_bar, "field 'mChatKeyboard'", MultipleChatKeyboard.class);
        // Stored as a plain View with no cast, so any view type under this id satisfies the field.
        view = Utils.findRequiredView(source, R.id.fl_chat_container, "field 'flChatContainer' and method 'onViewClicked'");
        target.flChatContainer = view;
        flChatContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only for its click. Nothing is assigned on target, so ivBackView is the only
        // reference this class keeps.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like iv_back, this view is bound for the click alone and has no activity field.
        view = Utils.findRequiredView(source, R.id.et_no_focusable, "method 'onViewClicked'");
        etNoFocusableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is cleared before any other work, so a second unbind call fails the null
        // check and throws instead of touching views that were already released.
        DratarenDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the thirteen fields assigned on target in the constructor are reset here. iv_back
        // and et_no_focusable have no activity field to clear.
        target.recyclerView = null;
        target.ivHeadPortrait = null;
        target.tvNickname = null;
        target.llUser = null;
        target.tvAttention = null;
        target.ivMore = null;
        target.llFollow = null;
        target.tvTitle = null;
        target.tvCollection = null;
        target.tvPraise = null;
        target.tvReply = null;
        target.mChatKeyboard = null;
        target.flChatContainer = null;

        // Each listener captures target, so removing the listeners stops the views from keeping
        // the activity reachable after unbind.
        llUserView.setOnClickListener(null);
        llUserView = null;
        tvAttentionView.setOnClickListener(null);
        tvAttentionView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        tvCollectionView.setOnClickListener(null);
        tvCollectionView = null;
        tvPraiseView.setOnClickListener(null);
        tvPraiseView = null;
        tvReplyView.setOnClickListener(null);
        tvReplyView = null;
        flChatContainerView.setOnClickListener(null);
        flChatContainerView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        etNoFocusableView.setOnClickListener(null);
        etNoFocusableView = null;
    }
}
