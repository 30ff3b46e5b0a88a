/*
 * Drives the fund tab screen. It fetches tab data over the network, turns banner entries into
 * image URL lists, runs two independent one-second countdowns, and logs banner clicks to
 * analytics. Each countdown lives in its own timer field; its start method cancels the previous
 * timer before making a new one, and unSubscribe cancels both after the base class cleanup.
 * Timestamps from callers are in seconds and are scaled to milliseconds before being compared with
 * the device clock.
 */
package com.aldator.talicaiclient.presenter.fund;

import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.View;

import app.core.analytics.Analytics;
import com.aldator.domain.network.BannerInfo;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.FundTabBean;
import com.aldator.talicaiclient.util.DateUtils2;
import com.aldator.talicaiclient.util.RxTransformers;
import com.aldator.utils.HighlightUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FundServicePresenter extends BasePresenterImpl<FundServiceContract.View> implements FundServiceContract.Presenter {
    /**
     * Sale countdown created by startTimeDown; it is replaced on each call.
     */
    private CountDownTimer countDownTimer;
    /**
     * Fundraising countdown, created only when an open window has at most three days left.
     */
    private CountDownTimer longProfitTimer;

    @Inject
    public FundServicePresenter() {
    }

    @Override
    public void loadFundTabData() {
        // The response passes through the shared scheduler and unwrapping transformer, errors go
        // to ErrorHandlingSubscriber, and the subscription is registered with addSubscribe.
        addSubscribe(remoteDataSource.getFundApiService().getFundTabData()
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTabBean>(view) {

                    @Override
                    public void onNext(FundTabBean fundTabBean) {
                        showFundTabData(fundTabBean);
                    }

                    private void showFundTabData(FundTabBean fundTabBean) {
                        view.setFundTabData(fundTabBean);
                    }

                })
        );
    }

    @Override
    public List<String> getUrlStrings(List<BannerInfo> bannerInfos) {
        // One URL per banner, in input order; an empty input gives an empty list.
        List<String> urls = new ArrayList<>();
        for (BannerInfo bannerInfo : bannerInfos) {
            urls.add(bannerInfo.getImgUrl());
        }
        return urls;
    }

    @Override
    public void startTimeDown(int objectype, long expiredAt) {
        // expiredAt is in seconds. For example, expiredAt 1000 with the clock at 999,000 ms gives
        // millis = 1,000,000 - 999,000 = 1000, which is one second.
        long millis = expiredAt * 1000L - System.currentTimeMillis();
        // The old timer is cancelled before the expiry check, so a call with an expired time still
        // stops a running countdown.
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (millis <= 0) {
            view.changeTimeDownState(View.GONE);
            return;
        } else
            view.changeTimeDownState(View.VISIBLE);
        // The default label counts time remaining, and objectype 1 switches it to time until sale
        // opens. Both labels have four %d slots: days, hours, minutes, seconds.
        String fromatStr = "仅剩  %d  天  %d  小时  %d  分  %d  秒";
        if (objectype == 1) {
            fromatStr = "距离开售  %d  天  %d  小时  %d  分  %d  秒";
        }
        // fromatStr is reassigned, so it is not effectively final and the anonymous timer cannot
        // capture it; this final copy can.
        String format = fromatStr;
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String timeDownStr = DateUtils2.formatDuration(format, millisUntilFinished);
                // A null result from formatDuration cancels this timer, so no further ticks
                // follow.
                if (timeDownStr == null && countDownTimer != null)
                    countDownTimer.cancel();
                // Every run of digits is highlighted in the fixed colour value -12434863.
                SpannableStringBuilder spannableStringBuilder = HighlightUtils.highlightWithColor(timeDownStr, "\\d+", -12434863);
                // Ticks can arrive while view is null, so the view is only touched when one is
                // set.
                if (view != null) view.setTimeDownStr(spannableStringBuilder);
            }

            // onFinish does nothing, so the view keeps whatever the last tick showed.
            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    @Override
    public void startLongProfitTimeDown(long planStartAt, long planExpiredAt) {
        if (longProfitTimer != null)
            longProfitTimer.cancel();
        // There are three states, checked in order: not started (start time in the future), ended
        // (expiry passed), and open. Only an open window with at most three days left gets a
        // ticking timer.
        if (1000L * planStartAt > System.currentTimeMillis()) {
            view.setLongProfitButtonText("敬请期待");
            view.setTimeDownStr2(DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm 开始募集", planStartAt));
            return;
        }
        long millis = 1000L * planExpiredAt - System.currentTimeMillis();
        if (millis <= 0) {
            view.setLongProfitButtonText("前往了解");
            view.setTimeDownStr2("募集已结束");
            return;
        }
        view.setLongProfitButtonText("立即加入");
        // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which is three days and fits in int
        // arithmetic. Longer windows show the end date instead of a countdown.
        if (millis > 3 * 24 * 60 * 60 * 1000) {
            view.setTimeDownStr2(DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm 募集结束", planExpiredAt));
            return;
        }
        String format = "距离募集结束  %d  天  %d  小时  %d  分  %d  秒";
        longProfitTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String timeDownStr = DateUtils2.formatDuration(format, millisUntilFinished);
                if (timeDownStr == null && longProfitTimer != null)
                    longProfitTimer.cancel();
                SpannableStringBuilder spannableStringBuilder = HighlightUtils.highlightWithColor(timeDownStr, "\\d+", -12434863);
                if (view != null) view.setTimeDownStr2(spannableStringBuilder);
            }

            @Override
            public void onFinish() {
                // On finish the view switches to the same ended state as the millis <= 0 branch
                // above.
                view.setLongProfitButtonText("前往了解");
                view.setTimeDownStr2("募集已结束");
            }
        };
        longProfitTimer.start();
    }

    @Override
    protected void unSubscribe() {
        super.unSubscribe();
        // Both timers are cancelled after the base cleanup, so neither keeps ticking into the view
        // once the presenter unsubscribes.
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (longProfitTimer != null)
            longProfitTimer.cancel();
    }

    @Override
    public void track(int pos, String title, String link) {
        // The arguments are alternating key/value pairs: ad type banner, page name fund page, then
        // position, title and link.
        Analytics.track("AdvClick",
                "adv_type", "banner广告",
                "page_name", "基金页",
                "adv_order", pos,
                "adv_name", title,
                "adv_link", link
        );
    }
}
