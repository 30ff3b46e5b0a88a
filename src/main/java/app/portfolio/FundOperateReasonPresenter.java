/*
 * Drives the screen where a trade reason is edited. It loads selectable reason tags, saves the
 * entered reason for a tag id and closes the page on success. It also tracks an EditText to show
 * how many characters remain. The requests and the text subscription are all held with
 * addDisposable.
 */
package app.portfolio;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.EditText;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.talicaiclient.model.bean.FundTradeBean;
import com.aldator.talicaiclient.presenter.portfolio.FundOperateReasonContract;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;

public class FundOperateReasonPresenter extends RxPresenter<FundOperateReasonContract.View> implements FundOperateReasonContract.Presenter {

    @Override
    public void getLables() {
        addDisposable(mApiManager.getPortfolioApi()
                .getResonTags()
                .compose(RxTransformers.<List<String>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<String>>(mView) {
                    @Override
                    public void onNext(List<String> list) {
                        mView.initFlowView(list);
                    }
                }));
    }

    @Override
    public void modifierReason(String reason,String tagId) {
        // The loading indicator is shown before the request and closed only in onNext, right
        // before finishPage.
        mView.showLoading();
        Map<String,String> params=new ArrayMap<>();
        // Only the reason text goes in the body; tagId is passed separately to modifierReasonTag.
        params.put("reason",reason);
        addDisposable(mApiManager.getPortfolioApi()
                .modifierReasonTag(tagId,params)
                .compose(RxTransformers.<FundTradeBean>unwrapWithDefault(FundTradeBean.class))
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(mView) {
                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        mView.closeLoading();
                        mView.finishPage();
                    }
                }));
    }

    @Override
    public void textChanges(EditText editText ,final int maxLen) {
        // RxTextView.textChanges emits the current text on subscribe and then each change, so the
        // counter is set as soon as this runs.
        addDisposable(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(editText)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {//不能超过last长度
                    @Override
                    public boolean test(CharSequence charSequence) {
                        // Texts longer than maxLen are dropped, so neither the counter nor the
                        // stored text updates for them.
                        return charSequence.length() <= maxLen;
                    }
                })
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {//输入的监听

                        // For example, maxLen 50 with 12 characters leaves 38.
                        int lastNum =maxLen-charSequence.length();
                        mView.changeNameCount(lastNum);
                        // Clearing the field updates the counter but not the current text, so the
                        // view keeps the last non-empty value.
                        if (!TextUtils.isEmpty(charSequence)){
                            mView.setCurrentText(charSequence.toString());
                        }

                    }
                }));
    }
}
