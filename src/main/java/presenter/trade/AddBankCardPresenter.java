/*
 * Drives a bank-card add or edit form. It loads banks, provinces and, after a province is picked,
 * cities from the API into name-keyed maps plus display-name lists that the view shows, then
 * checks the form and submits either an add or an update. initBankCard must run first: it sets
 * bankCard and partner, which decide whether lists are fetched, whether placeholder prompts are
 * shown and which endpoint save calls. Each onNext replaces its map and list outright, so a
 * position the view passes back refers to the most recent list it was given.
 */
package presenter.trade;

import android.text.TextUtils;

import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util.StringUtils;
import com.aldator.talicaiclient.model.bean.BankBean;
import com.aldator.talicaiclient.model.bean.BankCardBean;
import com.aldator.talicaiclient.model.bean.CityBean;
import com.aldator.talicaiclient.model.bean.ProvinceBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.trade.AddBankCardContract;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import app.events.RxBus;

public class AddBankCardPresenter extends RxPresenter<AddBankCardContract.View> implements AddBankCardContract.Presenter {

    public String partner;
    /**
     * Keyed by bank name so save can turn the chosen name into a bank uid; a repeated name keeps
     * its first position but holds the last bean put.
     */
    public LinkedHashMap<String, BankBean> banks;
    public LinkedHashMap<String, ProvinceBean> provinces;
    public LinkedHashMap<String, CityBean> cities;
    /**
     * When fetched, index 0 holds the placeholder prompt, so indexes match the positions in the
     * view's list.
     */
    public ArrayList<String> provinceNames;
    public ArrayList<String> cityNames;
    /**
     * Null while adding a new card; when non-null, save updates this card and the bank-name check
     * is skipped.
     */
    public BankCardBean bankCard;

    /**
     * 获取银行列表
     */
    @Override
    public void initBank() {
        Map params = new HashMap<>();
        // The partner filter is sent only when non-empty, so a null or "" partner fetches the
        // unfiltered bank list.
        if (!TextUtils.isEmpty(partner)) {
            params.put("partner", partner);
        }
        addDisposable((Disposable) ApiManager.getApi().getBanks(params).compose(RxTransformers.<List<BankBean>>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<List<BankBean>>(view) {
            @Override
            public void handleApiException(ApiException ex) {
                view.showErrorMsg(ex.getMessage());
            }

            @Override
            public void onNext(List<BankBean> bankList) {
                ArrayList<String> bankNames = new ArrayList<>();
                // The prompt text goes first so position 0 in the view is "choose a bank"; save
                // rejects this exact text as a bank name.
                bankNames.add(AldatorApplication.instance.getString(R.string.gh_accountbank));
                // Replaces any single-entry map seeded by fillFields, so after this response banks
                // holds only the fetched list.
                banks = new LinkedHashMap<>();
                for (BankBean bank : bankList) {
                    banks.put(bank.getName(), bank);
                    bankNames.add(bank.getName());
                }
                view.setBanks(bankNames);
            }
        }));
    }

    /**
     * 初始化省市
     */
    @Override
    public void initBankCard(BankCardBean bankCardBean, String partner) {
        this.bankCard = bankCardBean;
        this.partner = partner;
        // Three cases: no card means add mode with full lists; an editable card is pre-filled and
        // then the lists are fetched; a non-editable card is only pre-filled and nothing is
        // fetched.
        if (bankCardBean == null) {
            view.addBankCard(this.partner);
            initBank();
            initProvinces();
        } else {
            if (bankCardBean.isEditable()) {
                // fillFields runs before the fetches, so until their responses arrive the maps
                // hold only the card's own bank, province and city.
                fillFields();
                view.updateBankCard(bankCardBean);
                initBank();
                initProvinces();
            } else {
                fillFields();
                view.updateBankCard(bankCardBean);
            }
        }
    }

    /**
     * Needs bankCard to be non-null with a bank. Seeds each map and name list with one entry built
     * from the card, with no placeholder, so save can resolve the card's bank and city names
     * without a network call.
     */
    public final void fillFields() {
        this.banks = new LinkedHashMap<>();
        banks.put(bankCard.getBank().getName(), bankCard.getBank());

        this.provinces = new LinkedHashMap<>();
        ProvinceBean province = new ProvinceBean();
        province.setCode(bankCard.getProvince_id());
        province.setName(bankCard.getProvince_name());
        provinces.put(bankCard.getProvince_name(), province);

        this.cities = new LinkedHashMap<>();
        CityBean city = new CityBean();
        city.setCode(bankCard.getCity_id());
        city.setName(bankCard.getCity_name());
        cities.put(bankCard.getCity_name(), city);

        this.provinceNames = new ArrayList<>();
        this.provinceNames.add(bankCard.getProvince_name());
        this.cityNames = new ArrayList<>();
        this.cityNames.add(bankCard.getCity_name());
    }

    @Override
    public BankCardBean getBankCardBean() {
        return bankCard;
    }

