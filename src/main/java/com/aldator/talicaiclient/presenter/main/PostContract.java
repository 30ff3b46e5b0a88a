/*
 * Declares a post list view and a presenter that loads posts by id, page and type, likes or
 * collects the post at an adapter position, and opens pages from a clicked view. Like and collect
 * take a BaseQuickAdapter; dispatchPage takes a PostAdapter and a tab name.
 */
package com.aldator.talicaiclient.presenter.main;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.ui.main.adapter.PostAdapter;

import java.util.List;

public interface PostContract {
    interface View extends BaseView{
        void setPostData(List<PostInfo> data);
        void showNoUserInfo();
    }
    interface Presenter extends BasePresenter<View> {
        void loadPostListData(long id,int page,int type);
        void postLike(BaseQuickAdapter adapter,int position,String tabName);
        void postCollect(BaseQuickAdapter adapter,int position,String tabName);
        void dispatchPage(Activity mActivity, android.view.View view, PostAdapter mAdapter, int position,String tabname);
    }


}
