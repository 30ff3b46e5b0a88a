/*
 * Presenter for the coupon center. getCoupons loads the coupons for an activity round, splits them
 * into own-use and gift lists, and keeps the whole response for the history view. The tab click
 * methods only re-show the cached lists, so those lists stay empty until a load succeeds. A string
 * event on the bus asks the view to refresh.
 */
package presenter.trade;

import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.talicaiclient.presenter.trade.CouponCenterContract;

import app.api.TradeApi;
import app.base.RxPresenter;
import app.network.TypedCallback;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CouponCenterPresenter extends RxPresenter<CouponCenterContract.View> implements CouponCenterContract.Presenter {


    /**
     * The own-use and gift lists are filled in place by getCoupons and are never reassigned.
     */
    public List<GHCouponsInfo> ownUseCoupons = new ArrayList<GHCouponsInfo>();//自用coupon信息
    public List<GHCouponsInfo> presentCoupons = new ArrayList<GHCouponsInfo>();//赠送coupon信息
    public GHCouponsInfo  couponsInfo;

    /**
     * couponsInfo stays null until getCoupons succeeds; until then no history is shown.
     */
    @Override
    public void clickHistory() {

        // History opens only when the response has a non-empty others list; a null list and an
        // empty list both show the no-history message.
        if(couponsInfo != null && couponsInfo.getOthers() != null && couponsInfo.getOthers().size() > 0){
            view.gotoHistory(couponsInfo);
        }else{
            view.showErrorMsg("无历史福利券");
        }

    }

    @Override
    public void clickDonor() {
        view.setPresentCouponList(presentCoupons);
    }

    @Override
    public void clickOwnUse() {
        view.setOwnUseCouponList(ownUseCoupons);
    }

    @Override
    public void getCoupons(int activity_id, int round_no, final boolean present) {

        // The activity id is sent as a string built by concatenation, so 12 becomes "12".
        TradeApi.getGuihuaCoupons("" + activity_id, round_no, new TypedCallback<GHCouponsInfo>() {
            @Override
            public void onFailure(int code, ErrorInfo info) {
                view.closeLoading();
                view.showError();
            }

            @Override
            public void onSuccess(int code, GHCouponsInfo tickerInfo) {
                // Clearing before adding keeps a repeated load from stacking the earlier coupons
                // onto the new ones.
                ownUseCoupons.clear();
                presentCoupons.clear();
                ownUseCoupons.addAll(tickerInfo.getWallets());
                presentCoupons.addAll(tickerInfo.getPresent());

                couponsInfo = tickerInfo;

                // present picks which list the view shows; the counts for both lists are sent
                // either way.
                if(present)
                    view.setPresentCouponList(presentCoupons);
                else
                    view.setOwnUseCouponList(ownUseCoupons);
                view.setCouponNum(ownUseCoupons.size(),presentCoupons.size());
                view.closeLoading();
            }
        });

    }

    @Override
    public void registerEvent() {
        subscribeEvent(String.class, new Consumer<String>() {
            @Override
            public void accept(String o) {
                // Only this exact string triggers a refresh; any other string event is ignored.
                if(o.equals("refresh_coupon_center")){
                    view.refresh();
                }
            }
        });
    }
}
