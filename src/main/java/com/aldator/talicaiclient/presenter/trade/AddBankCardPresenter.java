/*
 * Drives the add or edit bank card form. initBankCard picks one of three modes from the card it is
 * given, and the bank, province and city lists come from the trade API into maps keyed by display
 * name. save then checks the chosen strings against those maps and sends either an update or an
 * add request. The maps and name lists are state shared by the network callbacks, which replace
 * them, and by save and initCitys, which look names up in them. So a save only gets through once
 * the relevant lists have loaded or been seeded by initFormData. All results and errors go back
 * through the view.
 */
package com.aldator.talicaiclient.presenter.trade;

import android.text.TextUtils;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.BankBean;
import com.aldator.talicaiclient.model.bean.BankCardBean;
import com.aldator.talicaiclient.model.bean.CityBean;
import com.aldator.talicaiclient.model.bean.ProvinceBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;
import com.aldator.talicaiclient.util.TextFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

public class AddBankCardPresenter extends BasePresenterImpl<AddBankCardContract.View> implements AddBankCardContract.Presenter {
    @Inject
    public AddBankCardPresenter() {
    }

    /**
     * The card being edited, or null when adding; save uses it to choose between updateBankCard
     * and addBankCard and to supply tlc_bank_id.
     */
    private BankCardBean bankCard;
    /**
     * Bank display name to bean, in the order received; save turns the selected bank text into a
     * bank uid through this map.
     */
    private LinkedHashMap<String, BankBean> bankMap;
    /**
     * Province name to bean; initCitys looks up the name at the chosen position here to get the
     * province code for the city request.
     */
    private LinkedHashMap<String, ProvinceBean> provinceMap;
    /**
     * City name to bean, rebuilt each time a city list loads; save takes division_id from the
     * chosen city's code.
     */
    private LinkedHashMap<String, CityBean> cityMap;
    /**
     * Spinner entries for provinces; after a network load index 0 is the prompt text, so position
     * 1 is the first province returned by the server.
     */
    private ArrayList<String> provinceNames;
    private ArrayList<String> cityNames;
    /**
     * Sent as a filter to getBanks, and as the partner parameter only when adding a card.
     */
    private String partner;

    @Override
    public void initBankCard(BankCardBean bankCard, String partner) {
        this.bankCard = bankCard;
        this.partner = partner;
        if (bankCard == null) {
            view.addBankCard(partner);
            initBank();
            initProvinces();
        } else if (bankCard.isEditable()) {
            initFormData();
            view.updateBankCard(bankCard);
            initBank();
            initProvinces();
        } else {
            initFormData();
            view.updateBankCard(bankCard);
        }
    }

