/*
 * Validates a new portfolio name and description, sends them to the portfolio API, and on success
 * broadcasts the new values on the RxBus and closes the page. It also binds two text fields to
 * live remaining-character counters on the view. Validation runs before any network call. Each
 * subscription is added to the presenter's disposables so it is tied to the presenter's lifetime.
 */
package app.portfolio;

import presenter.trade.ApiManager;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.EditText;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.aldator.talicaiclient.presenter.portfolio.ModifyPortfolioInfoContract;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;
import app.events.RxBus;

public class ModifyPortfolioInfoPresenter extends RxPresenter<ModifyPortfolioInfoContract.View> implements ModifyPortfolioInfoContract.Presenter {

    @Override
    public void modifyPortfolioInfo(String name, String desc) {
        // The checks run in order and return at the first failure, so the view gets exactly one
        // message. For example, a one-character name passes the empty check but stops at the
        // length check, so the description is never examined.
        if (TextUtils.isEmpty(name)){
            view.showErrorMsg("名称不能空白噢");
            return;
        }
        if (name.length() < 2){
            view.showErrorMsg("鸡窝名称不能少于两个字");
            return;
        }
        if (TextUtils.isEmpty(desc)){
            view.showErrorMsg("描述不能空白噢");
            return;
        }
        // Loading is shown only after validation passes, so a rejected input never leaves a
        // spinner up.
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("name", name);
        params.put("desc", desc);
        // The response body is not read; only its arrival triggers the update. Failures go through
        // ErrorHandlingObserver, which is given the view.
        addDisposable(ApiManager.getPortfolioApi().modifyPortfolioInfo(params)
                .compose(RxTransformers.unwrapWithDefault(Object.class))
                .subscribeWith(new ErrorHandlingObserver<Object>(view) {
                    @Override
                    public void onNext(Object object) {
                        // The event carries the name and description taken from the arguments, so
                        // listeners update without fetching again; it is posted before the page
                        // finishes.
                        RxBus.getInstance().post(new PortfolioActivity.PortfolioUpdateEvent(name, desc));
                        view.finishPage();
                    }
                }));
    }

    @Override
    public void textChanges(EditText et_name, int nameMaxLength, EditText et_desc, int descMaxLength) {
        // Lengths above nameMaxLength are dropped by the filter, so the counter never goes
        // negative. For example, with a maximum of 20, five characters show 15, while a
        // 21-character text gives no update and the previous count stays.
        addDisposable(RxTextView.textChanges(et_name)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        return charSequence.length() <= nameMaxLength;
                    }
                })
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        view.changeNameCount(nameMaxLength - charSequence.length());
                    }
                }));
        // The description counter follows the same rule using descMaxLength.
        addDisposable(RxTextView.textChanges(et_desc)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        return charSequence.length() <= descMaxLength;
                    }
                })
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        view.changeDescCount(descMaxLength- charSequence.length());
                    }
                }));
    }
}
