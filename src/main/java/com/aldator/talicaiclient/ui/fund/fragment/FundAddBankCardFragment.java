/*
 * Lets the user enter or edit a bank card for fund trading: a bank picked from a slide-in list,
 * card number, card bank, phone, and a province and city from two spinners. The injected presenter
 * starts from the FundBankBean in the arguments and calls back setBanks, setProvince, setCitys or
 * addBankCard to fill the form. Choosing a province asks the presenter for that province's cities,
 * and save hands every field to it as text. The presenter then calls processBindCard, which shows
 * one of two verification dialogs depending on the from_open_account argument, and success closes
 * the host activity.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.FundBankBean;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.presenter.fund.FundAddBankCardContract;
import com.aldator.talicaiclient.ui.fund.adapter.FundBankAdapter;
import com.aldator.talicaiclient.ui.trade.fragment.BindBankCardVCDialogFragment;
import com.aldator.utils.PromptManager;

import app.fund.presenter.FundAddBankCardPresenter;
import app.util2.DisplayUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class FundAddBankCardFragment extends BaseFragment<FundAddBankCardPresenter> implements FundAddBankCardContract.View ,
        AdapterView.OnItemSelectedListener {

    /**
     * Argument key for the serialized FundBankBean that newInstance stores and onCreate reads
     * back.
     */
    public static final String BANKCARDTAG = "bankCardBean";


    @BindView(R.id.tv_bank_name)
    public TextView tvBankName;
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

    @BindView(R.id.bank_listView)
    public RecyclerView bankListView;
    @BindView(R.id.ll_select_container)
    public LinearLayout llSelectContainer;


    private ArrayAdapter<String> arrayAdapterProvinces;
    private ArrayAdapter<String> arrayAdapterCitys;
    /**
     * Built only by setBanks, and only when there is no card bean or it is editable; otherwise the
     * bank list has no adapter.
     */
    private FundBankAdapter arrayAdapter;

    /**
     * True until the first province selection event after a card bean exists; that event is
     * consumed without reloading cities.
     */
    private boolean isFristSelect = true;

    /**
     * Card being edited, or null when the arguments carry none; passed to the presenter on each
     * remote load.
     */
    private FundBankBean bankCardBean = null;
    /**
     * False when the arguments lack the key, so processBindCard then takes the verify-code dialog
     * branch.
     */
    private boolean isFromOpenAccount;
    private String id_card;
    private String user_name;


    /**
     * Returns the index of the first entry equal to text, or 0 when the list or text is null or
     * nothing matches; for ["A","B","C"] and "B" it returns 1.
     */
    private int getSelector(ArrayList<String> arrayList, String text) {
        if (arrayList != null && text != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (text.equals(arrayList.get(i)))
                    return i;
            }
        }
        return 0;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_fund_add_bank;
    }

    @Override
    public void loadDataFromRemote(boolean f) {
        // The presenter, not this fragment, decides whether to fill the form from the bean or
        // start a blank one.
        mPresenter.initBankCard(bankCardBean);
    }

    @Override
    public void initParamsAndView() {
        super.initParamsAndView();
        spProvince.setOnItemSelectedListener(this);
        // Consuming the touch (returning true) keeps the province spinner closed until a real bank
        // name replaces the empty or placeholder text, and shows an error instead.
        spProvince.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (TextUtils.isEmpty(tvBankName.getText().toString()) || AldatorApplication.instance.getString(R.string.gh_accountbank).equals(tvBankName.getText().toString())) {
                    showErrorMsg(AldatorApplication.instance.getString(R.string.text_please_select_bank));
                    return true;
                } else {
                    return false;
                }
            }
        });

        bankListView.addOnItemTouchListener(new OnItemClickListener() {


            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a bank informs the presenter, hides the overlay list and writes the name
                // into tvBankName, which also unlocks the province spinner.
                FundBankBean bean = (FundBankBean) adapter.getItem(position);
                mPresenter.onSelectBank(bean);
                llSelectContainer.setVisibility(View.GONE);

                tvBankName.setText(bean.getName());

            }
        });

    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) {
                // Any other string event on the bus is ignored; only "back_pressed" closes the
                // bank list overlay.
                if (s.equals("back_pressed")) {
                    llSelectContainer.setVisibility(View.GONE);
                }
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments are read here, before views exist, so initParamsAndView and
            // loadDataFromRemote can already use them.
            bankCardBean = (FundBankBean) getArguments().getSerializable(BANKCARDTAG);
            isFromOpenAccount = getArguments().getBoolean("from_open_account");
            id_card = getArguments().getString("id_card");
            user_name = getArguments().getString("user_name");
        }

    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void finishPage() {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * True for both VISIBLE and INVISIBLE, since only GONE counts as closed.
     */
    public boolean getSelectContainerState() {
        return llSelectContainer.getVisibility() != View.GONE;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }


    public static FundAddBankCardFragment newInstance(FundBankBean bean) {

        return newInstance(bean, false, null, null);

    }

    /**
     * Stores each value under the key onCreate reads; null id_card and user_name are stored as
     * they are and only reach the dialog built by showBindDialog.
     */
    public static FundAddBankCardFragment newInstance(FundBankBean bean, boolean from_open_account, String id_card, String user_name) {

        FundAddBankCardFragment fundAddBankCardFragment = new FundAddBankCardFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BANKCARDTAG, bean);
        bundle.putBoolean("from_open_account", from_open_account);
        bundle.putString("id_card", id_card);
        bundle.putString("user_name", user_name);
        fundAddBankCardFragment.setArguments(bundle);
        return fundAddBankCardFragment;

    }

    @Override
    public void setBanks(ArrayList<FundBankBean> banks) {

        // A non-editable card keeps whatever bank list was set before; the new banks are dropped.
        if (mPresenter.getBankCardBean() == null || mPresenter.getBankCardBean().isEditable()) {
            arrayAdapter = new FundBankAdapter(banks);
            bankListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            bankListView.setAdapter(arrayAdapter);
        }

    }

    @Override
    public void setProvince(ArrayList<String> provinces) {
        int position = 0;
        if (mPresenter.getBankCardBean() == null || mPresenter.getBankCardBean().isEditable()) {
            arrayAdapterProvinces = new ArrayAdapter<String>(getActivity(), R.layout.gh_item_spinner_text, provinces);
            // The preselected index comes from getSelector, so a value with no match falls back to
            // position 0.
            if(mPresenter.getBankCardBean()!=null&&mPresenter.getBankCardBean().isEditable()){
                position = getSelector(provinces,mPresenter.getBankCardBean().getName());
            }
        } else {
            // Non-editable cards get the item layout gh_item_spinner_text_notclick and selection
            // stays at 0.
            arrayAdapterProvinces = new ArrayAdapter<String>(getActivity(), R.layout.gh_item_spinner_text_notclick, provinces);
        }

        spProvince.setAdapter(arrayAdapterProvinces);
        spProvince.setSelection(position);
    }

    @Override
    public void setCitys(ArrayList<String> gh_accountcity) {

        // Only an existing, non-editable card uses the notclick item layout; a null bean counts as
        // editable here.
        if(mPresenter.getBankCardBean()!=null&&!mPresenter.getBankCardBean().isEditable()){
            arrayAdapterCitys = new ArrayAdapter<String>(getActivity(), R.layout.gh_item_spinner_text_notclick, gh_accountcity);
        }else {
            arrayAdapterCitys = new ArrayAdapter<String>(getActivity(), R.layout.gh_item_spinner_text, gh_accountcity);
        }


        spCity.setAdapter(arrayAdapterCitys);
        // Always resets to the first city, so a city chosen before a province change is lost.
        spCity.setSelection(0);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Spinners report a selection after setAdapter and setSelection, so with a card bean the
        // first callback only clears the flag and leaves the presenter's cities in place.
        if(mPresenter.getBankCardBean()!=null&&isFristSelect){

            isFristSelect = false;

        }else {
            // The placeholder province resets the city spinner to a single placeholder entry
            // instead of asking the presenter.
            if (AldatorApplication.instance.getString(R.string.gh_accountprovinces).equals(parent.getSelectedItem().toString())) {
                ArrayList<String> noCity = new ArrayList<>();
                noCity.add(AldatorApplication.instance.getString(R.string.gh_accountcity));
                setCitys(noCity);
                spCity.setSelection(0);
            } else {

                // The presenter receives the position minus one; the fourth item (position 3) is
                // sent as 2.
                mPresenter.initCitys(position - 1);
            }
        }


        // Runs for every selection, including the one consumed by the first-select check.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }


    @Override
    public void showLoading() {
        PromptManager.showLoadingDialog(getActivity(), true);
    }

    @Override
    public void closeLoading() {
        PromptManager.cancelLoadingDialog();
    }

    @Override
    public void addBankCard(String tips) {
        // Resets the form for a new card: no banks, one placeholder province and one placeholder
        // city.
        ArrayList<FundBankBean> banks = new ArrayList<>();

        ArrayList<String> provinces = new ArrayList<>();
        provinces.add(getString(R.string.text_account_provinces));

        ArrayList<String> citys = new ArrayList<>();
        citys.add(getString(R.string.text_account_city));

        setBanks(banks);
        setProvince(provinces);
        setCitys(citys);
        // The card-bank row and its divider are hidden for a new card, so etCardBankContnet stays
        // empty unless filled elsewhere.
        llCardBank.setVisibility(View.GONE);
        vLineCardBank.setVisibility(View.GONE);
        // An empty or null tips leaves the save button text unchanged.
        if (!TextUtils.isEmpty(tips)) {
            tvSave.setText(getString(R.string.text_bind_now));

        }


    }

    @Override
    public void updateBankCard(FundBankBean bankCard) {

    }

    @Override
    public void processBindCard(FundBankCardBean bean) {
        // Cards added outside account opening go to FundTradeVerifyCodeFragment with mode 3; the
        // account-opening flow also passes id_card and user_name.
        if (!isFromOpenAccount) {

            SimpleDialogFragment dialogFragment = FundTradeVerifyCodeFragment.newInstance(bean,3);
            FragmentTransaction bindCardVerifyCodeFragment = getChildFragmentManager().beginTransaction();
            // Removing a dialog left under the same tag in the same transaction means only one
            // verification dialog is shown at a time.
            Fragment fundTradeVerifyCodeFragment = getChildFragmentManager().findFragmentByTag("bindCardVerifyCodeFragment");
            if (fundTradeVerifyCodeFragment != null) {
                bindCardVerifyCodeFragment.remove(fundTradeVerifyCodeFragment);
            }
            dialogFragment.show(bindCardVerifyCodeFragment, "bindCardVerifyCodeFragment");
        } else {
            showBindDialog(bean);

        }
    }

    private void showBindDialog(FundBankCardBean bean) {

        // Same replace-then-show pattern as processBindCard, under its own tag so the two dialogs
        // do not remove each other.
        SimpleDialogFragment dialogFragment = BindBankCardVCDialogFragment.newInstance(bean,id_card,user_name);
        FragmentTransaction bindCardVerifyCodeFragment = getChildFragmentManager().beginTransaction();
        Fragment fundTradeVerifyCodeFragment = getChildFragmentManager().findFragmentByTag("VerifyCodeDialogFragment");
        if (fundTradeVerifyCodeFragment != null) {
            bindCardVerifyCodeFragment.remove(fundTradeVerifyCodeFragment);
        }
        dialogFragment.show(bindCardVerifyCodeFragment, "VerifyCodeDialogFragment");
    }

    @Override
    public void success(FundBankBean bean) {
        // Closing the activity is the only reaction; the returned bean is not used here.
        getActivity().finish();
    }


    /**
     * Tapping the overlay or the root hides the bank list, while tapping the bank name opens it;
     * the last two also hide the soft keyboard.
     */
    @OnClick({R.id.ll_select_container, R.id.rootView, R.id.tv_bank_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_container:
                llSelectContainer.setVisibility(View.GONE);
                break;
            case R.id.rootView:
                llSelectContainer.setVisibility(View.GONE);
                DisplayUtils.hideKeyboard(getActivity());
                break;
            case R.id.tv_bank_name:
                llSelectContainer.setVisibility(View.VISIBLE);
                DisplayUtils.hideKeyboard(getActivity());
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_save)
    public void save(View view) {
        // Sends raw view text with no checks; the presenter validates, and spinner values are the
        // shown strings, placeholders included.
        mPresenter.save(tvBankName.getText().toString(), etCardIdContent.getText().toString(), etCardBankContnet.getText().toString(), etBankPhoneNumberContnet.getText().toString(), spProvince.getSelectedItem().toString(), spCity.getSelectedItem().toString());

    }


}
