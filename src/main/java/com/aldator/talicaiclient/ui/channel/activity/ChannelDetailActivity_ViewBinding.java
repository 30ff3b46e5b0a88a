/*
 * Binds the views of a channel detail screen to fields of the given ChannelDetailActivity, and
 * routes taps on four of them to that activity's single onViewClicked handler. The constructor
 * runs on the UI thread after the layout exists. Each lookup is required, so a missing id in
 * source throws at bind time. unbind reverses this work: it drops the activity reference, nulls
 * every bound field and detaches the four click listeners. A second call to unbind throws.
 */
package com.aldator.talicaiclient.ui.channel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.ExpandTextView;
import com.aldator.view.HyperLinkedTextView;

public class ChannelDetailActivity_ViewBinding implements Unbinder {
    /**
     * Target activity. unbind sets it to null, and that null is how a repeated unbind is detected.
     */
    public ChannelDetailActivity activity;
    /**
     * Kept only so unbind can remove the click listener, because iv_left_close has no field on the
     * activity.
     */
    public View ivLeftCloseView;
    public View ivActiviesView;
    public View tvAttentionStateView;
    public View ivShareView;

    @UiThread
    public ChannelDetailActivity_ViewBinding(final ChannelDetailActivity activity, View source) {
        this.activity = activity;
        activity.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        activity.mTvChannelDesc = Utils.findRequiredViewAsType(source, R.id.tv_channel_desc, "field 'mTvChannelDesc'", ExpandTextView.class);
        activity.tv_risk = Utils.findRequiredViewAsType(source, R.id.tv_risk, "field 'tv_risk'", TextView.class);
        // Looked up as a plain View first because this view is both the tv_attention_state field
        // and a click source. The message string names both for the error raised when the id is
        // absent.
        View view = Utils.findRequiredView(source, R.id.tv_attention_state, "field 'tv_attention_state' and method 'onViewClicked'");
        // castView throws if the view found is not a TextView, so a layout change of that view's
        // type fails here rather than later.
        activity.tv_attention_state = Utils.castView(view, R.id.tv_attention_state, "field 'tv_attention_state'", TextView.class);
        tvAttentionStateView = view;
        // The debouncing listener ignores further taps until the current one has been dispatched,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.rv_services = Utils.findRequiredViewAsType(source, R.id.rv_services, "field 'rv_services'", RecyclerView.class);
        activity.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        activity.ll_bottom_sheet0 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_sheet0, "field 'll_bottom_sheet0'", LinearLayout.class);
        activity.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mBottomSheet'", LinearLayout.class);
        View view1 = Utils.findRequiredView(source, R.id.iv_activies, "field 'iv_activies' and method 'onViewClicked'");
        // Stored without a cast, so iv_activies is held as a plain View.
        activity.iv_activies = view1;
        ivActiviesView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        // Bound without a type check, so any view type with this id is accepted.
        activity.line_dx = Utils.findRequiredView(source, R.id.line_dx, "field 'line_dx'");
        activity.tvYingmiDesc = Utils.findRequiredViewAsType(source, R.id.tv_yingmi_desc, "field 'tvYingmiDesc'", HyperLinkedTextView.class);
        activity.flYinmiDesc = Utils.findRequiredViewAsType(source, R.id.fl_yinmi_desc, "field 'flYinmiDesc'", FrameLayout.class);
        // Only a click target, so no field is assigned; the reference lives in ivLeftCloseView for
        // unbind.
        View view2 = Utils.findRequiredView(source, R.id.iv_left_close, "method 'onViewClicked'");
        ivLeftCloseView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        ivShareView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelDetailActivity target = this.activity;
        // Guards against a second unbind, since this.activity is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.tv_title = null;
        target.mTvChannelDesc = null;
        target.tv_risk = null;
        target.tv_attention_state = null;
        target.rv_services = null;
        target.mNestedScrollView = null;
        target.ll_bottom_sheet0 = null;
        target.mBottomSheet = null;
        target.iv_activies = null;
        target.iv_bg = null;
        target.line_dx = null;
        target.tvYingmiDesc = null;
        target.flYinmiDesc = null;
        // Listeners are detached because each anonymous listener captures the activity, and the
        // views could otherwise keep it reachable after unbind.
        tvAttentionStateView.setOnClickListener(null);
        tvAttentionStateView = null;
        ivActiviesView.setOnClickListener(null);
        ivActiviesView = null;
        ivLeftCloseView.setOnClickListener(null);
        ivLeftCloseView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
    }
}
