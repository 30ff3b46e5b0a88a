/*
 * Shows a form for adding a bank card or editing one, with spinners for bank, province and city
 * and text fields for card number and phone. A caller passes an AddBankCardImpl to
 * startAddBankCardActivity, which stores it in the GHSDKGlobalVariable link map under a returned
 * key. initData reads that key back, hands the object to the presenter and picks the add or edit
 * path by whether it carries a bank card; onDestroy removes the key. The presenter fills the
 * spinners through setBanks, setProvince and setCitys, a province pick reloads cities through
 * onItemSelected, and the save button sends every input to saveAndBuy.
 */
package com.lanbelio.guihua.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanbelio.guihua.R;
import com.lanbelio.guihua.activityipresenter.AddBankCardIPresenter;
import com.lanbelio.guihua.activityiview.AddBankIView;
import com.lanbelio.guihua.activitypresenter.AddBankCardPresenter;
import com.lanbelio.guihua.base.modules.toast.GHToast;
import com.lanbelio.guihua.base.mvp.GHABActivity;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.base.mvp.presenter.Presenter;
import com.lanbelio.guihua.constants.GHSDKGlobalVariable;
import com.lanbelio.guihua.impl.AddBankCardImpl;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

@Presenter(AddBankCardPresenter.class)
public class AddBankCardActivity extends GHABActivity<AddBankCardIPresenter> implements AdapterView.OnItemSelectedListener,
        AddBankIView {


    /**
     * Result code 2; inside this class it hides Activity.RESULT_OK, which is -1.
     */
    public static final int RESULT_OK = 2;
    public static final String PAYMETHODTAG = "payMethodState";
    public static final String PAYMETHODIMPLTAG = "payMethodimplState";
    public static final String BANKTAG = "banktag";


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.sp_bank_content)
    Spinner sp_bank_content;
    @BindView(R.id.et_card_id_content)
    EditText et_card_id_content;
    @BindView(R.id.et_card_bank_content)
    EditText et_card_bank_contnet;
    @BindView(R.id.et_bank_phone_number_contnet)
    EditText et_bank_phone_number_contnet;
    @BindView(R.id.sp_province_content)
    Spinner sp_province;
    @BindView(R.id.sp_city_content)
    Spinner sp_city;
    @BindView(R.id.ll_card_bank)
    LinearLayout llCardBank;
    @BindView(R.id.v_line_card_bank)
    View vLineCardBank;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Key returned by setBaseImplToLinkMap; read from the intent in initData and used again in
     * onDestroy to drop the entry.
     */
    private String linkMapkey;

    private ArrayAdapter<String> arrayAdapter;
    private ArrayAdapter<String> arrayAdapterProvinces;
    private ArrayAdapter<String> arrayAdapterCitys;
    private AddBankCardImpl addBankCardImpl;

    @BindView(R.id.tv_safety_tips)
    TextView tvSafetyTips;
    /**
     * Stays true until the first province selection callback. When a bank card is shown, that
     * first callback comes from the spinner getting its adapter, not from the user, so it is
     * ignored and the city set from the card is kept.
     */
    private boolean isFristSelect=true;

    /**
     * Only the string key travels in the bundle while the object stays in the global map, so the
     * impl need not be serializable. A null impl shows an error toast and starts nothing.
     */
    public static void startAddBankCardActivity(AddBankCardImpl addBankCardImpl) {
        if (addBankCardImpl!=null) {
            String linkMapkey = GHSDKGlobalVariable.getInstance().setBaseImplToLinkMap(addBankCardImpl);
            Bundle bundle = new Bundle();
            bundle.putString(PAYMETHODIMPLTAG, linkMapkey);
            GHHelper.intentTo(AddBankCardActivity.class, bundle, 0);
        }else{
            GHToast.show("参数有误");
        }
    }

    @Override
    public int actionBarLayoutID() {
        return R.layout.gh_actionbar;
    }

    @Override
    public void setActionbarTitle(Object bindValue, int actionbarlayoutID) {
        super.setActionbarTitle(bindValue, actionbarlayoutID);
        tv_title.setText((String)bindValue);
    }

    @Override
    public int layoutId() {
        return R.layout.gh_activity_add_bank;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        sp_province.setOnItemSelectedListener(this);
        // The tip text is replaced only when the global string map holds a non-empty value for
        // this key; otherwise the layout's own text stays.
        if (GHSDKGlobalVariable.getInstance().getStringMap().containsKey("BankSafetyTipst")&&StringUtils.isNotEmpty(GHSDKGlobalVariable.getInstance().getStringMap().get("BankSafetyTipst"))){
            tvSafetyTips.setText(GHSDKGlobalVariable.getInstance().getStringMap().get("BankSafetyTipst"));
        }
        linkMapkey = getIntent().getStringExtra(PAYMETHODIMPLTAG);
        addBankCardImpl= (AddBankCardImpl) GHSDKGlobalVariable.getInstance().getBaseImplForKey(linkMapkey);
        // The presenter gets the impl even when it is null; in that case neither branch below runs
        // and no spinner gets an adapter.
        getPresenter().initProduct(addBankCardImpl);
        if (addBankCardImpl != null) {
            // A present bank card means edit mode: the title changes and update fills the form
            // from the card; otherwise the empty add form is built.
            if (addBankCardImpl.getBankCard() != null) {
                setActionbarTitle(this.getResources().getString(R.string.gh_edit_bank), 0);
                update();
            } else {
                setActionbarTitle(this.getResources().getString(R.string.gh_add_bankcard), 0);
                addBankCard();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GHSDKGlobalVariable.getInstance().removeBaseImplForKey(linkMapkey);
    }

    /**
     * Seeds each spinner with one prompt entry, so index 0 is the placeholder until the
     * presenter's initData and initProvinces supply real lists. The card-bank row and its divider
     * are hidden, and for partner "sxb" the save button shows the bind-now text.
     */
    private void addBankCard() {
        //初始化数据
        ArrayList<String>arrayList=new ArrayList<>();
        arrayList.add(GHHelper.getInstance().getString(R.string.gh_accountbank));

        ArrayList<String>arrayList1=new ArrayList<>();
        arrayList1.add(GHHelper.getInstance().getString(R.string.gh_accountprovinces));

        ArrayList<String>arrayList2=new ArrayList<>();
        arrayList2.add(GHHelper.getInstance().getString(R.string.gh_accountcity));

        setBanks(arrayList);
        setProvince(arrayList1);
        setCitys(arrayList2);
        getPresenter().initData();
        getPresenter().initProvinces();
        llCardBank.setVisibility(View.GONE);
        vLineCardBank.setVisibility(View.GONE);
        if(addBankCardImpl!=null&&"sxb".equals(addBankCardImpl.getPartner())) {
            tvSave.setText(getString(R.string.gh_bind_now));
        }
    }

    /**
     * Fills the spinners with one-item lists holding the card's stored bank, province and city,
     * and copies the card number and phone. An editable card then has the presenter reload full
     * lists, in which the setters find the stored names. A read-only card gets a locked, greyed
     * card-number field and three disabled spinners.
     */
    private void update() {
        //更新数据
        ArrayList<String>arrayList=new ArrayList<>();
        arrayList.add(addBankCardImpl.getBankCard().bankName);
        setBanks(arrayList);

        ArrayList<String>provinces=new ArrayList<>();
        provinces.add(addBankCardImpl.getBankCard().provinceName);

        ArrayList<String>citys=new ArrayList<>();
        citys.add(addBankCardImpl.getBankCard().cityName);

        setBanks(arrayList);
        setProvince(provinces);
        setCitys(citys);
        et_card_id_content.setText(addBankCardImpl.getBankCard().bankCardNum);
        et_bank_phone_number_contnet.setText(addBankCardImpl.getBankCard().mobile_phone);
        if (addBankCardImpl.getBankCard().isEdit){
            getPresenter().initProvinces();
            getPresenter().initData();
        }else {
            et_card_id_content.setFocusable(false);
            et_card_id_content.setFocusableInTouchMode(false);
            et_card_id_content.setClickable(false);
            et_card_id_content.setTextColor(getResources().getColor(R.color.GHSDKD0D0D0));
            sp_province.setEnabled(false);
            sp_city.setEnabled(false);
            sp_bank_content.setEnabled(false);
        }
    }

    @Override
    public void setBanks(ArrayList<String> banks) {

        int selectIndex=0;
        if (addBankCardImpl.getBankCard()!=null&&!addBankCardImpl.getBankCard().isEdit){
            arrayAdapter=new ArrayAdapter<>(this,R.layout.gh_item_spinner_text_notclick,banks);
        }else {
            arrayAdapter=new ArrayAdapter<>(this,R.layout.gh_item_spinner_text,banks);
            if (addBankCardImpl.getBankCard()!=null&&addBankCardImpl.getBankCard().isEdit) {
                selectIndex = getSelector(banks, addBankCardImpl.getBankCard().bankName);
            }
        }

        sp_bank_content.setAdapter(arrayAdapter);
        sp_bank_content.setSelection(selectIndex);
    }

    @Override
    public String getBankName() {
        return sp_bank_content.getSelectedItem().toString();
    }

    @OnClick(R.id.tv_save)
    public void save(View view) {
        getPresenter().saveAndBuy(sp_bank_content.getSelectedItem().toString(),
                et_card_id_content.getText().toString(),et_card_bank_contnet.getText().toString(),
                et_bank_phone_number_contnet.getText().toString(),
                sp_province.getSelectedItem().toString(),sp_city.getSelectedItem().toString());

    }

    @OnClick(R.id.tv_left)
    public void finish(View view) {
        activityFinish();
    }

    @Override
    public void setProvince(ArrayList<String>provinces) {
        int selctorIndex=0;
        if (addBankCardImpl.getBankCard()!=null&&!addBankCardImpl.getBankCard().isEdit){
            arrayAdapterProvinces=new ArrayAdapter<>(this,R.layout.gh_item_spinner_text_notclick,provinces);
        }else {
            arrayAdapterProvinces=new ArrayAdapter<>(this,R.layout.gh_item_spinner_text,provinces);
            if (addBankCardImpl.getBankCard()!=null&&addBankCardImpl.getBankCard().isEdit){
                selctorIndex=getSelector(provinces,addBankCardImpl.getBankCard().provinceName);
            }
        }
        

        sp_province.setAdapter(arrayAdapterProvinces);
        sp_province.setSelection(selctorIndex);
    }

    @Override
    public void setCitys(ArrayList<String> citys) {
        int selctorIndex=0;
        if ((addBankCardImpl!=null&&addBankCardImpl.getBankCard()!=null&&!addBankCardImpl.getBankCard().isEdit)) {
            arrayAdapterCitys = new ArrayAdapter<>(this, R.layout.gh_item_spinner_text_notclick, citys);
        }else {
            arrayAdapterCitys = new ArrayAdapter<>(this, R.layout.gh_item_spinner_text, citys);
            if (addBankCardImpl.getBankCard()!=null && addBankCardImpl.getBankCard().isEdit){
                selctorIndex=getSelector(citys,addBankCardImpl.getBankCard().cityName);
                if (selctorIndex!=0){
                    addBankCardImpl.getBankCard().cityName="";
                }

            }
        }

        sp_city.setAdapter(arrayAdapterCitys);
        sp_city.setSelection(selctorIndex);
    }

    /**
     * Returns the position of the first element equal to cdata, or 0 when either argument is null
     * or nothing matches; [X, Y] with Z gives 0, the same as a match at the front.
     */
    private int getSelector(ArrayList<String>datas,String cdata) {
        int index=0;
        if (datas!=null&&cdata!=null) {
            for (int i = 0; i < datas.size(); i++) {
                if (cdata.equals(datas.get(i))) {
                    index=i;
                    break;
                }
            }
        }
        return  index;
    }

    @Override
    @Instrumented
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemSelected(this, parent, view, position, id);
        //初始化数据的时候
        if (addBankCardImpl!=null&&addBankCardImpl.getBankCard()!=null&&isFristSelect){
            isFristSelect=false;
            return;
        }else {
            if (!GHHelper.getInstance().getString(R.string.gh_accountprovinces).equals(parent.getSelectedItem().toString())) {
                getPresenter().initCitys(position);
            } else {
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(GHHelper.getInstance().getString(R.string.gh_accountcity));
                setCitys(arrayList);
                sp_city.setSelection(0);

            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
