/*
 * Declares the view and presenter pair for a countdown display, where the presenter receives a
 * TimerBean and a track string and the view gets a state code and the countdown text.
 */
package com.aldator.talicaiclient.presenter.channel;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.TimerBean;

/**
 * 基金模块
 */
public interface ChannelFundModuleContract {
    interface V extends BaseView {
        void changeTimeDownState(int state);

        void setTimeDownStr(CharSequence charSequence);
    }

    interface P extends BasePresenter<V> {
        void startTimeDown(TimerBean timerBean, String track);
    }
}
