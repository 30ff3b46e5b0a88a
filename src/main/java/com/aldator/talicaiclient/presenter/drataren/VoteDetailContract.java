/*
 * getVoteInfo takes an id and vote takes a topic id with a VoteOptionBean, while the view's only
 * callback, setVoteData, also takes a VoteOptionBean.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.domain.network.VoteOptionBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface VoteDetailContract {
    interface V extends BaseView {
        void setVoteData(VoteOptionBean voteOptionBean);
    }

    interface P extends BasePresenter<V> {
        void getVoteInfo(long id);

        void vote(long topicId, VoteOptionBean voteOptionBean);
    }
}
