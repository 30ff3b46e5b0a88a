/*
 * Declares the view and presenter pair that the post list contracts share. The view only refreshes
 * one row by position and like state. The presenter carries the report, like, collect and Drataren
 * actions that several other contracts extend.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.domain.ReportType;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface BasePostContract {
    interface View extends BaseView{
        void notifyDataSetChanged(int position,boolean isLike);
    }
    /**
     * T lets a sub-contract bind the presenter to a narrower view; every sub-contract shown binds
     * it to BasePostContract.View itself.
     */
    interface Presenter<T extends View> extends BasePresenter<T> {
        void reportAction(ReportType reportType, long userId, long reportedId);
        void likePost(PostInfo postInfo,int position,String adapterType);
        void collectPost(PostInfo postInfo,int position,String adapterType);
        void recommendDrataren(long id,boolean useful);
        void hideDrataren(long id);
        void deleteDrataren(long id,long uid,int position);
    }
}
