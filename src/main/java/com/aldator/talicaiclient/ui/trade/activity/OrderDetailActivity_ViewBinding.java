/*
 * Wires the order detail screen's layout views into fields of the activity and sends their clicks
 * to it, then undoes that wiring. The constructor looks up each view by resource ID under the
 * given source view and assigns it to the matching activity field. For the clickable views it also
 * keeps a reference on the binding and installs a debouncing listener that passes the clicked view
 * to onViewClicked. unbind may run only once after construction: it clears the activity fields,
 * detaches every listener through the stored references, and then drops those references.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

/**
 * Holds the bound activity until unbind, plus one View reference per click-wired view, declared at
 * the bottom, so that the listeners can be removed later.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as its "already cleared"
     * marker.
     */
    public OrderDetailActivity target;

    /**
     * Must run on the UI thread with a source view whose hierarchy contains every ID below. A
     * missing ID, or a view of the wrong class, makes the Butterknife Utils lookup throw with the
     * quoted field description in its message, leaving the activity partly bound.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener, so the same instance
        // is found once, cast, stored and wired.
        View view;
        // findRequiredViewAsType combines lookup and type check for views that are only stored and
        // never clicked.
        target.tv_buy_money_content = Utils.findRequiredViewAsType(source, R.id.tv_buy_money_content, "field 'tv_buy_money_content'", TextView.class);
        target.tv_order_status_content = Utils.findRequiredViewAsType(source, R.id.tv_order_status_content, "field 'tv_order_status_content'", TextView.class);
        target.tv_estimated_earnings_content = Utils.findRequiredViewAsType(source, R.id.tv_estimated_earnings_content, "field 'tv_estimated_earnings_content'", TextView.class);
        target.tv_transaction_hour_content = Utils.findRequiredViewAsType(source, R.id.tv_transaction_hour_content, "field 'tv_transaction_hour_content'", TextView.class);
        target.tv_confirmation_time_content = Utils.findRequiredViewAsType(source, R.id.tv_confirmation_time_content, "field 'tv_confirmation_time_content'", TextView.class);
        target.tv_expiration_date_content = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date_content, "field 'tv_expiration_date_content'", TextView.class);
        target.tv_payment_card_content = Utils.findRequiredViewAsType(source, R.id.tv_payment_card_content, "field 'tv_payment_card_content'", TextView.class);
        target.tv_estimated_earnings = Utils.findRequiredViewAsType(source, R.id.tv_estimated_earnings, "field 'tv_estimated_earnings'", TextView.class);
        // The lookup is done once into view and then cast, so the activity field and the listener
        // refer to the same instance.
        view = Utils.findRequiredView(source, R.id.ll_property_contract, "field 'll_property_contract' and method 'onViewClicked'");
        target.ll_property_contract = Utils.castView(view, R.id.ll_property_contract, "field 'll_property_contract'", LinearLayout.class);
        // Kept on the binding because unbind needs this view to remove its listener after the
        // activity field has already been nulled.
        propertyContractView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before doClick, so a double tap
        // reaches onViewClicked once. Each listener passes the clicked view, letting a single
        // handler tell the targets apart by ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View with no type cast, so the activity field must accept View.
        target.v_line_property_contract = Utils.findRequiredView(source, R.id.v_line_property_contract, "field 'v_line_property_contract'");
        target.tvPaystate = Utils.findRequiredViewAsType(source, R.id.tv_paystate, "field 'tvPaystate'", TextView.class);
        target.tvPaystateContent = Utils.findRequiredViewAsType(source, R.id.tv_paystate_content, "field 'tvPaystateContent'", TextView.class);
        target.tvReturnContent = Utils.findRequiredViewAsType(source, R.id.tv_return_content, "field 'tvReturnContent'", TextView.class);
        target.tvProductDateContent = Utils.findRequiredViewAsType(source, R.id.tv_product_date_content, "field 'tvProductDateContent'", TextView.class);
        target.tvCouponContnet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content, "field 'tvCouponContnet'", TextView.class);
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        target.vLineCoupon = Utils.findRequiredView(source, R.id.v_line_coupon, "field 'vLineCoupon'");
        target.llLegalContainer = Utils.findRequiredViewAsType(source, R.id.ll_legal_container, "field 'llLegalContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_protocol, "field 'llProtocol' and method 'onViewClicked'");
        target.llProtocol = Utils.castView(view, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_requisition, "field 'llRequisition' and method 'onViewClicked'");
        target.llRequisition = Utils.castView(view, R.id.ll_requisition, "field 'llRequisition'", LinearLayout.class);
        requisitionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_digital_certificate, "field 'llDigitalCertificate' and method 'onViewClicked'");
        target.llDigitalCertificate = Utils.castView(view, R.id.ll_digital_certificate, "field 'llDigitalCertificate'", LinearLayout.class);
        digitalCertificateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.v_line_2 = Utils.findRequiredView(source, R.id.v_line_2, "field 'v_line_2'");
        target.v_line_1 = Utils.findRequiredView(source, R.id.v_line_1, "field 'v_line_1'");
        // ll_start_time is also bound as a plain View, not as a LinearLayout, so the activity sees
        // only View methods on it.
        target.ll_start_time = Utils.findRequiredView(source, R.id.ll_start_time, "field 'll_start_time'");
        target.iv_back_way = Utils.findRequiredViewAsType(source, R.id.iv_back_way, "field 'iv_back_way'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_reinvest_recom, "field 'tv_reinvest_recom' and method 'onViewClicked'");
        target.tv_reinvest_recom = Utils.castView(view, R.id.tv_reinvest_recom, "field 'tv_reinvest_recom'", TextView.class);
        reinvestRecomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The payment card row is bound only for clicks: no activity field is set, and
        // paymentCardView is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.ll_payment_card, "method 'onViewClicked'");
        paymentCardView = view;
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
        // Copies the target before clearing this.target, so a second call finds null and throws
        // instead of running twice.
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every activity field releases the view hierarchy from the activity once the
        // screen's views are discarded.
        target.tv_buy_money_content = null;
        target.tv_order_status_content = null;
        target.tv_estimated_earnings_content = null;
        target.tv_transaction_hour_content = null;
        target.tv_confirmation_time_content = null;
        target.tv_expiration_date_content = null;
        target.tv_payment_card_content = null;
        target.tv_estimated_earnings = null;
        target.ll_property_contract = null;
        target.v_line_property_contract = null;
        target.tvPaystate = null;
        target.tvPaystateContent = null;
        target.tvReturnContent = null;
        target.tvProductDateContent = null;
        target.tvCouponContnet = null;
        target.llCoupon = null;
        target.vLineCoupon = null;
        target.llLegalContainer = null;
        target.llProtocol = null;
        target.llRequisition = null;
        target.llDigitalCertificate = null;
        target.v_line_2 = null;
        target.v_line_1 = null;
        target.ll_start_time = null;
        target.iv_back_way = null;
        target.tv_reinvest_recom = null;

        // Listeners are removed through the binding's own references, because paymentCardView has
        // no activity field and the other views were just nulled on the activity.
        propertyContractView.setOnClickListener(null);
        propertyContractView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
        requisitionView.setOnClickListener(null);
        requisitionView = null;
        digitalCertificateView.setOnClickListener(null);
        digitalCertificateView = null;
        reinvestRecomView.setOnClickListener(null);
        reinvestRecomView = null;
        paymentCardView.setOnClickListener(null);
        paymentCardView = null;
    }

    /**
     * One reference per click-wired view, set in the constructor and cleared in unbind; reading
     * them after unbind yields null.
     */
    public View propertyContractView;
    public View protocolView;
    public View requisitionView;
    public View digitalCertificateView;
    public View reinvestRecomView;
    public View paymentCardView;
}
