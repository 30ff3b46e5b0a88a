/*
 * Wires MainTabServiceFragment to its layout. The constructor looks up each required view in
 * source, assigns it to the fragment's public fields, and attaches debounced click listeners that
 * all forward to onViewClicked. Clickable views are also kept in this class's own fields so that
 * unbind can detach their listeners. unbind reverses this and can run only once; after it the
 * fragment's view fields are null.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;
import com.aldator.view.MarqueTextView;

import butterknife.internal.Utils;

public class MainTabServiceFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    public MainTabServiceFragment target;

    /**
     * Kept only so unbind can remove listeners; for btn_refresh, ll_question and tv_question these
     * are the only references, since the fragment has no field for them.
     */
    public View ivCloseView;
    public View llNoticeView;
    public View rlWalletView;
    public View btnRefreshView;
    public View llQuestionView;
    public View tvQuestionView;

    @UiThread
    public MainTabServiceFragment_ViewBinding(final MainTabServiceFragment target, View source) {
        this.target = target;

        // The required-view lookups throw an error naming the field when the id is absent, so
        // every id used here must exist in the inflated layout.
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", MarqueTextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        ivCloseView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notice, "field 'mLlNotice' and method 'onViewClicked'");
        target.mLlNotice = Utils.castView(view, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
        llNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.rl_service_container = Utils.findRequiredView(source, R.id.rl_service_container, "field 'rl_service_container'");
        target.no_network = Utils.findRequiredView(source, R.id.no_network, "field 'no_network'");
        view = Utils.findRequiredView(source, R.id.rl_wallet, "field 'rl_wallet' and method 'onViewClicked'");
        // rl_wallet is declared as a plain View, so no cast is needed.
        target.rl_wallet = view;
        rlWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_help = Utils.findRequiredView(source, R.id.rl_help, "field 'rl_help'");
        target.tv_wallet_percent = Utils.findRequiredViewAsType(source, R.id.tv_wallet_percent, "field 'tv_wallet_percent'", TextView.class);
        // These three views are only click targets, with no matching fragment field.
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
        btnRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_question, "method 'onViewClicked'");
        llQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_question, "method 'onViewClicked'");
        tvQuestionView = view;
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
        MainTabServiceFragment target = this.target;
        // Guards against a second unbind, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment must null-check these fields, as it does for mLlNotice and
        // rl_wallet.
        target.mTvNotice = null;
        target.mIvClose = null;
        target.mLlNotice = null;
        target.nestedScrollView = null;
        target.rl_service_container = null;
        target.no_network = null;
        target.rl_wallet = null;
        target.rl_help = null;
        target.tv_wallet_percent = null;
        // Listeners are removed before the references are dropped, so detached views no longer
        // call into the fragment.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        llNoticeView.setOnClickListener(null);
        llNoticeView = null;
        rlWalletView.setOnClickListener(null);
        rlWalletView = null;
        btnRefreshView.setOnClickListener(null);
        btnRefreshView = null;
        llQuestionView.setOnClickListener(null);
        llQuestionView = null;
        tvQuestionView.setOnClickListener(null);
        tvQuestionView = null;
    }
}
