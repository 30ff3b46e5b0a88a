/*
 * Drives the bank card management screen through the bank card API: deleting a card, fetching bind
 * data, listing bound cards, and the unbind request. Each call subscribes through
 * ErrorHandlingObserver, registers its disposable with addDisposable and reports to the view from
 * onNext. unbindOperation behaves differently on success depending on whether a code was passed:
 * an empty code hands the response to view.setData, while a code with type 1 closes the page.
 */
package app.accounts.presenter;

import android.text.TextUtils;

import com.aldator.domain.temporary.CGBBean;
import com.aldator.talicaiclient.model.bean.BankCardBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.accounts.BankcardManagerContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util2.LinkRouter;
import app.util2.ViewUtils;

import java.util.List;
import java.util.Map;

/**
 * 银行卡管理
 *
 */
public class BankcardManagerPresenter extends RxPresenter<BankcardManagerContract.View>
        implements BankcardManagerContract.Presenter {

    @Override
    public void deleteBankCard(String bankId) {
        view.showLoading();
        addDisposable(apiClient.getBankCardApi().deleteBankCard(bankId)
                .compose(RxTransformers.<Map<String, Object>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<Map<String, Object>>(view) {
                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        // Success is reported through showErrorMsg, and then the page is closed.
                        view.showErrorMsg("删除成功");
                        view.finishPage();
                    }
                }));
    }

    @Override
    public void getBindCardUrl() {
        view.showLoading();
        addDisposable(apiClient.getBankCardApi()
                .bindCgbCard()
                .compose(RxTransformers.<CGBBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<CGBBean>(view) {
                    @Override
                    public void onNext(CGBBean cgbBean) {

                        // The returned URL is opened from the host activity through LinkRouter
                        // instead of being passed to the view.
                        LinkRouter.openLink(view.getHoldActivity(), cgbBean.getUrl());
                    }
                }));
    }

    @Override
    public void getBindCardUrl2() {
        // Unlike getBindCardUrl, this shows no loading indicator and hands the URL, the code and
        // the is_guangfa_account flag to view.setData.
        addDisposable(apiClient.getBankCardApi()
                .bindCgbCard()
                .compose(RxTransformers.<CGBBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<CGBBean>(view) {
                    @Override
                    public void onNext(CGBBean cgbBean) {
                        view.setData(cgbBean.getUrl(), cgbBean.getCode(),
                                cgbBean.isIs_guangfa_account());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    @Override
    public void loadCards() {
        // The observer is built with null instead of the view, and the overlay is dismissed only
        // inside onNext.
        addDisposable(apiClient.getBankCardApi().getBankCard()
                .compose(RxTransformers.<List<BankCardBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<BankCardBean>>(null) {
                    @Override
                    public void onNext(List<BankCardBean> bankCardBeen) {
                        ViewUtils.dismissOverlay(view.getHoldActivity());
                        // Every returned card is marked editable and supported before display; a
                        // null or empty list is passed on as null.
                        if (bankCardBeen != null && bankCardBeen.size() > 0) {
                            for (BankCardBean bean : bankCardBeen) {
                                bean.setEdit(true);
                                bean.setSupport(true);
                            }
                            view.changeData(bankCardBeen);
                        } else {
                            view.changeData(null);
                        }
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                    }
                }));
    }

    /**
     * 解绑操作
     */
    @Override
    public void unbindOperation(final int type, String mobile_code, String tlcBankId, final String code) {
        // The phone checks run before any request: an empty value is rejected first, then any
        // length other than exactly 11 characters, so a 10-digit entry gets the second message.
        if (TextUtils.isEmpty(mobile_code)){
            view.showErrorMsg("手机号不能为空！");
            return;
        }
        if (mobile_code.length()!=11){
            view.showErrorMsg("请输入正确手机号！");
            return;
        }
        // The parameters start from the map that getPageParams(-1) returns, and the four unbind
        // fields are added on top.
        Map<String, Object> params = getPageParams(-1);
        params.put("type", type);
        params.put("mobile", mobile_code);
        params.put("tlc_bank_id", tlcBankId);
        params.put("code", code);

        view.showLoading();
        addDisposable(apiClient.getBankCardApi()
                .unbindOperation(params)
                .compose(RxTransformers.<CGBBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<CGBBean>(view) {

                    public void onNext(CGBBean cgbBean) {
                        // With an empty code the response goes to setData. With a code, only type
                        // 1 shows the success message and finishes; other types do nothing here.
                        if (TextUtils.isEmpty(code)) {
                            //获取验证码成功
                            view.setData(cgbBean.getUrl(), cgbBean.getCode(),
                                    cgbBean.isIs_guangfa_account());

                        } else {
                            //绑定或者解绑成功
                            if (type == 1) {
                                //解绑成功
                                view.showErrorMsg("解绑成功");
                                view.finishPage();
                            }
                        }
                    }
                }));
    }
}
