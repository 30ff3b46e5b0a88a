/*
 * Presenter for the upgrade red-envelope screen, which spins a view while it claims a welfare
 * coupon. startAnimal builds and starts a rotation, and the rotation's start triggers
 * getWelfareCoupon(15, 0, null). The request's success or error then cancels that rotation through
 * the shared animator field. On success it posts delete_data on both EventBus and RxBus before
 * passing the coupon to the view.
 */
package app.presale.privilege;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.aldator.domain.EventType;
import com.aldator.talicaiclient.model.bean.WelfareBean;
import com.aldator.talicaiclient.presenter.level.UpgradeRedEnvelopeContract;

import de.greenrobot.event.EventBus;

import android.animation.AnimatorListenerAdapter;
import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.disposables.Disposable;

import java.util.Map;
import app.events.RxBus;

public class UpgradeRedEnvelopePresenter extends RxPresenter<UpgradeRedEnvelopeContract.View> implements UpgradeRedEnvelopeContract.Presenter {
    /**
     * Set by startAnimal and read by the request callbacks. It stays null until startAnimal runs,
     * and the callbacks check for that.
     */
    public ObjectAnimator animator;

    @Override
    public void getWelfareCoupon(int categoryId, float displayWorth, String fulfillQuota) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("category_id", categoryId);
        param.put("display_worth", displayWorth);
        // fulfill_quota is left out when it is empty or null, as in the call from startAnimal.
        if (!TextUtils.isEmpty(fulfillQuota))
            param.put("fulfill_quota", fulfillQuota);

        Disposable disposable = apiClient.getWelfareApi().getWelfareCoupon(param)
                .compose(RxTransformers.<WelfareBean.CouponsBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<WelfareBean.CouponsBean>(view) {
                    @Override
                    public void onNext(WelfareBean.CouponsBean couponsBean) {
                        // The spin stops as soon as the coupon arrives, before the delete_data
                        // events are posted.
                        if (animator != null)
                            animator.cancel();
                        EventBus.getDefault().post(EventType.delete_data);
                        RxBus.getInstance().post(EventType.delete_data);
                        view.setCouponInfo(couponsBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Any other error also stops the spin, after the base handling has run.
                        if (animator != null) {
                            animator.cancel();
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void startAnimal(View view) {
        // One turn goes from 0 to 360 degrees around the Y axis over 1000 ms and repeats 360
        // times. That gives up to 361 turns, about six minutes, unless the request cancels it
        // first.
        animator = ObjectAnimator.ofFloat(view, "rotationY", new float[]{0.0F, 360.0F});
        animator.setDuration(1000).setRepeatCount(360);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                getWelfareCoupon(15, 0, null);
            }
        });
        animator.start();
    }
}