    /**
     * Seeds every map and name list with the single bank, province and city stored on the card.
     * save and initCitys can then resolve the card's current names without any network call.
     * Requires a non-null bankCard whose getBank() is non-null.
     */
    private void initFormData() {
        bankMap = new LinkedHashMap<>();
        bankMap.put(bankCard.getBank().getName(), bankCard.getBank());
        provinceMap = new LinkedHashMap<>();
        ProvinceBean provinceBean = new ProvinceBean();
        provinceBean.setCode(bankCard.getProvince_id());
        provinceBean.setName(bankCard.getProvince_name());
        provinceMap.put(bankCard.getProvince_name(), provinceBean);

        cityMap = new LinkedHashMap<>();
        CityBean cityBean = new CityBean();
        cityBean.setCode(bankCard.getCity_id());
        cityBean.setName(bankCard.getCity_name());
        cityMap.put(bankCard.getCity_name(), cityBean);

        provinceNames = new ArrayList<>();
        provinceNames.add(bankCard.getProvince_name());

        cityNames = new ArrayList<>();
        cityNames.add(bankCard.getCity_name());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void save(String bank, String account, String province, String phone, String subbranch, String city) {
        // Checks run in a fixed order and the first failure shows its message and returns. Bank
        // text equal to the gh_accountbank prompt counts as unselected, because onBanksLoaded puts
        // that prompt at index 0.
        if (TextUtils.isEmpty(bank) || TLCApp.instance.getString(R.string.gh_accountbank).equals(bank)) {
            view.showErrorMsg(TLCApp.instance.getString(R.string.text_please_select_bank));
            return;
        }
        if (TextUtils.isEmpty(account)) {
            view.showErrorMsg(TLCApp.instance.getString(R.string.text_please_input_bankcard_id));
            return;
        }
        // The city prompt text counts as unselected in the same way; the province is not checked
        // on its own, since only the city's code is sent.
        if (TextUtils.isEmpty(city) || TLCApp.instance.getString(R.string.gh_accountcity).equals(city)) {
            view.showErrorMsg(TLCApp.instance.getString(R.string.text_please_select_province_city));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            view.showErrorMsg(TLCApp.instance.getString(R.string.text_please_input_phone));
            return;
        }
        // When adding, the bank name must be one that initBank loaded; when editing, this check is
        // skipped.
        if (bankCard == null && (bankMap == null || !bankMap.containsKey(bank))) {
            view.showErrorMsg(TLCApp.instance.getString(R.string.test_date_error));
            return;
        }

        if (!TextFormatter.isValidPhone(phone)) {
            view.showErrorMsg(TLCApp.instance.getResources().getString(R.string.test_is_not_phone));
            return;
        }

        // A city name that is not a key of the current cityMap is rejected with the same prompt as
        // an empty city, so a stale or prompt entry never reaches the request.
        CityBean cityBean = cityMap == null ? null : cityMap.get(city);
        if (cityBean == null) {
            view.showErrorMsg(TLCApp.instance.getString(R.string.text_please_select_province_city));
            return;
        }

        // The body carries the bank uid, the card number, the city code as division_id and the
        // phone; partner starts as an empty string and is filled only on the add path.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("bank_id", bankMap.get(bank).getUid());
        paramMap.put("bankcard_number", account);
        paramMap.put("division_id", cityBean.getCode());
        paramMap.put("mobile_phone", phone);
        paramMap.put("partner", "");
        Map<String, String> optionals = new HashMap<>();

        // Each subscriber below closes this loading state in both onNext and handleApiException.
        view.showLoading();
        // An update identifies the card by tlc_bank_id, and the partner field stays empty on this
        // path.
        if (bankCard != null) {
            paramMap.put("tlc_bank_id", bankCard.getTlc_bank_id());
            addSubscribe(remoteDataSource.getTradeApiService().updateBankCard(paramMap)
                    .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                    .subscribeWith(new ErrorHandlingSubscriber<BankCardBean>(view) {
                        @Override
                        public void onNext(BankCardBean bankCard) {
                            onBankCardUpdated(bankCard);
                        }

                        @Override
                        public void handleApiException(ApiException exception) {
                            view.showErrorMsg(exception.getMessage());
                            view.closeLoading();
                        }

                        // Success text is shown through showErrorMsg before the returned card is
                        // handed to the view.
                        private void onBankCardUpdated(BankCardBean bankCard) {
                            view.closeLoading();
                            view.showErrorMsg(TLCApp.instance.getString(R.string.text_edit_success));
                            view.success(bankCard);
                        }
                    }));
        } else {
            // Adding sends the partner only when it is non-empty; otherwise the empty default
            // stays in the body.
            if (!TextUtils.isEmpty(partner)) {
                paramMap.put("partner", partner);
            }
            addSubscribe(remoteDataSource.getTradeApiService().addBankCard(paramMap)
                    .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                    .subscribeWith(new ErrorHandlingSubscriber<BankCardBean>(view) {
                        @Override
                        public void onNext(BankCardBean bankCard) {
                            onBankCardAdded(bankCard);

                        }

                        @Override
                        public void handleApiException(ApiException exception) {
                            view.showErrorMsg(exception.getMessage());
                            view.closeLoading();
                        }

                        private void onBankCardAdded(BankCardBean bankCard) {
                            view.closeLoading();
                            view.showErrorMsg(TLCApp.instance.getString(R.string.text_add_success));
                            view.success(bankCard);
                            // Only a newly added card is posted on RxBus. An update just
                            // reports back to the view.
                            RxBus.getInstance().post(bankCard);
                        }
                    }));
        }
    }

    @Override
    public void initProvinces() {
        // The fixed argument "2012" is passed as is to both getProvince and getCity.
        // onProvincesLoaded puts the prompt at index 0 and then the server names in order; a null
        // or empty list leaves only the prompt.
        addSubscribe(remoteDataSource.getTradeApiService().getProvince("2012")
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<ProvinceBean>>(view) {
                    @Override
                    public void onNext(List<ProvinceBean> provinces) {
                        onProvincesLoaded(provinces);
                    }

                    @Override
                    public void handleApiException(ApiException exception) {
                        // On error only a message is shown; the previous provinceMap and
                        // provinceNames stay as they were.
                        view.showErrorMsg(exception.getMessage());
                    }

                    private void onProvincesLoaded(List<ProvinceBean> provinces) {
                        // Replaces, rather than merges with, any values seeded by initFormData.
                        provinceMap = new LinkedHashMap<>();
                        provinceNames = new ArrayList<>();
                        provinceNames.add(TLCApp.instance.getString(R.string.text_account_provinces));
                        if (provinces != null && provinces.size() > 0) {
                            for (ProvinceBean p : provinces) {
                                provinceMap.put(p.getName(), p);
                                provinceNames.add(p.getName());
                            }
                        }
                        view.setProvince(provinceNames);
                    }
                }));
    }

