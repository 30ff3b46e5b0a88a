/*
 * A small contract: the presenter loads topics for a product id, and the View receives them as a
 * list of TopicBean.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.TopicBean;

import java.util.List;

public interface SavingMoneyTopicContract {

    public interface Presenter extends BasePresenter<View>{
        void loadTopicData(long productId);
    }

    public interface View extends BaseView{
        void setTopicData(List<TopicBean> topics);
    }
}
