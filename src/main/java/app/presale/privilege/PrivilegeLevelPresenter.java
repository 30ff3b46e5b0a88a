/*
 * Presenter for the member-level welfare page. loadWelfareData fetches the welfare info for the
 * view, and getWelfareCoupon claims one listed coupon and answers with a prompt dialog. Both calls
 * use the welfare API through RxTransformers and an ErrorHandlingObserver, and their subscriptions
 * are tracked by addDisposable.
 */
package app.presale.privilege;

import android.support.v4.util.ArrayMap;

import com.aldator.talicaiclient.model.bean.WelfareBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.level.PrivilegeLevelContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PrivilegeLevelPresenter extends RxPresenter<PrivilegeLevelContract.View> implements PrivilegeLevelContract.Presenter {

    @Override
    public void loadWelfareData() {
        Disposable disposable = apiClient.getWelfareApi().getWelfareInfo()
                .compose(RxTransformers.<WelfareBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<WelfareBean>(view) {
                    @Override
                    public void onNext(WelfareBean welfareBean) {
                        // Errors are left entirely to the base ErrorHandlingObserver; only the
                        // successful result reaches the view.
                        view.setLevelCouponData(welfareBean);
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void getWelfareCoupon(final WelfareBean.CouponsBean couponsBean, final int position) {
        // Loading is shown before the request is sent. The coupon's category_id, display_worth and
        // fulfill_quota are copied into the request map.
        view.showLoading();
        Map<String, Object> param = new ArrayMap<>();
        param.put("category_id", couponsBean.getCategory_id());
        param.put("display_worth", couponsBean.getDisplay_worth());
        param.put("fulfill_quota", couponsBean.getFulfill_quota());

        Disposable disposable = apiClient.getWelfareApi().getWelfareCoupon(param)
                .compose(RxTransformers.<WelfareBean.CouponsBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<WelfareBean.CouponsBean>(view) {
                    @Override
                    public void handleApiException(ApiException apiException) {
                        // The base handleApiException is not called here. The server's message is
                        // shown in a prompt dialog instead.
                        view.showPromptDialog(apiException.getMessage(), "升级享更多福利>>", "service://");
                    }

                    @Override
                    public void onNext(WelfareBean.CouponsBean bean) {
                        // The flag comes from the requested coupon, not from the response. It is
                        // true only when that coupon's category_id is 13.
                        view.updateLevelPrompt(couponsBean.getCategory_id() == 13);
                        view.showPromptDialog("领取成功~", "前往出借>>", "service://");
                    }
                });
        addDisposable(disposable);
    }
}
