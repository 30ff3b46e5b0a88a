/*
 * Loads a product's tags and the posts under one tag page by page, and hands both to the View as
 * lists. The View also takes a previous position through setPrePosition.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.domain.network.PostInfo;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface MyPostTagContract {
    interface Presenter extends BasePresenter<MyPostTagContract.View> {
        void loadTagData(int productId);
        void loadPostData(int tagId,int page);

        void getExchangeCategory(int adviserId);
    }

    interface View extends BaseView {
        void setTagData(List<TagBean> tagBeans);
        void setPostData(List<PostInfo> data);

        void setPrePosition(int prePosition);
    }
}
