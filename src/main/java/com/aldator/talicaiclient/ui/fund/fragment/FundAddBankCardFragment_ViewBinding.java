/*
 * Wires FundAddBankCardFragment to its layout: each annotated field gets its view by id and four
 * views get click listeners that call onViewClicked or save on the fragment. The constructor must
 * run on the UI thread after the layout is inflated, and unbind clears fields and listeners once;
 * a second call throws.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class FundAddBankCardFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which makes a later unbind call fail its check.
     */
    public FundAddBankCardFragment target;

    /**
     * Kept so unbind can detach click listeners even after the fragment's own fields are cleared.
     */
    public View viewTvBankName;
    public View viewLlSelectContainer;
    public View viewRootView;
    public View viewTvSave;

    @UiThread
    public FundAddBankCardFragment_ViewBinding(final FundAddBankCardFragment target, View source) {
        this.target = target;

        View view;
        // Missing ids throw at bind time, and castView also throws when the view is not a
        // TextView, so the layout must match these fields.
        view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'onViewClicked'");
        target.tvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        viewTvBankName = view;
        // Debouncing listeners drop repeat clicks that arrive too quickly, so one tap leads to one
        // onViewClicked or save call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCardIdContent = Utils.findRequiredViewAsType(source, R.id.et_card_id_content, "field 'etCardIdContent'", EditText.class);
        target.etCardBankContnet = Utils.findRequiredViewAsType(source, R.id.et_card_bank_content, "field 'etCardBankContnet'", EditText.class);
        target.etBankPhoneNumberContnet = Utils.findRequiredViewAsType(source, R.id.et_bank_phone_number_contnet, "field 'etBankPhoneNumberContnet'", EditText.class);
        target.spProvince = Utils.findRequiredViewAsType(source, R.id.sp_province_content, "field 'spProvince'", Spinner.class);
        target.spCity = Utils.findRequiredViewAsType(source, R.id.sp_city_content, "field 'spCity'", Spinner.class);
        target.llCardBank = Utils.findRequiredViewAsType(source, R.id.ll_card_bank, "field 'llCardBank'", LinearLayout.class);
        // Bound as a plain View because the fragment only toggles its visibility.
        target.vLineCardBank = Utils.findRequiredView(source, R.id.v_line_card_bank, "field 'vLineCardBank'");
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'save'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save(v);
            }
        });
        target.bankListView = Utils.findRequiredViewAsType(source, R.id.bank_listView, "field 'bankListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_container, "field 'llSelectContainer' and method 'onViewClicked'");
        target.llSelectContainer = Utils.castView(view, R.id.ll_select_container, "field 'llSelectContainer'", LinearLayout.class);
        viewLlSelectContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rootView has no field in the fragment; it is bound only for its click, which hides the
        // bank list and keyboard.
        view = Utils.findRequiredView(source, R.id.rootView, "method 'onViewClicked'");
        viewRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FundAddBankCardFragment target = this.target;
        // Guards against a second unbind, which would otherwise hit the already-nulled listener
        // views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBankName = null;
        target.etCardIdContent = null;
        target.etCardBankContnet = null;
        target.etBankPhoneNumberContnet = null;
        target.spProvince = null;
        target.spCity = null;
        target.llCardBank = null;
        target.vLineCardBank = null;
        target.tvSave = null;
        target.bankListView = null;
        target.llSelectContainer = null;

        // Detaching listeners drops the anonymous classes that hold the fragment, so the view tree
        // no longer reaches it after unbind.
        viewTvBankName.setOnClickListener(null);
        viewTvBankName = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewLlSelectContainer.setOnClickListener(null);
        viewLlSelectContainer = null;
        viewRootView.setOnClickListener(null);
        viewRootView = null;
    }
}
