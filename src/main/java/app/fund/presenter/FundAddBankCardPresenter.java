/*
 * Drives the add-bank-card form: it loads the banks, then loads provinces and cities for a chosen
 * bank, and finally validates the fields before giving a FundBankCardBean to the view. State is
 * shared through public fields. initBank fills bankBeans, and onSelectBank sets selectedBank and
 * calls initProvinces, which fills provinceNames and cityBeans. initCitys then reads cityBeans to
 * build cityNames, so it does nothing until a province response with at least one entry has
 * arrived.
 */
package app.fund.presenter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FundBankBean;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundCityBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.fund.FundAddBankCardContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Describe: 添加银行卡
 */
public class FundAddBankCardPresenter extends RxPresenter<FundAddBankCardContract.View> implements FundAddBankCardContract.Presenter {
    /**
     * Bank list from the last initBank response; the cast in onNext expects the API to return an
     * ArrayList.
     */
    public ArrayList<FundBankBean> bankBeans;

    /**
     * Provinces from the last non-empty province response; each entry gives its province name
     * through getP() and its city names through getC().
     */
    public List<FundCityBean> cityBeans;

    /**
     * City names for the currently chosen province, with the city prompt string first.
     */
    public ArrayList<String> cityNames;

    /**
     * Province names for the picker, rebuilt on each province response with the province prompt at
     * index 0.
     */
    public ArrayList<String> provinceNames;

    /**
     * Bank picked by the user or passed to initBankCard; null from initBankCard starts the
     * add-a-card path.
     */
    public FundBankBean selectedBank;

    @Inject
    public FundAddBankCardPresenter(){}

    @Override
    public FundBankBean getBankCardBean() {
        // The bank is marked editable before it is returned; when no bank is set, null is returned
        // unchanged.
        if(selectedBank!=null) {
            selectedBank.setEditable(true);
        }
        return selectedBank;
    }

    @Override
    public void initBank() {
        addDisposable(apiClient.getFundApi().getFundBanks()
                .compose(RxTransformers.<List<FundBankBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<FundBankBean>>(view) {
                    @Override
                    public void handleApiException(ApiException error) {
                        view.showErrorMsg(error.getMessage());
                    }

                    @Override
                    public void onNext(List<FundBankBean> fundBankBeen) {
                        bankBeans = (ArrayList<FundBankBean>) fundBankBeen;
                        view.setBanks(bankBeans);
                    }
                })
        );
    }

    @Override
    public void initBankCard(FundBankBean fundBankBean) {
        selectedBank = fundBankBean;
        // With no bank given, the view is switched to adding a card with an empty value, and the
        // bank list is fetched.
        if(fundBankBean==null){
            view.addBankCard("");
            initBank();
        }
    }

    @Override
    public void initCitys(int position) {
        if(cityBeans==null){
            return;
        }
        // position indexes cityBeans directly, and the list from getC() is changed in place, so
        // the prompt goes in front only when it isn't already first; a list prefixed by an earlier
        // call keeps a single prompt.
        cityNames = cityBeans.get(position).getC();
        if(!cityNames.get(0).equals(AldatorApplication.instance.getString(R.string.text_account_city))){
            cityNames.add(0, AldatorApplication.instance.getString(R.string.text_account_city));
        }
        view.setCitys(cityNames);
    }

    @Override
    public void initProvinces(String serial) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("bank_serial", serial);
        addDisposable((Disposable) apiClient.getFundApi().getFundCities(param)
                .compose(RxTransformers.<List<FundCityBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<FundCityBean>>(view) {
                    @Override
                    public void handleApiException(ApiException error) {
                        view.showErrorMsg(error.getMessage());
                    }

                    @Override
                    public void onNext(List<FundCityBean> fundCities) {
                        // The prompt is always first, so picker entry i+1 matches cityBeans index
                        // i; a null or empty response shows only the prompt and keeps the previous
                        // cityBeans.
                        provinceNames = new ArrayList<>();
                        provinceNames.add(AldatorApplication.instance.getString(R.string.text_account_provinces));
                        if (fundCities != null && fundCities.size() > 0) {
                            cityBeans = fundCities;
                            for (FundCityBean bean : fundCities) {
                                provinceNames.add(bean.getP());
                            }
                        }
                        view.setProvince(provinceNames);
                    }
                })
        );
    }

    @Override
    public void onSelectBank(FundBankBean fundBankBean) {
        selectedBank = fundBankBean;
        // Changing the bank reloads the provinces for that bank's serial; fundBankBean must be
        // non-null here.
        initProvinces(fundBankBean.getSerial());
    }


    @Override
    public void save(String bank, String cardId, String accountName, String phonenum, String bankProvince, String bankCity) {
        // Checks run in a fixed order and stop at the first failure, each with its own message:
        // bank, card number, city, phone present, bank data, then phone format. The gh_accountbank
        // and gh_accountcity strings count as not chosen, the same as empty text.
        if (TextUtils.isEmpty(bank) || AldatorApplication.instance.getString(R.string.gh_accountbank).equals(bank) ) {
            view.showErrorMsg(AldatorApplication.instance.getString(R.string.text_please_select_bank));
            return;
        }
        if (TextUtils.isEmpty(cardId)) {
            view.showErrorMsg(AldatorApplication.instance.getString(R.string.text_please_input_bankcard_id));
            return;
        }
        if (TextUtils.isEmpty(bankCity) || AldatorApplication.instance.getString(R.string.gh_accountcity).equals(bankCity) ) {
            view.showErrorMsg(AldatorApplication.instance.getString(R.string.text_please_select_province_city));
            return;
        }
        if (TextUtils.isEmpty(phonenum)) {
            view.showErrorMsg(AldatorApplication.instance.getString(R.string.text_please_input_phone));
            return;
        }
        // This check fails only when there is neither a selected bank nor a loaded bank list;
        // otherwise the phone must also pass StringUtils.isMobileNumber.
        if ((selectedBank == null) && (bankBeans == null)) {
            view.showErrorMsg(AldatorApplication.instance.getString(R.string.test_date_error));
            return;
        }else {
            if (!StringUtils.isMobileNumber(phonenum)) {
                view.showErrorMsg(AldatorApplication.instance.getResources().getString(R.string.test_is_not_phone));
                return;
            }
        }
        Map<String, String> map = new HashMap<>();
        // No request is sent from here; the view receives the card bean, built from selectedBank,
        // card id, province, city and phone, and carries out the binding.
        view.processBindCard(new FundBankCardBean(selectedBank, cardId, bankProvince, bankCity, phonenum));
    }
}