    @Override
    public void initProvinces() {
        addDisposable(ApiManager.getApi().getProvince("2012")
                .compose(RxTransformers.<List<ProvinceBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<ProvinceBean>>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        view.showErrorMsg(ex.getMessage());
                    }

                    @Override
                    public void onNext(List<ProvinceBean> provinceBeen) {
                        provinces = new LinkedHashMap<>();
                        provinceNames = new ArrayList<>();
                        provinceNames.add(AldatorApplication.instance.getString(R.string.text_account_provinces));
                        if (provinceBeen != null && provinceBeen.size() > 0) {
                            for (ProvinceBean province : provinceBeen) {
                                provinces.put(province.getName(), province);
                                provinceNames.add(province.getName());
                            }
                        }
                        view.setProvince(provinceNames);
                    }
                }));
    }

    @Override
    public void initCitys(int provincePosition) {
        // Does nothing until province data exists. provincePosition indexes provinceNames, and the
        // name found there is looked up in provinces to get the code sent to getCity.
        if (provinces != null && provinceNames != null) {
            String provinceName = provinceNames.get(provincePosition);
            ProvinceBean province = provinces.get(provinceName);
            addDisposable(ApiManager.getApi().getCity("2012", province.getCode())
                    .compose(RxTransformers.<List<CityBean>>unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<List<CityBean>>(view) {
                        @Override
                        public void handleApiException(ApiException ex) {
                            view.showErrorMsg(ex.getMessage());
                        }

                        @Override
                        public void onNext(List<CityBean> cityBeen) {
                            cities = new LinkedHashMap<>();
                            cityNames = new ArrayList<>();
                            // The city prompt is added only when adding or editing; for a
                            // non-editable card the list holds only fetched cities.
                            if (bankCard == null || bankCard.isEditable()) {
                                cityNames.add(AldatorApplication.instance.getString(R.string.text_account_city));
                            }
                            if (cityBeen != null && cityBeen.size() > 0) {
                                for (CityBean city : cityBeen) {
                                    cities.put(city.getName(), city);
                                    cityNames.add(city.getName());
                                }
                            }
                            view.setCitys(cityNames);
                        }
                    }));
        }
    }

    /**
     * Checks run in order and the first failure shows its message and returns without a request;
     * for example, a bankName equal to the bank prompt text stops at the first check.
     */
    @Override
    public void save(String bankName, String cardNo, String name, String phone, String subbranchName, String cityName) {
        if (TextUtils.isEmpty(bankName) || AldatorApplication.instance.getString(R.string.gh_accountbank).equals(bankName)) {
            view.showErrorMsg(AldatorApplication.instance.getString(R.string.text_please_select_bank));
            return;
        }
        if (TextUtils.isEmpty(cardNo)) {
            view.showErrorMsg(AldatorApplication.instance.getString(R.string.text_please_input_bankcard_id));
            return;
        }
        if (TextUtils.isEmpty(cityName) || AldatorApplication.instance.getString(R.string.gh_accountcity).equals(cityName)) {
            view.showErrorMsg(AldatorApplication.instance.getString(R.string.text_please_select_province_city));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            view.showErrorMsg(AldatorApplication.instance.getString(R.string.text_please_input_phone));
            return;
        }
        if (bankCard == null && (banks == null || !banks.containsKey(bankName))) {//修改银行卡，不允许修改银行卡信息
            view.showErrorMsg(AldatorApplication.instance.getString(R.string.test_date_error));
            return;
        }
        if (!StringUtils.isMobileNumber(phone)) {
            view.showErrorMsg(AldatorApplication.instance.getResources().getString(R.string.test_is_not_phone));
            return;
        }
        // cityName must be a key in cities, filled either by initCitys or by fillFields.
        CityBean city = cities.get(cityName);
        Map params = new HashMap<>();
        params.put("bank_id", banks.get(bankName).getUid());
        params.put("bankcard_number", cardNo);
        params.put("division_id", city.getCode());
        params.put("mobile_phone", phone);
        // partner defaults to an empty string; only the add branch replaces it, and only with a
        // non-empty partner.
        params.put("partner", "");
        final Map<String, String> eventParams = new HashMap<>();

        // Each result handler in both branches closes the loading state that opens here.
        view.showLoading();
        if (bankCard != null) {
            // tlc_bank_id tells the server which existing card to update.
            params.put("tlc_bank_id", bankCard.getTlc_bank_id());
            addDisposable((Disposable) ApiManager.getApi().updateBankCard(params).compose(RxTransformers.<BankCardBean>unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<BankCardBean>(view) {
                        @Override
                        public void handleApiException(ApiException ex) {
                            view.showErrorMsg(ex.getMessage());
                            view.closeLoading();
                        }

                        @Override
                        public void onNext(BankCardBean bankCardBean) {
                            view.closeLoading();
                            view.showErrorMsg(AldatorApplication.instance.getString(R.string.text_edit_success));
                            view.success(bankCardBean);
                        }
                    }));
        } else {
            if (!TextUtils.isEmpty(partner)) {
                params.put("partner", partner);
            }
            addDisposable((Disposable) ApiManager.getApi().addBankCard(params).compose(RxTransformers.<BankCardBean>unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<BankCardBean>(view) {
                        @Override
                        public void handleApiException(ApiException ex) {
                            view.showErrorMsg(ex.getMessage());
                            view.closeLoading();
                        }

                        @Override
                        public void onNext(BankCardBean bankCardBean) {
                            view.closeLoading();
                            view.showErrorMsg(AldatorApplication.instance.getString(R.string.text_add_success));
                            view.success(bankCardBean);
                            // Only a successful add posts the new card on RxBus for other
                            // subscribers; an update does not.
                            RxBus.getInstance().post(bankCardBean);
                        }
                    }));
        }
    }
}
