/*
 * Declares the personal center view and a presenter that loads user info, points, assets, level
 * and items. None of these calls takes an argument except getOtherLevel, which takes a uid. The
 * view has one setter for each result: PointInfo, an ItemBean list, UserBean, LevelBean and an
 * AssetsInfo list.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.domain.network.AssetsInfo;
import com.aldator.domain.network.PointInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.ItemBean;
import com.aldator.talicaiclient.model.bean.LevelBean;

import java.util.List;

public interface MyCenterContract {
    interface Presenter extends BasePresenter<View> {
        void getUserInfo();

        void loadIntegralData();

        void getMineAssetsInfo();

        void getMineLevel();

        void getItems();

        void getOtherLevel(long uid);

    }

    interface View extends BaseView {
        void setPointData(PointInfo body);

        void setItemsData(List<ItemBean> itemBeen);

        void setUserInfo(UserBean userBean);

        void setLevel(LevelBean body);

        void setAssetsInfo(List<AssetsInfo> body);

    }
}
