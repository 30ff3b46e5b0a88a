/*
 * Loads the option lists for the personal information form and saves the filled form.
 * loadSelectDataInfo requests three option lists and zips them into one OptionBean for the view.
 * saveUserInfo checks the required fields and sends them to the fund accounts API. On success it
 * posts FinishActivityType on RxBus, the event type that IdentityAuthPresenter.registerEvent
 * closes its page on.
 */
package app.accounts.presenter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.aldator.talicaiclient.model.bean.OptionBean;
import com.aldator.talicaiclient.model.bean.event.FinishActivityType;
import com.aldator.talicaiclient.model.network.HttpResponse;
import com.aldator.talicaiclient.model.network.api.FundAccountsApiService;
import com.aldator.talicaiclient.presenter.accounts.PersonalInformationContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.functions.Function3;

import java.util.List;
import java.util.Map;
import app.events.RxBus;

/**
 * 个人信息
 *
 */
public class PersonalInfoPresenter extends RxPresenter<PersonalInformationContract.View>
        implements PersonalInformationContract.Presenter {


    @Override
    public void loadSelectDataInfo() {
        view.showLoading();
        FundAccountsApiService apiService = apiClient.getFundAccountsApi();
        // The lists are requested with keys "1", "2" and "3" and stored in the flowables named
        // education, marriage and occupation. Each runs under flowableSchedulers but is not
        // unwrapped, so the raw HttpResponse reaches the zip.
        io.reactivex.Flowable<HttpResponse<List<OptionBean>>> educationFlowable = apiService.getOptionList("1")
        .compose(RxTransformers.<HttpResponse<List<OptionBean>>>flowableSchedulers());
        io.reactivex.Flowable<HttpResponse<List<OptionBean>>> marriageFlowable = apiService.getOptionList("2")
                .compose(RxTransformers.<HttpResponse<List<OptionBean>>>flowableSchedulers());
        io.reactivex.Flowable<HttpResponse<List<OptionBean>>> occupationFlowable = apiService.getOptionList("3")
                .compose(RxTransformers.<HttpResponse<List<OptionBean>>>flowableSchedulers());

        // zip waits until all three have emitted and combines them by position into OptionBean; if
        // any request fails, the zipped stream ends in error and no option data is set.
        addDisposable(io.reactivex.Flowable.zip(educationFlowable, marriageFlowable, occupationFlowable, new Function3<HttpResponse<List<OptionBean>>, HttpResponse<List<OptionBean>>, HttpResponse<List<OptionBean>>, OptionBean>() {
            @Override
            public OptionBean apply(HttpResponse<List<OptionBean>> listHttpResponse, HttpResponse<List<OptionBean>> listHttpResponse2, HttpResponse<List<OptionBean>> listHttpResponse3) {
                return new OptionBean(listHttpResponse.getData(), listHttpResponse2.getData(), listHttpResponse3.getData());
            }
        }).subscribeWith(new ErrorHandlingObserver<OptionBean>(view) {
            @Override
            public void onNext(OptionBean optionBean) {
                // The view is checked for null before the options are handed over.
                if (view!=null) {
                    view.setOptionData(optionBean);
                }
            }
        }));

    }

    @Override
    public void saveUserInfo(String address, String email, String edu, String marriage,
                             String occupation, boolean isMan) {
        // Fields are checked in a fixed order (address, email, occupation, marriage, education),
        // and only the first empty one is reported.
        if (TextUtils.isEmpty(address)) {
            view.showErrorMsg("通讯地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(email)) {
            view.showErrorMsg("电子邮箱不能为空");
            return;
        }

        if (TextUtils.isEmpty(occupation)) {
            view.showErrorMsg("请选择职业");
            return;
        }

        if (TextUtils.isEmpty(marriage)) {
            view.showErrorMsg("请选择婚姻状况信息");
            return;
        }
        if (TextUtils.isEmpty(edu)) {
            view.showErrorMsg("请选择学历");
            return;
        }

        // The request carries these five fields under the keys below.
        Map<String, Object> params = new ArrayMap<>();
        params.put("address", address);
        params.put("email", email);
        params.put("education", edu);
        params.put("marriage", marriage);
        params.put("occupation", occupation);
        view.showLoading();
        addDisposable(apiClient.getFundAccountsApi()
                .saveUserInfo(params)
                .compose(RxTransformers.unwrapWithDefault(Object.class))
                .subscribeWith(new ErrorHandlingObserver<Object>(view) {
                    @Override
                    public void onNext(Object o) {
                        // Success posts FinishActivityType instead of calling the view, so closing
                        // the page is left to that event's subscribers.
                        RxBus.getInstance().post(new FinishActivityType());
                    }
                }));
    }
}
