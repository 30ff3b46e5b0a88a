/*
 * Ties a personal information screen to a presenter that loads selectable option data for the view
 * and saves the user's profile fields, including a public-visibility flag.
 */
package com.aldator.talicaiclient.presenter.accounts;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.OptionBean;

public interface PersonalInformationContract {
    interface View extends BaseView {
        void setOptionData(OptionBean data);
    }
    interface Presenter extends BasePresenter<View> {
        void loadSelectDataInfo();
        void saveUserInfo(String name, String sex, String birthday, String city, String industry,boolean isPublic);
    }
}
