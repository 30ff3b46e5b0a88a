/*
 * Form screen for adding a new bank card or editing an existing one. Bank, province and city
 * spinners are filled by setBanks, setProvince and setCitys. addBankCard and updateBankCard call
 * these setters with a new card's placeholders or an existing card's stored values. Choosing a
 * province asks the presenter for its cities. Save sends the spinner texts and field contents to
 * the presenter. success returns the saved card to the caller through the activity result.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.BankCardBean;
import com.aldator.talicaiclient.presenter.trade.AddBankCardContract;
import com.aldator.utils.PromptManager;

import presenter.trade.AddBankCardPresenter;

import java.util.ArrayList;

@Route(path = "/bankcard/add")
public class AddBankCardActivity extends BaseActivity<AddBankCardPresenter> implements AddBankCardContract.View, AdapterView.OnItemSelectedListener {
    @BindView(R.id.sp_bank_content)
    public Spinner spBankContent;
    @BindView(R.id.et_card_id_content)
    public EditText etCardIdContent;
    @BindView(R.id.et_card_bank_content)
    public EditText etCardBankContnet;
    @BindView(R.id.et_bank_phone_number_contnet)
    public EditText etBankPhoneNumberContnet;
    @BindView(R.id.sp_province_content)
    public Spinner spProvince;
    @BindView(R.id.sp_city_content)
    public Spinner spCity;
    @BindView(R.id.ll_card_bank)
    public LinearLayout llCardBank;
    @BindView(R.id.v_line_card_bank)
    public View vLineCardBank;
    @BindView(R.id.tv_save)
    public TextView tvSave;

    private ArrayAdapter<String> arrayAdapter;
    private ArrayAdapter<String> arrayAdapterProvinces;
    private ArrayAdapter<String> arrayAdapterCitys;
    /**
     * Lets onItemSelected skip the first province selection callback when the presenter holds a
     * card, so filling the spinner for that card does not reload the city list.
     */
    private boolean isFristSelect = true;
    private static final String BANKCARDTAG = "bankCardBean";
    private static final String PARTNER = "partner";
    /**
     * Result code set by success; callers compare it in onActivityResult before reading the card
     * stored under RESULT.
     */
    public static final int RESULTCODE = 0x01;
    public static final String RESULT = "resultData";
    private BankCardBean bankCardBean = null;
    /**
     * Filled by the generated autowiring class and then read again from the same extra in
     * initParamsAndView, which yields null when the extra is absent.
     */
    @Autowired(name = PARTNER)
    public String partner;
    private TitleBar titleBar;

    /**
     * Every overload starts the screen for a result, so success reaches the caller with its
     * requestCode; this overload passes a card to edit.
     */
    public static void invoke(Activity activity, BankCardBean bankCardBean, int requestCode) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        bundle.putSerializable(BANKCARDTAG, bankCardBean);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the screen for a new card with a partner value.
     */
    public static void invoke(Activity activity, String partner, int requestCode) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        bundle.putString(PARTNER, partner);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * With no extras, both bankCardBean and partner end up null after initParamsAndView.
     */
    public static void invoke(Activity activity,int requestCode) {
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        this.titleBar = titleBar;
        titleBar.setTitleText("添加银行卡").setLeftText("")
                .setLeftImageButtonRes(TitleBar.LEFT_ARROW_WHITE);
        titleBar.setRightButtonEnabled(View.GONE);
    }

    @Override
    public void loadDataFromRemote(boolean pullToRefresh) {
        // Passes the card and partner read in initParamsAndView; either may be null.
        mPresenter.initBankCard(bankCardBean, partner);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_add_bank;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        super.initParamsAndView();
        // Only the province spinner is observed; bank and city selections trigger nothing.
        spProvince.setOnItemSelectedListener(this);
        if (getIntent() != null) {
            // Null when the screen was opened by the partner or plain invoke overload.
            bankCardBean = (BankCardBean) getIntent().getSerializableExtra(BANKCARDTAG);
            partner = getIntent().getStringExtra(PARTNER);
        }
    }

    /**
     * Returns the index of key in list, or 0 when either is null or no entry matches, e.g.
     * ["A","B","C"] with "B" gives 1 and with "D" gives 0.
     */
    private int getSelector(ArrayList<String> list, String key) {
        if (list == null || key == null) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (key.equals(list.get(i))) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void showLoading() {
        PromptManager.showLoadingDialog(this, true);
    }

    @Override
    public void closeLoading() {
        PromptManager.cancelLoadingDialog();
    }


    @Override
    public void setProvince(ArrayList<String> provinces) {
        int sel = 0;
        // A read-only card gets the non-clickable item layout and keeps selection 0; an editable
        // card preselects its stored province, e.g. "P3" in ["P1","P2","P3"] gives 2; a new card
        // starts at 0.
        if (mPresenter.getBankCardBean() != null && !mPresenter.getBankCardBean().isEditable()) {
            arrayAdapterProvinces = new ArrayAdapter<>(this, R.layout.gh_item_spinner_text_notclick, provinces);
        } else {
            arrayAdapterProvinces = new ArrayAdapter<>(this, R.layout.gh_item_spinner_text, provinces);
            if (mPresenter.getBankCardBean() != null && mPresenter.getBankCardBean().isEditable()) {
                sel = getSelector(provinces, mPresenter.getBankCardBean().getProvince_name());
            }
        }
        spProvince.setAdapter(arrayAdapterProvinces);
        spProvince.setSelection(sel);
    }

    @Override
    public void setCitys(ArrayList<String> citys) {
        int sel = 0;

        // Same rules as setProvince, with the card's stored city name used for preselection.
        if (mPresenter.getBankCardBean() != null && !mPresenter.getBankCardBean().isEditable()) {
            arrayAdapterCitys = new ArrayAdapter<>(this, R.layout.gh_item_spinner_text_notclick, citys);
        } else {
            arrayAdapterCitys = new ArrayAdapter<>(this, R.layout.gh_item_spinner_text, citys);
            if (mPresenter.getBankCardBean() != null && mPresenter.getBankCardBean().isEditable()) {
                sel = getSelector(citys, mPresenter.getBankCardBean().getCity_name());
            }
        }
        spCity.setAdapter(arrayAdapterCitys);
        spCity.setSelection(sel);
    }

    @Override
    public void setBanks(ArrayList<String> banks) {
        int sel = 0;
        // Same rules as setProvince; an editable card also requires getBank() to be non-null,
        // since its name is used for preselection.
        if (mPresenter.getBankCardBean() != null && !mPresenter.getBankCardBean().isEditable()) {
            arrayAdapter = new ArrayAdapter<>(this, R.layout.gh_item_spinner_text_notclick, banks);
        } else {
            arrayAdapter = new ArrayAdapter<>(this, R.layout.gh_item_spinner_text, banks);
            if (mPresenter.getBankCardBean() != null && mPresenter.getBankCardBean().isEditable()) {
                sel = getSelector(banks, mPresenter.getBankCardBean().getBank().getName());
            }
        }
        spBankContent.setAdapter(arrayAdapter);
        spBankContent.setSelection(sel);
    }

    @SensorsDataInstrumented
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // When an existing card is shown, the first selection callback is ignored
        if (mPresenter.getBankCardBean() != null && isFristSelect) {
            isFristSelect = false;
        } else {
            // The selected text is compared with the province placeholder string. A real province
            // asks the presenter for cities at that list position. The placeholder instead resets
            // the cities to the single city placeholder.
            if (!getString(R.string.gh_accountprovinces).equals(parent.getSelectedItem().toString())) {
                mPresenter.initCitys(position);
            } else {
                ArrayList<String> listCitys = new ArrayList<>();
                listCitys.add(getString(R.string.gh_accountcity));
                setCitys(listCitys);
                spCity.setSelection(0);
            }
        }
        // Tracking runs on every branch, including the skipped first callback.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void addBankCard(String partner) {
        // A new card gets one placeholder item per spinner, so save always finds a selected item;
        // the card-bank row and its divider line are hidden.
        ArrayList<String> listbanks = new ArrayList<>();
        listbanks.add(getString(R.string.text_account_bank));
        ArrayList<String> listProvinces = new ArrayList<>();
        listProvinces.add(getString(R.string.text_account_provinces));
        ArrayList<String> listCitys = new ArrayList<>();
        listCitys.add(getString(R.string.text_account_city));
        setBanks(listbanks);
        setProvince(listProvinces);
        setCitys(listCitys);
        llCardBank.setVisibility(View.GONE);
        vLineCardBank.setVisibility(View.GONE);
        // Only partner "sxb" changes the save button text; any other value, or null, keeps the
        // layout's text.
        if ("sxb".equals(partner)) {
            tvSave.setText(getString(R.string.text_bind_now));
        }
    }

    @Override
    public void updateBankCard(BankCardBean bankCard) {
        // Each spinner holds only the card's stored value as its single item, so the preselected
        // index is always 0.
        titleBar.setTitleText("修改银行卡");
        ArrayList<String> listbanks = new ArrayList<>();
        listbanks.add(bankCard.getBank().getName());
        setBanks(listbanks);
        ArrayList<String> listProvinces = new ArrayList<>();
        listProvinces.add(bankCard.getProvince_name());
        ArrayList<String> listCitys = new ArrayList<>();
        listCitys.add(bankCard.getCity_name());
        setBanks(listbanks);
        setProvince(listProvinces);
        setCitys(listCitys);
        etCardIdContent.setText(bankCard.getCard_number());
        etBankPhoneNumberContnet.setText(bankCard.getMobile_phone());
        // A read-only card locks the card number and greys it out, and disables all three
        // spinners; the phone number stays editable.
        if (!bankCard.isEditable()) {
            etCardIdContent.setFocusable(false);
            etCardIdContent.setFocusableInTouchMode(false);
            etCardIdContent.setClickable(false);
            etCardIdContent.setTextColor(getResources().getColor(R.color.GHSDKD0D0D0));
            spProvince.setEnabled(false);
            spCity.setEnabled(false);
            spBankContent.setEnabled(false);
        }
    }



    @OnClick(R.id.tv_save)
    public void save(View view) {
        // getSelectedItem().toString() requires each spinner to hold at least one item, which
        // addBankCard and updateBankCard provide.
        mPresenter.save(spBankContent.getSelectedItem().toString(),etCardIdContent.getText().toString(),
                etCardBankContnet.getText().toString(),etBankPhoneNumberContnet.getText().toString(),
                spProvince.getSelectedItem().toString(),spCity.getSelectedItem().toString());
    }

    @Override
    public void success(BankCardBean bankCardBean) {
        // Reuses the launching intent, adds the saved card under RESULT, and returns RESULTCODE
        // before finishing.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(RESULT, bankCardBean);
        intent.putExtras(bundle);

        setResult(RESULTCODE, intent);

        finish();
    }
}
