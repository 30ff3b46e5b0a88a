/*
 * Presents the fund home tab: it loads the tab data, turns banners into image URL lists, records
 * banner clicks and runs the fundraising countdown for a long-profit product. The countdown state
 * is the single CountDownTimer in countDownTimer. startLongProfitTimeDown replaces that timer, and
 * clearDisposables cancels it along with the Rx subscriptions. Countdown timestamps arrive in
 * seconds and are multiplied by 1000 before being compared with System.currentTimeMillis().
 */
package app.fund.presenter;

import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;

import com.aldator.talicaiclient.model.bean.FundTabBeanV1;
import com.aldator.talicaiclient.model.bean.FundTabBeanV1Banner;
import com.aldator.talicaiclient.presenter.fund.FundServiceContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.DateUtils2;
import app.util.RxTransformers;
import app.util2.HighlightUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import app.core.analytics.Analytics;

/*** Describe: 基金首页 / 我的*/
public class FundServicePresenter extends RxPresenter<FundServiceContract.View> implements FundServiceContract.Presenter {
    /**
     * Only one countdown runs at a time, because startLongProfitTimeDown cancels any previous
     * timer before it creates a new one.
     */
    public CountDownTimer countDownTimer;

	@Inject
	public FundServicePresenter(){

	}

    @Override
    public void clearDisposables() {
        super.clearDisposables();
        // Cancelling here stops onTick from updating the view after the subscriptions have been
        // cleared.
        if(countDownTimer!=null) {
            countDownTimer.cancel();
        }
    }

    @Override
	public void loadFundTabData() {
		addDisposable(apiClient.getFundApi().getFundTabDataV4()
                .compose(RxTransformers.<FundTabBeanV1>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTabBeanV1>(view) {
					@Override
					public void onNext(FundTabBeanV1 fundTabBeanV1) {
						view.setFundTabData(fundTabBeanV1, true);
					}
				})
		);
	}

    @Override
    public void startTimeDown(final int type, long expiredDate) {

    }

    @Override
    public void startLongProfitTimeDown(long startDate, long endDate) {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
        // Before the start time, no timer runs; the view gets the pre-start label and the
        // formatted start time instead.
        if (startDate * 1000 > System.currentTimeMillis()) {
        	view.setLongProfitButtonText("敬请期待");
        	view.setTimeDownStr2(DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm 开始募集", startDate));
        	return;
        }
        // Remaining time in ms; e.g. an endDate of 1,000,100 s with now at 1,000,000,000 ms gives
        // 100,000 ms, about 100 s.
        long milliseconds = endDate * 1000 - System.currentTimeMillis();
        if (milliseconds <= 0) {
        	view.setLongProfitButtonText("前往了解");
        	view.setTimeDownStr2("募集已结束");
        	return;
        }
        view.setLongProfitButtonText("立即加入");
        // More than 72 hours left (259,200,000 ms) shows the formatted end time with no ticking,
        // so only the final 72 hours get a live countdown.
        if (milliseconds > 72 * 60 * 60 * 1000) {
        	view.setTimeDownStr2(DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm 募集结束", endDate));
        	return;
        }
        // Ticks once per second, and onFinish sets the same ended state as the past-end branch
        // above.
        countDownTimer = new CountDownTimer(milliseconds, 1000) {
            @Override
            public void onTick(long milliSeconds) {
            	String durationTime = DateUtils2.formatDuration("距离募集结束  %d  天  %d  小时  %d  分  %d  秒", milliSeconds);
                if (durationTime == null) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
            	// Each run of digits in the duration text is highlighted; the null check skips the
            	// update when no view is attached.
            	SpannableStringBuilder spannableStringBuilder = HighlightUtils.highlight(durationTime, "\\d+", 0xFF424251);
				if (view != null) {
					view.setTimeDownStr2(spannableStringBuilder);
				}
			}

			@Override
			public void onFinish() {
            	view.setLongProfitButtonText("前往了解");
            	view.setTimeDownStr2("募集已结束");
			}
		};
		countDownTimer.start();
	}

	@Override
	public List<String> getUrlStrings(List<FundTabBeanV1Banner> banners) {
		List<String> urls = new ArrayList<>();
		// Yields one image URL per banner, in banner order.
		for (FundTabBeanV1Banner banner: banners) {
			urls.add(banner.getImgUrl());
		}
		return urls;
	}

	@Override
	public void track(int index, String title, String link) {
		// Sends an AdvClick event as alternating key/value pairs: fixed position, type and page
		// names plus the banner's index, title and link.
		Analytics.track("AdvClick", "adv_position", "基金页_banner", "adv_type", "banner广告", "page_name", "基金页", "adv_order", index, "adv_name", title, "adv_link", link);
	}
}
