/*
 * Manages the user's followed topics: the presenter switches push per topic, unfollows, and loads
 * the list. The position arguments on pushSetting and unFollow match those on removeData and
 * notifyDataChange, so a single row can change without reloading the list.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.TopicBean;

import java.util.List;

public interface MyAttentionTopicContract {

    public interface Presenter extends BasePresenter<View>{
        void pushSetting(int position,long topicId,boolean isPush);
        void unFollow(int position,long topicId);
        void loadFollowedTopicData(int load_type,int newest_id,String method);
    }

    public interface View extends BaseView{
        void removeData(int position);
        void notifyDataChange(int position,boolean isPush);
        void setTopicData(List<TopicBean> topics);
    }
}