    @Override
    public void initCitys(int position) {
        if (provinceMap == null || provinceNames == null) return;
        String pname = provinceNames.get(position);
        ProvinceBean province = provinceMap.get(pname);
        if (province == null) return;
        addSubscribe(remoteDataSource.getTradeApiService().getCity("2012", province.getCode())
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<CityBean>>(view) {
                    @Override
                    public void onNext(List<CityBean> cityBeans) {
                        onCitiesLoaded(cityBeans);
                    }

                    @Override
                    public void handleApiException(ApiException exception) {
                        view.showErrorMsg(exception.getMessage());
                    }

                    private void onCitiesLoaded(List<CityBean> cityBeans) {
                        cityMap = new LinkedHashMap<>();
                        cityNames = new ArrayList<>();
                        // The prompt is added only for a new or editable card. For a read-only
                        // card the list starts with real city names, so entry 0 is already a valid
                        // city. For example, cities [A, B] give [prompt, A, B] when editing but
                        // [A, B] when read-only.
                        if (null == bankCard || bankCard.isEditable()) {
                            cityNames.add(TLCApp.instance.getString(R.string.text_account_city));
                        }
                        if (cityBeans != null && cityBeans.size() > 0) {
                            for (CityBean p : cityBeans) {
                                cityMap.put(p.getName(), p);
                                cityNames.add(p.getName());
                            }
                        }
                        view.setCitys(cityNames);
                    }
                }));
    }

    @Override
    public void initBank() {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(partner)) {
            map.put("partner", partner);
        }
        addSubscribe(remoteDataSource.getTradeApiService().getBanks(map)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<BankBean>>(view) {
                    @Override
                    public void onNext(List<BankBean> banks) {
                        onBanksLoaded(banks);
                    }

                    @Override
                    public void handleApiException(ApiException exception) {
                        view.showErrorMsg(exception.getMessage());
                    }

                    private void onBanksLoaded(List<BankBean> banks) {
                        ArrayList<String> names = new ArrayList<>();
                        names.add(TLCApp.instance.getString(R.string.gh_accountbank));
                        bankMap = new LinkedHashMap<>();
                        for (BankBean p : banks) {
                            bankMap.put(p.getName(), p);
                            names.add(p.getName());
                        }
                        view.setBanks(names);
                    }
                }));
    }

    @Override
    public BankCardBean getBankCardBean() {
        return bankCard;
    }
}
