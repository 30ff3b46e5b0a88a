/*
 * Drives a spinning envelope that claims a coupon while it turns. startAnimal rotates the given
 * view around its Y axis and, once the animator reports its start, requests a coupon from the
 * level API. When the coupon arrives or the request fails, the spin is cancelled; a successful
 * claim also posts a delete_data event on both EventBus and RxBus before the coupon goes to the
 * view. The animator field is the state shared between the animation and the request callbacks.
 */
package com.aldator.talicaiclient.presenter.level;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.aldator.common.calendar.animation.AnimatorStartListener;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.WelfareBean;
import com.aldator.talicaiclient.util.RxTransformers;

import de.greenrobot.event.EventBus;

import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

public class UpgradeRedEnvelopePresenter extends BasePresenterImpl<UpgradeRedEnvelopeContract.View> implements UpgradeRedEnvelopeContract.Presenter {
    /**
     * Null until startAnimal runs, which is why both callbacks check it before cancelling.
     */
    private ObjectAnimator rotationAnimator;

    @Inject
    public UpgradeRedEnvelopePresenter() {

    }

    @Override
    public void getWelfareCoupon(int categoryId, float displayWorth, String fulfillQuota) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("category_id", categoryId);
        params.put("display_worth", displayWorth);
        // TextUtils.isEmpty is true for null and "", so in those cases the fulfill_quota key is
        // left out entirely, as in the call made from startAnimal.
        if(!TextUtils.isEmpty(fulfillQuota)) {
            params.put("fulfill_quota", fulfillQuota);
        }
        addSubscribe(remoteDataSource.getLevelApiService().getWelfareCoupon(params)
                .compose(RxTransformers.<WelfareBean.CouponsBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<WelfareBean.CouponsBean>(view) {
                    @Override
                    public void onNext(WelfareBean.CouponsBean bean) {
                        onCouponLoaded(bean);
                    }

                    public void onCouponLoaded(WelfareBean.CouponsBean bean) {
                        // The spin stops as soon as the coupon arrives, before the events are
                        // posted and the view is updated.
                        if (rotationAnimator != null) {
                            rotationAnimator.cancel();
                        }
                        // The same event goes to both buses, so listeners on either one are
                        // notified.
                        EventBus.getDefault().post(EventType.delete_data);
                        RxBus.getInstance().post(EventType.delete_data);
                        view.setCouponInfo(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The default error handling runs first, then the spin is stopped so the
                        // view does not keep turning after a failure.
                        super.onError(e);
                        if (rotationAnimator != null) {
                            rotationAnimator.cancel();
                        }
                    }
                }));
    }

    @Override
    public void startAnimal(View view) {
        rotationAnimator = ObjectAnimator.ofFloat(view, "rotationY", 0f, 360f);
        // One full turn takes 1000 ms and is repeated 360 more times, so an uncancelled spin lasts
        // 361 turns, about 361 seconds.
        rotationAnimator.setDuration(1000).setRepeatCount(360);
        rotationAnimator.addListener(new AnimatorStartListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Runs once, when the animator starts, with category 15, worth 0 and no quota.
                getWelfareCoupon(15, 0, null);
            }
        });
        rotationAnimator.start();
    }
}
