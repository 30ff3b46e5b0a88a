/*
 * Loads coupon lists for a coupon screen and switches the view between the own-use list and the
 * present list. getCoupons fills both cached lists and the last response in one call. The click
 * handlers only reshow the cached lists, and clickHistory reads the cached response, so until a
 * load succeeds they show empty lists or the no-history message. The bus string
 * "refresh_coupon_center" asks the view to refresh.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.TradeService;
import com.aldator.talicaiclient.base.BasePresenterImpl;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CouponCenterPresenter extends BasePresenterImpl<CouponCenterContract.View>
        implements CouponCenterContract.Presenter {

    private List<GHCouponsInfo> ownUseCoupons = new ArrayList<>();
    private List<GHCouponsInfo> presentCoupons = new ArrayList<>();
    private GHCouponsInfo couponInfo;

    @Inject
    public CouponCenterPresenter() {
    }

    @Override
    public void getCoupons(int page, int size, final boolean present) {
        // The page number is sent as a string. Only the list named by present is pushed to the
        // view, but both counts are updated on every success.
        TradeService.loadActiveFlows(page+"", size, new ResponseCallback<GHCouponsInfo>() {
            @Override
            public void onSuccess(int statusCode, GHCouponsInfo couponInfo) {
                // Clearing first makes each response replace the cached lists instead of adding to
                // them, even for later pages.
                ownUseCoupons.clear();
                presentCoupons.clear();
                ownUseCoupons.addAll(couponInfo.getWallets());
                presentCoupons.addAll(couponInfo.getPresent());
                CouponCenterPresenter.this.couponInfo = couponInfo;
                if (present) {
                    view.setPresentCouponList(presentCoupons);
                } else {
                    view.setOwnUseCouponList(ownUseCoupons);
                }

                view.setCouponNum(ownUseCoupons.size(), presentCoupons.size());
                view.closeLoading();
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                view.closeLoading();
                view.showError();
            }

        });
    }

    @Override
            public void registerEvent() {
        addRxBusSubscribe(String.class, new Consumer() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                handleEvent((String) o);
            }

            public void handleEvent(@NonNull String type) {
                if (type.equals("refresh_coupon_center")) {
                    view.refresh();
                }
            }
        });
    }

    @Override
    public void clickOwnUse() {
        view.setOwnUseCouponList(ownUseCoupons);
    }

    @Override
    public void clickDonor() {
        view.setPresentCouponList(presentCoupons);
    }

    @Override
    public void clickHistory() {
        // History opens only when the last response had at least one entry in its others list;
        // otherwise the view shows a message.
        if (couponInfo != null && couponInfo.getOthers() != null && couponInfo.getOthers().size() > 0) {
            view.gotoHistory(couponInfo);
        } else {
            view.showErrorMsg("无历史福利券");
        }
    }
}
