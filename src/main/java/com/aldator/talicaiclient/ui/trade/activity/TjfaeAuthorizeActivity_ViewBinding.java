/*
 * Binds the authorization screen's three views by id into the activity's fields and sends clicks
 * on the Next button and the checkbox image to its onViewClicked. Binding happens once, in the
 * constructor; unbind reverses it and may be called only once.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class TjfaeAuthorizeActivity_ViewBinding implements Unbinder {
    public TjfaeAuthorizeActivity target;

    public View tvNextView;
    public View ivPointAgreementView;

    @UiThread
    public TjfaeAuthorizeActivity_ViewBinding(final TjfaeAuthorizeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field, if the layout lacks the id. The view is also
        // kept in tvNextView so that unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        // The debouncing listener drops further taps until its posted reset runs, so a quick
        // double tap on Next forwards only one click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_point_agreement, "field 'ivPointAgreement' and method 'onViewClicked'");
        target.ivPointAgreement = Utils.castView(view, R.id.iv_point_agreement, "field 'ivPointAgreement'", ImageView.class);
        ivPointAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvAgreement gets no listener here; the spans set in initAgreement handle its taps.
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TjfaeAuthorizeActivity target = this.target;
        // A second call fails at once instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNext = null;
        target.ivPointAgreement = null;
        target.tvAgreement = null;

        // Detaching the listeners releases their hold on the activity, which they capture through
        // the final target parameter.
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        ivPointAgreementView.setOnClickListener(null);
        ivPointAgreementView = null;
    }
}
