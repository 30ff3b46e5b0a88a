/*
 * Declares the detail screen's view and presenter on top of BasePostContract, so the shared post
 * actions come with them. The presenter loads a post from either a DratarenFallsBean or a bare
 * post id plus a scene value. It also handles follow, vote and track calls by id, and isVoting
 * reports vote state. The view receives DratarenBean lists, reply results, page status and follow
 * state.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.VoteOptionBean;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.model.bean.DratarenFallsBean;
import com.aldator.talicaiclient.presenter.main.BasePostContract;

import java.util.List;

/**
 * 功能描述：文什详情
 */
public interface DratarenDetailContract {
    interface V extends BasePostContract.View {
        void setDratarenData(List<DratarenBean> newItems);

        void replySuccess(CommentInfo comment);

        void deleteReply(int position);

        void notifyPageStatus(PostInfo postInfo);

        void setFollowState(boolean followed);

    }

    /**
     * The presenter's bound view type is BasePostContract.View, not this V, so V-only callbacks
     * such as setFollowState are not reachable through that binding alone.
     */
    interface P extends BasePostContract.Presenter<BasePostContract.View> {

        void loadDratarenDetail(DratarenFallsBean drataren,  int scene);

        void loadDratarenDetail(long postId, int scene);

        void changeFollow(long cid, boolean isCancel);

        void loadPersonDratarenDetail(DratarenFallsBean drataren);

        void loadPersonDratarenDetail(long postId);

        void vote(long postId, VoteOptionBean voteOptionBean);

        boolean isVoting();

        void track(CommentInfo commentInfo,long postId);

        @Override
        void recommendDrataren(long postId, boolean selected);
    }
}
