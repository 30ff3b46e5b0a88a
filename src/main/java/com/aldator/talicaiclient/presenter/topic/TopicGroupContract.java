/*
 * Drives topic search and topic tabs. The search methods return RxJava Observables of TopicBean to
 * the caller instead of returning nothing. textChanges and groundTextChanges take the EditText
 * itself to follow its input. The View receives search results, the keyword, the tabs and an
 * empty-prompt resource id.
 */
package com.aldator.talicaiclient.presenter.topic;

import android.widget.EditText;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.model.bean.TopicTabInfo;

import io.reactivex.Observable;

import java.util.List;

public interface TopicGroupContract {
    interface View extends BaseView{
        void setTopicSearchData(List<TopicBean> topics);
        void setKeyword(String keyword);
        void setTopicTabs(List<TopicTabInfo> tabInfos);
        /**
         * Takes an Android resource id, so the View looks up the prompt text itself.
         */
        void setEmptyPrompt(int emptyPromptResId);
    }
    interface Presenter extends BasePresenter<View>{
        /**
         * Returns Observable of TopicBean instead of pushing results to the view, and has the same
         * parameters as searchTopic.
         */
        Observable<TopicBean> groundSearchTopic(int topicId, int load_type, String keyword);
        Observable<TopicBean> searchTopic(int topicId, int load_type, String keyword);
        void getTopicTabs();
        void textChanges(EditText et);
        void groundTextChanges(EditText et);
    }
}
