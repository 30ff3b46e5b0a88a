/*
 * Validates and submits a new name and description for a portfolio, and keeps remaining-character
 * counters for the two input fields up to date. modifyPortfolioInfo checks the inputs locally,
 * shows loading and sends both values in one request. On success it posts an edit event on the
 * RxBus and closes the page. textChanges works on its own and reports to the view how many
 * characters are left in each field.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioActivity;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

public class ModifyPortfolioInfoPresenter extends BasePresenterImpl<ModifyPortfolioInfoContract.View> implements ModifyPortfolioInfoContract.Presenter{

    @Inject
    public ModifyPortfolioInfoPresenter() {
    }

    /**
     * 修改鸡窝名称以及描述信息
     * @param name
     * @param desc
     */
    @Override
    public void modifyPortfolioInfo(final String name, final String desc) {

        // The checks run in order and stop at the first failure, each with its own message: empty
        // name (null counts as empty), name shorter than two characters, then empty description. A
        // one-character name with an empty description therefore reports only the name length.
        // Nothing is sent and loading is not shown when a check fails.
        if (TextUtils.isEmpty(name)){
            view.showErrorMsg("名称不能空白噢");
            return;
        }
        if (name.length()<2){
            view.showErrorMsg("鸡窝名称不能少于两个字");
            return;
        }
        if (TextUtils.isEmpty(desc)){
            view.showErrorMsg("描述不能空白噢");
            return;
        }
        view.showLoading();
        Map<String,Object> params = new ArrayMap<>();
        params.put("name",name);
        params.put("desc",desc);
        addSubscribe(remoteDataSource.getPortfolioApiService()
                .modifyPortfolioInfo(params)
                .compose(RxTransformers.<Object>applyWithDefaultInstance(Object.class))
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                    // The event carries the values that were submitted, not data read back from
                    // the response. It is posted before finishPage so listeners receive it before
                    // this page closes.
                    @Override
                    public void onNext(Object o) {
                        RxBus.getInstance().post(new PortfolioActivity.PortfolioEditEvent(name,desc));
                        view.finishPage();
                    }
                }));
    }

    /**
     * RxTextView emits the current text when subscribed and then every change, so each counter
     * starts out correct. The filter drops text longer than the limit, so the counter never goes
     * negative. For example, with a maximum of 20, five characters give changeNameCount(15);
     * typing up to 20 shows 0, and a 21st character sends no update.
     */
    @Override
    public void textChanges(EditText nameInput,final int nameMaxLength,EditText descInput,final int descMaxLength) {
        RxTextView.textChanges(nameInput)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(@NonNull CharSequence charSequence) throws Exception {
                        return charSequence.length() <= nameMaxLength;
                    }
                })
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(@NonNull CharSequence charSequence) throws Exception {
                        view.changeNameCount(nameMaxLength - charSequence.length());
                    }
                });
        // Same rule for the description field, using descMaxLength and changeDescCount.
        RxTextView.textChanges(descInput)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(@NonNull CharSequence charSequence) throws Exception {
                        return charSequence.length() <= descMaxLength;
                    }
                })
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(@NonNull CharSequence charSequence) throws Exception {
                        view.changeDescCount(descMaxLength - charSequence.length());
                    }
                });
    }
}
