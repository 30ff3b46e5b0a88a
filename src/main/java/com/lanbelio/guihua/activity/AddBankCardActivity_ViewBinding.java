/*
 * Connects AddBankCardActivity's annotated fields to the views in its layout and sends clicks on
 * the save and back views to save and finish. The constructor looks up each view in the given
 * source view. unbind reverses this by clearing the fields, detaching both click listeners and
 * dropping the target, and it may run only once.
 */
package com.lanbelio.guihua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbelio.guihua.R;

public class AddBankCardActivity_ViewBinding<T extends AddBankCardActivity> implements Unbinder {

    protected T target;

    /**
     * Click views are kept so that unbind can detach their listeners; the other bound views need
     * no such reference.
     */
    private View saveView;

    private View leftView;
    @UiThread
    public AddBankCardActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // A required lookup throws if the id is missing, and the typed form also throws if the
        // view has another type, so a layout without matching ids fails here at bind time.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.sp_bank_content = Utils.findRequiredViewAsType(source, R.id.sp_bank_content, "field 'sp_bank_content'", Spinner.class);
        target.et_card_id_content = Utils.findRequiredViewAsType(source, R.id.et_card_id_content, "field 'et_card_id_content'", EditText.class);
        target.et_card_bank_contnet = Utils.findRequiredViewAsType(source, R.id.et_card_bank_content, "field 'et_card_bank_contnet'", EditText.class);
        target.et_bank_phone_number_contnet = Utils.findRequiredViewAsType(source, R.id.et_bank_phone_number_contnet, "field 'et_bank_phone_number_contnet'", EditText.class);
        target.sp_province = Utils.findRequiredViewAsType(source, R.id.sp_province_content, "field 'sp_province'", Spinner.class);
        target.sp_city = Utils.findRequiredViewAsType(source, R.id.sp_city_content, "field 'sp_city'", Spinner.class);
        target.llCardBank = Utils.findRequiredViewAsType(source, R.id.ll_card_bank, "field 'llCardBank'", LinearLayout.class);
        target.vLineCardBank = Utils.findRequiredView(source, R.id.v_line_card_bank, "field 'vLineCardBank'");
        // tv_save is both a field and a click source: it is found once as a plain View, then cast
        // to TextView by a lookup on that same view, which finds itself.
        View view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'save'");
        target.tvSave = Utils.findRequiredViewAsType(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        saveView = view;
        // The debouncing listener ignores further clicks until the main thread has run the
        // re-enable posted after the first one, so a fast double tap reaches save once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save(p0);
            }
        });
        target.tvSafetyTips = Utils.findRequiredViewAsType(source, R.id.tv_safety_tips, "field 'tvSafetyTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'finish'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws because the first one leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.sp_bank_content = null;
        target.et_card_id_content = null;
        target.et_card_bank_contnet = null;
        target.et_bank_phone_number_contnet = null;
        target.sp_province = null;
        target.sp_city = null;
        target.llCardBank = null;
        target.vLineCardBank = null;
        target.tvSave = null;
        target.tvSafetyTips = null;

        saveView.setOnClickListener(null);
        saveView = null;
        leftView.setOnClickListener(null);
        leftView = null;

        this.target = null;
    }
}
