/*
 * Checks a redeem code typed into an EditText and sends it to the trade API to exchange it for
 * coupons. textChanges re-evaluates every text change and sets valid and errorText. It also
 * updates the button and the inline error, and stores the latest passing text in password.
 * submitExchange reads those three fields, so textChanges must be wired before a submit can
 * succeed. A successful exchange returns a coupon list, which is adjusted and handed to the view.
 */
package com.aldator.talicaiclient.presenter.trade;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ExchangeCouponPresenter extends BasePresenterImpl<ExchangeCouponContract.View>
        implements ExchangeCouponContract.Presenter {
    /**
     * Needs one or more characters, each an ASCII letter, digit, underscore or a code point in
     * U+4E00–U+9FA5, so the empty string fails.
     */
    public static String namePattern = "^[a-zA-Z0-9_\\u4e00-\\u9fa5]+$";
    private String password;
    /**
     * Shared by the text filter and submitExchange, and reflects only the most recent text, not
     * necessarily the value held in password.
     */
    boolean valid = true;
    String errorText = "";

    @Inject
    public ExchangeCouponPresenter(){

    }

    @Override
    public void textChanges(EditText et) {
        // Registered through addSubscribe, so it is tracked together with the presenter's other
        // subscriptions.
        addSubscribe(RxTextView.textChanges(et)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(@NonNull CharSequence userName) {
                        errorText = "";
                        valid = true;
                        // Checks stop at the first failure: "a#b" fails the pattern, so the
                        // prohibited-word scan never runs for it.
                        if(!userName.toString().matches(namePattern)) {
                            valid = false;
                            errorText = "内容仅限：中英文、数字、“_”字符" ;
                        } else if (!isAllowedWord(userName.toString())){
                            valid = false;
                            errorText = "该口令含违规词汇，请重新输入" ;
                        }
                        // Empty text also fails the pattern, but here the inline error is cleared
                        // and the button disabled. Any non-empty text enables the button, even
                        // when it is invalid.
                        if(TextUtils.isEmpty(userName)) {
                            view.setErrorText("");
                            view.setBtnState(false);
                        } else {
                            view.setBtnState(true);
                            view.setErrorText(errorText);
                        }
                        // Returning false keeps invalid text away from the consumer, so password
                        // keeps the last value that passed.
                        return valid;
                    }
                })
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(@NonNull CharSequence userName) {
                        if(!TextUtils.isEmpty(userName))
                            password = userName.toString();
                    }
                }));
    }

    /**
     * Returns false as soon as str contains any array entry as a substring. The resource is read
     * again on every call, which here means every keystroke.
     */
    public boolean isAllowedWord(String str) {
        String[] array = TLCApp.appContext.getResources().getStringArray(R.array.send_letter_prohibitedwords);
        if(array != null) {
            for (int i = 0; i < array.length; i++) {
                if(str.contains(array[i])) return false;
            }
        }
        return true;
    }

    public void submitExchange() {
        // Reports the stored message for the current text, for example the pattern message after
        // "a#b", even if password still holds an earlier valid code.
        if(!valid) {
            view.showErrorMsg(errorText);
            return;
        }
        if(TextUtils.isEmpty(password)){
            view.showErrorMsg("请输入兑换口令");
            return;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("password",password);
        view.showLoading();
        addSubscribe((Disposable) remoteDataSource.getTradeApiService()
                .exchangeCoupon(map)
                .compose(RxTransformers.<List<GHCouponsInfo>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view){

                    @Override
                    public void onNext(Object o) {
                        handleExchangeResult((List<GHCouponsInfo>)o);
                    }

                    private void handleExchangeResult(List<GHCouponsInfo> list){
                        // Each returned coupon gets is_convert set to false before the view
                        // receives the list.
                        for(GHCouponsInfo item : list){
                            item.setIs_convert(false);
                        }
                        view.exchangeSuccess(list);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // Server-side errors are shown as inline error text rather than through
                        // showErrorMsg.
                        view.setErrorText(e.getMessage().toString());
                    }
                }));
    }
}
