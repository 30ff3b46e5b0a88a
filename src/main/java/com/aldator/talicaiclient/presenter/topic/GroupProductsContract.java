/*
 * Feeds a group's product list through a presenter built on BasePostContract, taking topic, tag,
 * sort column and tab position. The presenter is typed to BasePostContract.View, so
 * setProductsData and refreshPageData are not on its declared View type.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.presenter.main.BasePostContract;

import java.util.List;

public interface GroupProductsContract {
    interface View extends BasePostContract.View{
        void setProductsData(List<HomeProductBean> productBeans);
        void refreshPageData(int totalRep, String subTitleName);
    }

    interface Presenter extends BasePostContract.Presenter<BasePostContract.View> {
        void loadGroupProducts(long topicId, int tagId, String sortColumn,String tagName, int loadType,int topTabSelectPos);
    }
}
