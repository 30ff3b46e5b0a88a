/*
 * Declares the home choiceness view and a presenter that loads its data, follows users, swaps
 * recommended topics and sends tracking. Results return to the view as HomeProductBean objects for
 * channels, products and recommended topics. Follow changes return by list position.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.domain.network.BannerInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.HomeProductBean;

import java.util.List;

public interface HomeChoicenessContract {
    interface View extends BaseView {
        void setChannelData(HomeProductBean body);

        void setProductInfos(HomeProductBean body);

        void changeFollowStatus(int position, boolean followUser);

        void changeRecommendTopics(int position, HomeProductBean body);
    }

    interface Presenter extends BasePresenter<View> {
        void trackUserInfo();

        void loadData(int type, long userId, long channelId);

        void loadAllData(int refreshRed, long refreshTime, long refreshTimeCode);

        void follow(int position, long id, boolean followUser);

        void track(String adapterType, String blockName, String areaId, String contentId, int pos);

        /**
         * Takes the clicked view, a type and a list of recommended topic IDs.
         */
        void changRecommendTopicData(android.view.View view, int type, List<Integer> recommendTopicIDs);

        void loadDataFromLocale();

        /**
         * track is overloaded: the earlier form takes string and int arguments, this one a single
         * BannerInfo.
         */
        void track(BannerInfo bannerInfo);
    }
}
