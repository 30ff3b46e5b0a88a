/*
 * Loads the welfare data for the user's privilege level and claims one coupon from it, passing
 * each result to the attached view. Both requests go through the level API on remoteDataSource,
 * pass through an RxTransformers unwrap step and are registered with addSubscribe. The view and
 * remoteDataSource are dereferenced without checks, so both must be set before either method is
 * called. A claim takes a coupon object picked from the loaded data and sends three of its fields
 * as request parameters.
 */
package com.aldator.talicaiclient.presenter.level;

import android.support.v4.util.ArrayMap;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.WelfareBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.Map;

import javax.inject.Inject;

public class PrivilegeLevelPresenter extends BasePresenterImpl<PrivilegeLevelContract.View> implements PrivilegeLevelContract.Presenter {
    @Inject
    public PrivilegeLevelPresenter() {

    }


    @Override
    public void loadWelfareData() {
        // The unwrapped WelfareBean arrives in onNext and goes straight to the view; failures are
        // left to ErrorHandlingSubscriber, which is given the view.
        addSubscribe(remoteDataSource.getLevelApiService().getWelfareInfo()
                .compose(RxTransformers.<WelfareBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<WelfareBean>(view) {
                    @Override
                    public void onNext(WelfareBean bean) {
                        onWelfareLoaded(bean);
                    }

                    public void onWelfareLoaded(WelfareBean bean) {
                        view.setLevelCouponData(bean);

                    }
                }));
    }

    @Override
    public void getWelfareCoupon(final WelfareBean.CouponsBean coupon, final int position) {
        // The loading indicator is shown before the request is built, and nothing in this class
        // hides it again.
        view.showLoading();
        // All three parameters are read from the coupon, so a null coupon throws here before any
        // request is sent.
        Map<String, Object> params = new ArrayMap<>();
        params.put("category_id", coupon.getCategory_id());
        params.put("display_worth", coupon.getDisplay_worth());
        params.put("fulfill_quota", coupon.getFulfill_quota());
        addSubscribe(remoteDataSource.getLevelApiService().getWelfareCoupon(params)
                .compose(RxTransformers.<WelfareBean.CouponsBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<WelfareBean.CouponsBean>(view) {
                    @Override
                    public void onNext(WelfareBean.CouponsBean bean) {
                        onCouponLoaded(bean);
                    }

                    public void onCouponLoaded(WelfareBean.CouponsBean bean) {
                        // The coupon comes from the outer call, not from the returned bean; the
                        // flag is true only when its category id equals 13, so 13 gives true and
                        // 12 gives false.
                        view.updateLevelPrompt(coupon.getCategory_id() == 13);
                        view.showPromptDialog("领取成功~", "前往出借>>", "service://");
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // Overrides API failures without calling the superclass handler and shows
                        // the server message in the same prompt dialog, with a different link
                        // text.
                        view.showPromptDialog(e.getMessage(), "升级享更多福利>>", "service://");
                    }
                }));
    }

}
