/*
 * Links a view that accepts a list of PostInfo with a presenter whose one request, getNoticeList,
 * takes an int type.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface TopicNoticeContract {

    interface View extends BaseView {
        void setData(List<PostInfo> list);
    }

    interface Presenter extends BasePresenter<View> {
        void getNoticeList(int type);
    }

}
