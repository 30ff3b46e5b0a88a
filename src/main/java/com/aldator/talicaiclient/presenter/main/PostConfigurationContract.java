/*
 * Extends the shared post contract to load posts by a string id, with a view that receives a
 * PostConfigBean.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.talicaiclient.model.bean.PostConfigBean;

public interface PostConfigurationContract {
    interface V extends BasePostContract.View{
        void setPostsData(PostConfigBean data);
    }

    interface P extends BasePostContract.Presenter<BasePostContract.View> {
        void loadPosts(String id);
    }



}
