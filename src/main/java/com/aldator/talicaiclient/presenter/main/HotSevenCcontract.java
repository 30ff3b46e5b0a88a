/*
 * Declares a view that shows one BannerInfo and a page of PostInfo items, and a presenter that
 * fetches Metis posts by topic id and popular lists by type, sub-tab and page.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface HotSevenCcontract {

    interface Presenter extends BasePresenter<HotSevenCcontract.View> {

        void getMetisPosts(int topicId);
        void getPopularList(String type, String subTab, int page);
    }

    interface View extends BaseView {
        void setBannerInfo(BannerInfo BannerInfo);
        void setPageData(List<PostInfo> data);
    }
}
