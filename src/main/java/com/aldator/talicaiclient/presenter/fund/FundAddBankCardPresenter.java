/*
 * Runs the add-bank-card form. It loads banks, then provinces and cities for the chosen bank,
 * checks the entered fields and hands a new card to the view to bind. The fields carry state
 * between calls: onSelectBank sets bankBean and triggers initProvinces, whose result fills
 * cityList, which initCitys then reads. save makes no network call; it validates input and passes
 * a FundBankCardBean to view.processBindCard.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.network.ApiClient;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.FundBankBean;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundCityBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;
import com.aldator.talicaiclient.util.TextFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FundAddBankCardPresenter extends BasePresenterImpl<FundAddBankCardContract.View> implements FundAddBankCardContract.Presenter {
    /**
     * Province entries from the last non-empty getFundCities response. It stays null until one
     * arrives, and while null, initCitys does nothing.
     */
    private List<FundCityBean> cityList;
    /**
     * Set once the bank list arrives; save checks it together with bankBean.
     */
    private ArrayList<FundBankBean> bankList;
    /**
     * The bank the card belongs to. initBankCard or onSelectBank sets it, and save and
     * getBankCardBean read it.
     */
    private FundBankBean bankBean;
    /**
     * Each time it is rebuilt, the province placeholder string comes first, followed by each
     * province name.
     */
    private ArrayList<String> provinceNames;
    private ArrayList<String> cityNames;

    @Inject
    public FundAddBankCardPresenter() {

    }


    /**
     * A non-null bank is only stored. A null one resets the view with addBankCard("") and loads
     * the bank list so the user can pick one.
     */
    @Override
    public void initBankCard(FundBankBean bank) {
        this.bankBean = bank;
        if (bank == null) {
            view.addBankCard("");
            initBank();
        }
    }

    @Override
    public void save(String accountbank, String bankcardId, String bankcardGh, String
            bankcardPhone, String accountname, String accountcity) {
        // Validation stops at the first failure, in this order: bank, card number, province and
        // city, phone present, bank data loaded, phone format. A label equal to its placeholder
        // string counts as not chosen.
        if (TextUtils.isEmpty(accountbank) || TLCApp.instance.getString(R.string.gh_accountbank).equals(accountbank)) {
            view.showErrorMsg(TLCApp.instance.getString(R.string.text_please_select_bank));
            return;
        }
        if (TextUtils.isEmpty(bankcardId)) {
            view.showErrorMsg(TLCApp.instance.getString(R.string.text_please_input_bankcard_id));
            return;
        }
        if (TextUtils.isEmpty(accountcity) || TLCApp.instance.getString(R.string.gh_accountcity).equals(accountcity)) {
            view.showErrorMsg(TLCApp.instance.getString(R.string.text_please_select_province_city));
            return;
        }
        if (TextUtils.isEmpty(bankcardPhone)) {
            view.showErrorMsg(TLCApp.instance.getString(R.string.text_please_input_phone));
            return;
        }
        // Fails only when neither a bank was set nor the bank list has arrived.
        if (bankBean == null && bankList == null) {
            view.showErrorMsg(TLCApp.instance.getString(R.string.test_date_error));
            return;
        }
        if (!TextFormatter.isValidPhone(bankcardPhone)) {
            view.showErrorMsg(TLCApp.instance.getResources().getString(R.string.test_is_not_phone));
            return;
        }

        new HashMap<>();
        // accountname is passed without any check, and the finished bean reaches the view through
        // processBindCard.
        FundBankCardBean cardBean = new FundBankCardBean(bankBean,bankcardId,accountname,accountcity,bankcardPhone);
        view.processBindCard(cardBean);

    }

    @Override
    public void initProvinces(String bankSerial) {
        Map<String, Object> params = new ArrayMap<>();
        // The request is keyed by the bank's serial, so the provinces offered depend on the
        // selected bank.
        params.put("bank_serial", bankSerial);
        addSubscribe(ApiClient.getFundService()
                .getFundCities(params)
                .compose(RxTransformers.<List<FundCityBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<FundCityBean>>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        // Only the message is shown; this override does not call the base error
                        // handling.
                        view.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(List<FundCityBean> cityBeanList) {
                        onProvincesLoaded(cityBeanList);
                    }



                    public void onProvincesLoaded(List<FundCityBean> cityBeanList) {

                        // The list is rebuilt on each response with the placeholder at index 0, so
                        // the name for cityList entry i sits at position i + 1.
                        provinceNames = new ArrayList<>();
                        provinceNames.add(TLCApp.instance.getString(R.string.text_account_provinces));
                        // A null or empty response leaves any earlier cityList untouched, while
                        // the view gets only the placeholder.
                        if (cityBeanList != null && cityBeanList.size() > 0) {
                            cityList = cityBeanList;
                            for (FundCityBean cityBean : cityList) {
                                provinceNames.add(cityBean.getP());
                            }

                        }
                        view.setProvince(provinceNames);
                    }
                }));

    }

    @Override
    public void initCitys(int provincePostion) {
        // Before any province data has arrived, this does nothing and the view's city list is left
        // as it is.
        if(cityList == null){
            return;
        }
        // provincePostion indexes cityList directly, with no shift for the placeholder that heads
        // provinceNames.
        cityNames = cityList.get(provincePostion).getC();
        // The placeholder is inserted at index 0 only when the list does not already start with
        // it, so it appears at most once at the front.
        if(!cityNames.get(0).equals(TLCApp.instance.getString(R.string.text_account_city))){
            cityNames.add(0, TLCApp.instance.getString(R.string.text_account_city));
        }
        view.setCitys(cityNames);
    }

    @Override
    public void initBank() {
        addSubscribe(ApiClient.getFundService()
                .getFundBanks()
                .compose(RxTransformers.<List<FundBankBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<FundBankBean>>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        view.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(List<FundBankBean> bankBeanList) {
                        onBanksLoaded(bankBeanList);
                    }

                    public void onBanksLoaded(List<FundBankBean> bankBeanList) {
                        // The cast needs the service to deliver an ArrayList. The same list is
                        // kept for save's check and given to the view.
                        bankList = (ArrayList<FundBankBean>) bankBeanList;
                        view.setBanks(bankList);

                    }
                }));



    }

    @Override
    public FundBankBean getBankCardBean() {
        // Marks the bank editable before returning it; returns null if no bank has been set.
        if(bankBean != null) {
            bankBean.setEditable(true);
        }
        return bankBean;
    }

    @Override
    public void onSelectBank(FundBankBean bankBean) {
        // bankBean must be non-null, because its serial is read at once to load the provinces.
        this.bankBean = bankBean;
        initProvinces(bankBean.getSerial());
    }
}
