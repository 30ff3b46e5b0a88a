/*
 * Declares a notification list view and a presenter that loads notifications by type and page,
 * reads local tab data, and updates tab counts and unread state. getLocalTabData is the only
 * method here that returns data directly.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.domain.network.NoticeTabInfo;
import com.aldator.domain.temporary.NotificationBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface NotificationContract {
    interface View extends BaseView {
        void setNoticeData(List<NotificationBean> noticeList, boolean is_loadmore);
    }

    interface Presenter extends BasePresenter<View> {
        void loadNotificationListData(int type, int page,boolean is_loadmore);
        void loadNotificationListDataFromLocal(int type);
        List<NoticeTabInfo> getLocalTabData();
        void updateTabNum(NoticeTabInfo tabInfo);
        void updateNoticeUnReadState(List<NotificationBean> listData);
        /**
         * This overload takes a single NotificationBean instead of a list.
         */
        void updateNoticeUnReadState(NotificationBean notificationBean);
    }
}
