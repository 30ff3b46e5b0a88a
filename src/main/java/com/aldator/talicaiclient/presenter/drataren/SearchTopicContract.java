package com.aldator.talicaiclient.presenter.drataren;

import android.widget.EditText;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.TopicBean;

import io.reactivex.Observable;

import java.util.List;

public interface SearchTopicContract {
    interface V extends BaseView {
         void setTopicSearchData(List<TopicBean> topicBeen);
        void setKeyword(String keyword);
    }

    interface P extends BasePresenter<V> {
          /**
           * Unlike the other calls here, this hands back an Observable for the caller to consume.
           */
          Observable<TopicBean> searchTopic(int count,int collectId,String keyword);

        void textChanges(EditText et_content, int i);
    }
}
