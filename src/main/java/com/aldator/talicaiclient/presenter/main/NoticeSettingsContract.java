/*
 * Declares a push settings view, filled with a PushSettingsBean list, and a presenter that loads
 * the settings from remote or local data and sets the sync switch at a list position to
 * is_checked.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.PushSettingsBean;

import java.util.List;

public interface NoticeSettingsContract {
    interface Presenter extends BasePresenter<View> {
        void loadPushSettingsData();
        void loadPushSettingsDataFromLocal();
        void changeSyncSwitchState(int position,boolean is_checked);
    }

    interface View  extends BaseView {
        void setPushSettingsData(List<PushSettingsBean> body);
    }
}
