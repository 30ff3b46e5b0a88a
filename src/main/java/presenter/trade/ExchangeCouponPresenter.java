/*
 * Validates a coupon-exchange password as the user types and, on request, sends it to the trade
 * service and passes the returned coupons to the view. textChanges must be subscribed first. Its
 * filter keeps valid and errorMessage in step with the latest text, while password only takes text
 * that passed every check. exchange reads that shared state, so an invalid latest entry blocks the
 * request even though password may still hold an earlier valid value.
 */
package presenter.trade;

import android.content.res.Resources;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.trade.ExchangeCouponContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;

public class ExchangeCouponPresenter extends RxPresenter<ExchangeCouponContract.View> implements ExchangeCouponContract.Presenter {

    public String password;
    /**
     * The whole text must be one or more ASCII letters, digits, underscores or characters in the
     * CJK range U+4E00 to U+9FA5. For example, "ab_1" passes and "ab-1" fails on the hyphen;
     * because of the +, empty text fails too.
     */
    public static String ALLOWED_PATTERN = "^[a-zA-Z0-9_\\u4e00-\\u9fa5]+$";
    public boolean valid = true;
    public String errorMessage = "";

    @Override
    public void textChanges(EditText editText) {
        addDisposable(RxTextView.textChanges(editText)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) {
                        // Both fields are reset before each check so a message from earlier text
                        // never lingers. The character rule is tested before the prohibited-word
                        // rule, so only the first failure is reported.
                        errorMessage = "";
                        valid = true;
                        if (!charSequence.toString().matches(ALLOWED_PATTERN)) {
                            valid = false;
                            errorMessage = "内容仅限：中英文、数字、“_”字符";
                        }else if (!isAllowedWord(charSequence.toString())) {
                            valid = false;
                            errorMessage = "该口令含违规词汇，请重新输入";
                        }
                        // Empty text fails the pattern and leaves valid false, yet the view gets
                        // no error text and a disabled button. Any other text enables the button
                        // even when invalid, so exchange can still report the stored message.
                        if (TextUtils.isEmpty(charSequence)) {
                            view.setErrorText("");
                            view.setBtnState(false);
                        } else {
                            view.setBtnState(true);
                            view.setErrorText(errorMessage);
                        }
                        return valid;
                    }
                })
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        if (!TextUtils.isEmpty(charSequence)) {
                            password = charSequence.toString();
                        }

                    }
                }));
    }

    public void exchange() {
        if (!valid) {
            view.showErrorMsg(errorMessage);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.showErrorMsg("请输入兑换口令");
            return;
        }
        // The request body carries a single password entry, and showLoading is called before the
        // request is made.
        Map map = new ArrayMap();
        map.put("password", password);
        view.showLoading();
        // API errors go to the inline error text. On success, each coupon's convert flag is set
        // false before the list reaches exchangeSuccess.
        addDisposable((Disposable) ApiManager.getTradeService().exchangeCoupon(map).compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<GHCouponsInfo>>(view) {
                    @Override
                    public void handleApiException(ApiException exception) {
                        view.setErrorText(exception.getMessage().toString());
                    }

                    @Override
                    public void onNext(List<GHCouponsInfo> couponsInfo) {
                        for (GHCouponsInfo info :
                                couponsInfo) {
                            info.setIs_convert(false);
                        }
                        view.exchangeSuccess(couponsInfo);
                    }
                }));
    }

    /**
     * Loads the prohibited-word array from resources on every call and rejects the text if any
     * entry occurs anywhere in it as a substring, so an entry "xy" would reject "axyb". A null
     * array lets all text through.
     */
    public boolean isAllowedWord(String str) {
        Resources res = AldatorApplication.appContext.getResources();
        String[] words = res.getStringArray(R.array.send_letter_prohibitedwords);
        if (words != null) {
            for (int i = 0; i < words.length; i++) {
                if (str.contains(words[i])) {
                    return false;
                }

            }
        }
        return true;
    }

}
