/*
 * Shows topics as a list of MultiItemEntity rows, so one list can hold several row types. They are
 * loaded either for a product id or as recommendations, and both reach the View through its single
 * setData.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface TopicNormalContract {

    public interface Presenter extends BasePresenter<View>{
        void loadNormalTopicData(long productId);
        void loadRecommendTopicData();
    }

    public interface View extends BaseView{
        void setData(List<MultiItemEntity> multipleItems);
    }
}
