/*
 * Checks a code typed into an EditText and asks the trade API to generate a code for a given
 * remote id. textChanges re-evaluates every change and sets valid and errorText. It also updates
 * the button and the inline error, and stores the latest passing text in password. generate reads
 * those fields, so the text listener must be attached first. On success the password value from
 * the response map is passed to the view.
 */
package com.aldator.talicaiclient.presenter.trade;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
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

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class GenerateCodePresenter extends BasePresenterImpl<GenerateCodeContract.View>
        implements GenerateCodeContract.Presenter {
    /**
     * Needs one or more ASCII letters, digits, underscores or code points in U+4E00–U+9FA5, so the
     * empty string fails.
     */
    public static String namePattern = "^[a-zA-Z0-9_\\u4e00-\\u9fa5]+$";
    private String password;
    boolean valid = true;
    /**
     * Message for the most recent failed check, or empty when the text passed.
     */
    String errorText = "";

    @Inject
    public GenerateCodePresenter(){

    }

    @Override
    public void textChanges(EditText et) {
        RxTextView.textChanges(et)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(@NonNull CharSequence userName) {
                        errorText = "";
                        valid = true;
                        // Checks run in order (pattern, then length, then prohibited words) and
                        // stop at the first failure. "ab" passes the pattern but fails because 2 <
                        // 3, and a 17-character name fails because 17 > 16.
                        if(!userName.toString().matches(namePattern)) {
                            valid = false;
                            errorText = "内容仅限：中英文、数字、“_”字符" ;
                        } else if(userName.length() > 16 || userName.length() < 3){
                            valid = false;
                            errorText = "口令长度：3～16个字符";
                        } else  if (!isAllowedWord(userName.toString())){
                            valid = false;
                            errorText = "该口令含违规词汇，请重新输入" ;
                        }

                        // Empty text fails the pattern too, yet the inline error is cleared and
                        // the button disabled. Any non-empty text enables the button, even when it
                        // is invalid.
                        if(TextUtils.isEmpty(userName)) {
                            view.setErrorText("");
                            view.setBtnState(false);
                        } else {
                            view.setBtnState(true);
                            view.setErrorText(errorText);
                        }
                        // Text that fails never reaches the consumer, so password keeps the last
                        // value that passed every check.
                        return valid;
                    }
                })
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(@NonNull CharSequence userName) {
                        if(!TextUtils.isEmpty(userName))
                            password = userName.toString();
                    }
                });
    }

    @Override
    public void generate(String remote_id){
        // Invalid text returns with no message, unlike the empty-password case below.
        if(!valid)return;

        if(TextUtils.isEmpty(password)){
            view.showErrorMsg("请输入兑换口令");
            return;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("password",password);
        // The request map carries the stored password and the caller's remote_id as given.
        map.put("remote_id",remote_id);
        view.showLoading();
        addSubscribe((Disposable) remoteDataSource.getTradeApiService()
            .generateCode(map)
            .compose(RxTransformers.applyWithDefaultInstance(HashMap.class))
            .subscribeWith(new ErrorHandlingSubscriber(view){

                @Override
                public void onNext(Object o) {
                    handleGenerateResult((Map)o);
                }

                private void handleGenerateResult(Map o){
                    // Reads the password entry of the response map as a String and hands it to the
                    // view.
                    String ret = (String)o.get("password");
                    view.generateSuccess(ret);

                }

                @Override
                public void handleApiException(ApiException e) {
                    // Server-side errors become inline error text rather than going through
                    // showErrorMsg.
                    view.setErrorText(e.getMessage().toString());
                }
            }));
    }

    /**
     * Returns false on the first array entry that str contains as a substring. The resource is
     * read again on each call, which happens on every keystroke that passes the earlier checks.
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
}
