/*
 * Loads a post's vote data for the vote detail view and submits a chosen option. Both calls unwrap
 * the reply with a VoteOptionBean default, register with addDisposable and hand errors to
 * ErrorHandlingObserver with the view.
 */
package app.drataren.presenter;

import com.aldator.network.ApiClient;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.domain.network.VoteOptionBean;
import com.aldator.talicaiclient.presenter.drataren.VoteDetailContract;

import java.util.HashMap;
import java.util.Map;

public class VoteDetailPresenter extends RxPresenter<VoteDetailContract.V> implements VoteDetailContract.P {
    @Override
    public void getVoteInfo(long post_id) {
        addDisposable(ApiClient.getDratarenService().getVoteInfo(post_id)
                .compose(RxTransformers.<VoteOptionBean>unwrapWithDefault(VoteOptionBean.class))
                .subscribeWith(new ErrorHandlingObserver<VoteOptionBean>(view) {
                    @Override
                    public void onNext(VoteOptionBean voteOptionBean) {
                        view.setVoteData(voteOptionBean);
                    }
                }));
    }

    @Override
    public void vote(long postId, VoteOptionBean bean) {
        // The body carries only vote_id and option_id from the bean; the post id goes to postVote
        // as a separate argument.
        Map<String,Object> map = new HashMap<>();
        map.put("vote_id",bean.getVote_id());
        map.put("option_id",bean.getOption_id());
        addDisposable(ApiClient.getDratarenService().postVote(postId,map).
                compose(RxTransformers.<VoteOptionBean>unwrapWithDefault(VoteOptionBean.class))
                .subscribeWith(new ErrorHandlingObserver<VoteOptionBean>(view) {
                    // The reply is discarded, so nothing on the view changes after a successful
                    // vote.
                    @Override
                    public void onNext(VoteOptionBean voteOptionBean) {
                    }
                }));
    }

}
