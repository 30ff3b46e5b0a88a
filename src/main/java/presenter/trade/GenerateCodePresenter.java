/*
 * Validates a password typed for a code to be generated, then sends it with a remote id to the
 * trade service and passes the password from the response to the view. textChanges must be
 * subscribed first. Its filter updates valid and errorMessage for every change, while password
 * only takes text that passed all three checks. generate reads that shared state, so it is blocked
 * whenever the latest text is invalid.
 */
package presenter.trade;

import android.content.res.Resources;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.trade.GenerateCodeContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

public class GenerateCodePresenter extends RxPresenter<GenerateCodeContract.View> implements GenerateCodeContract.Presenter {

    public String password;
    /**
     * The text must be one or more ASCII letters, digits, underscores or CJK characters from
     * U+4E00 to U+9FA5; empty text fails because of the +.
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
                        // The rules run in a fixed order: characters, then length, then prohibited
                        // words. Only the first failing rule's message is kept. For example, "a-b"
                        // reports the character rule, not the length rule.
                        errorMessage = "";
                        valid = true;
                        if (!charSequence.toString().matches(ALLOWED_PATTERN)) {
                            valid = false;
                            errorMessage = "内容仅限：中英文、数字、“_”字符";
                        } else if (charSequence.length() > 16 || charSequence.length() < 3) {
                            valid = false;
                            errorMessage = "口令长度：3～16个字符";
                        } else if (!isAllowedWord(charSequence.toString())) {
                            valid = false;
                            errorMessage = "该口令含违规词汇，请重新输入";
                        }
                        // For empty text the view clears the error and disables the button. Any
                        // non-empty text enables the button and shows the current message, which
                        // is empty when the text is valid.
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
                        if (!TextUtils.isEmpty(charSequence))
                            password = charSequence.toString();
                    }
                }));
    }

    @Override
    public void generate(String remote_id) {
        // An invalid latest entry returns without any dialog; only the inline error text set by
        // textChanges is shown.
        if (!valid) {
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.showErrorMsg("请输入兑换口令");
            return;
        }
        // The body holds the validated password and the caller's remote_id.
        Map map = new ArrayMap();
        map.put("password", password);
        map.put("remote_id", remote_id);
        view.showLoading();
        addDisposable((Disposable) ApiManager.getTradeService().generateCode(map).compose(RxTransformers.<Map>unwrapWithDefault(HashMap.class))
                .subscribeWith(new ErrorHandlingObserver<Map>(view) {
                    @Override
                    public void handleApiException(ApiException exception) {
                        view.setErrorText(exception.getMessage().toString());
                    }

                    // The generated value is read from the "password" key of the response map and
                    // passed to generateSuccess.
                    @Override
                    public void onNext(Map map) {
                        String password = (String) map.get("password");
                        view.generateSuccess(password);
                    }
                }));
    }

    /**
     * Reads the prohibited-word resource array on each call and fails if any entry appears as a
     * substring of the text. A null array allows everything.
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
