/*
 * Declares a hot comment view and a presenter that loads hot comments for a channel id. The view
 * receives the CommentExt list and, through a separate call, the total comment count as an int.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import app.dao.session.CommentExt;

import java.util.List;

public interface HotCommentContract {

    interface P extends BasePresenter<V> {
        void loadHotCommentData(long channelId);


    }

    interface V extends BaseView {
        void setHotComments(List<CommentExt> response);
        void setAllCommentCount(int allCommentCount);
    }
}
