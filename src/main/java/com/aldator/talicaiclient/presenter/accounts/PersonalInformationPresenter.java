/*
 * Drives a personal-information form. loadSelectDataInfo requests three option lists from the
 * fund-accounts service together and hands them to the view as one OptionBean. saveUserInfo
 * validates and submits the address, email and three selected options. Both requests are tracked
 * through addSubscribe, and failures reach the view through ErrorHandlingSubscriber. A successful
 * save posts FinishActivityType on RxBus instead of calling the view, so listening screens such as
 * the one driven by VerifyPhoneNumberPresenter close themselves.
 */
package com.aldator.talicaiclient.presenter.accounts;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.OptionBean;
import com.aldator.talicaiclient.model.bean.event.FinishActivityType;
import com.aldator.talicaiclient.model.network.HttpResponse;
import com.aldator.talicaiclient.model.network.api.FundAccountsApiService;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.Flowable;
import io.reactivex.functions.Function3;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

/**
 * @Description: 个人信息 Presenter
 */
public class PersonalInformationPresenter extends BasePresenterImpl<PersonalInformationContract.View>
        implements PersonalInformationContract.Presenter {

    /**
     * Empty constructor for injection; remoteDataSource is set afterwards by
     * PersonalInformationPresenterMembersInjector, and both public methods need it.
     */
    @Inject
    public PersonalInformationPresenter() {

    }

    @Override
    public void loadSelectDataInfo() {
        view.showLoading();
        FundAccountsApiService fundService = remoteDataSource.getFundAccountsApiService();
        // zip emits only after all three requests have produced a value; if any one fails, the
        // combined stream fails and the subscriber's error path runs instead of onNext.
        addSubscribe(Flowable.zip(
                fundService.getOptionList("1").compose(RxTransformers.applySchedulers()),
                fundService.getOptionList("2").compose(RxTransformers.applySchedulers()),
                fundService.getOptionList("3").compose(RxTransformers.applySchedulers()),
                new Function3<HttpResponse<List<OptionBean>>,
                        HttpResponse<List<OptionBean>>,
                        HttpResponse<List<OptionBean>>,
                        OptionBean>() {
                    @Override
                    public OptionBean apply(@NonNull HttpResponse<List<OptionBean>> educationListResponse,
                                            @NonNull HttpResponse<List<OptionBean>> marriageListResponse,
                                            @NonNull HttpResponse<List<OptionBean>> occupationListResponse)
                            throws Exception {

                        // The lists are placed by position: the responses for types "1", "2" and
                        // "3" become the first, second and third constructor arguments. Reordering
                        // the getOptionList calls therefore changes which list lands in which
                        // slot.
                        return new OptionBean(
                                educationListResponse.getData(),
                                marriageListResponse.getData(),
                                occupationListResponse.getData());
                    }
                }).subscribeWith(new ErrorHandlingSubscriber<OptionBean>(view) {
            @Override
            public void onNext(OptionBean o) {
                setOptionData(o);
            }

            private void setOptionData(OptionBean optionBean) {
                // The response arrives asynchronously, so view is checked again before use.
                if (view != null) {
                    view.setOptionData(optionBean);
                }
            }
        }));
    }

    @Override
    public void saveUserInfo(String address, String qqNo, String education, String marriage,
                             String occupation, boolean personFlag) {
        // Checks stop at the first empty field, in the order address, email, occupation, marriage,
        // education, so only one message is shown at a time. TextUtils.isEmpty treats null and ""
        // alike.
        if(TextUtils.isEmpty(address)){
            view.showErrorMsg("\u901a\u8baf\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if(TextUtils.isEmpty(qqNo)){
            view.showErrorMsg("\u7535\u5b50\u90ae\u7bb1\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if(TextUtils.isEmpty(occupation)){
            view.showErrorMsg("\u8bf7\u9009\u62e9\u804c\u4e1a");
            return;
        }
        if(TextUtils.isEmpty(marriage)){
            view.showErrorMsg("\u8bf7\u9009\u62e9\u5a5a\u59fb\u72b6\u51b5\u4fe1\u606f");
            return;
        }
        if(TextUtils.isEmpty(education)){
            view.showErrorMsg("\u8bf7\u9009\u62e9\u5b66\u5386");
            return;
        }
        // The qqNo argument is sent under the key "email"; the map holds exactly the five
        // validated fields.
        Map<String,String> params = new ArrayMap<>();
        params.put("address",address);
        params.put("email",qqNo);
        params.put("education",education);
        params.put("marriage",marriage);
        params.put("occupation",occupation);
        // Loading is shown only after every check has passed, so a rejected form never shows it.
        view.showLoading();
        addSubscribe(
                remoteDataSource.getFundAccountsApiService()
                        .saveUserInfo(params)
                        .compose(RxTransformers.applyWithDefaultInstance(Object.class))
                        .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                            @Override
                            public void onNext(Object object) {
                                // Success is broadcast rather than sent to this view. Any
                                // subscriber to FinishActivityType, such as
                                // VerifyPhoneNumberPresenter.registerEvent, reacts by calling
                                // finishPage.
                                RxBus.getInstance().post(new FinishActivityType());
                            }
                        })
        );
    }
}
