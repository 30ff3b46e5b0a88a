/*
 * Renders a fund module's countdown text from a TimerBean whose end and now are in seconds. It
 * hides the countdown when time is up. When more than three days remain, it shows the formatted
 * end date. Otherwise it runs an Android CountDownTimer that re-renders days, hours, minutes and
 * seconds every second. The timer is kept in a public field so that a later call with a TimerBean
 * can cancel the previous one.
 */
package app.channel.presenter;

import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.aldator.talicaiclient.model.bean.TimerBean;
import com.aldator.talicaiclient.presenter.channel.ChannelFundModuleContract;

import app.base.RxPresenter;
import app.util.DateUtils2;
import app.util2.HighlightUtils;

public class FundModulePresenter extends RxPresenter<ChannelFundModuleContract.V> implements ChannelFundModuleContract.P {

    public CountDownTimer countDownTimer;

    @Override
    public void startTimeDown(TimerBean timerBean, String defaultTime) {
        if (timerBean == null) {
            view.setTimeDownStr(defaultTime);
            return;
        }

        // Seconds are scaled to milliseconds in long arithmetic; for example, end 1000 and now 400
        // give 600000 ms.
        long timeDown = timerBean.getEnd() * 1000L - timerBean.getNow() * 1000L;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (timeDown <= 0) {
            view.changeTimeDownState(View.GONE);
            return;
        } else {
            view.changeTimeDownState(View.VISIBLE);
        }

        // More than three days left: show the end date instead of a running countdown
        if (Math.ceil(timeDown / 86400000.0) > 3) {
            SpannableStringBuilder textView = HighlightUtils.highlight(String.format("%s %s %s", timerBean.getPrefix(), DateUtils2.formatTimestamp("yyyy年MM月dd日 HH:mm", timerBean.getEnd()), timerBean.getSuffix()), ".+", 0xFF424251);
            view.setTimeDownStr(textView);
        } else {
            // Prefix and suffix are joined around a format with four %d slots, which
            // formatDuration fills from the remaining milliseconds.
            final String format = timerBean.getPrefix() + " %d  天  %d  小时  %d  分  %d  秒 " + timerBean.getSuffix();
            countDownTimer = new CountDownTimer(timeDown, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = DateUtils2.formatDuration(format, millisUntilFinished
                    );
                    // A null formatted string cancels the running timer.
                    if (time == null && countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    // Every run of digits is highlighted in the same color used for the date text.
                    SpannableStringBuilder textView = HighlightUtils.highlight(time, "\\d+", 0xFF424251);
                    // The view is null-checked on each tick because the timer keeps firing on its
                    // own schedule.
                    if (view != null) {
                        view.setTimeDownStr(textView);
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
    }


}
