/*
 * Loads a post's hot comments and keeps the view's total comment count in step with
 * CommentCountEvent messages. loadHotCommentData turns the server's CommentInfo list into
 * CommentExt items, flags each as hot, and hands the list to the view. Counts reach the view only
 * after registerEvent has subscribed to the event.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.dao.session.CommentExt;
import app.util.RxTransformers;
import com.aldator.domain.network.CommentInfo;
import com.aldator.talicaiclient.presenter.main.HotCommentContract;

import io.reactivex.functions.Consumer;

import java.util.List;

public class HotCommentPresenter extends RxPresenter<HotCommentContract.V>
        implements HotCommentContract.P {

    @Override
    public void loadHotCommentData(long productId) {
        addDisposable(ApiClient.contentService().getPostHotComments(productId)
                .compose(RxTransformers.<List<CommentInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<CommentInfo>>(null) {
                    @Override
                    public void onNext(List<CommentInfo> commentInfos) {
                        // Every converted item is flagged hot before the view receives the list.
                        // The observer above is built with null rather than the view.
                        List<CommentExt> list = CommentExt.fromCommentInfos(commentInfos);
                        for (CommentExt commentExt : list) {
                            commentExt.setHot(true);
                        }
                        view.setHotComments(list);
                    }
                }));
    }

    /**
     * Subscribes through the base presenter's subscribeEvent, so each CommentCountEvent sets the
     * view's total.
     */
    @Override
    public void registerEvent() {
        subscribeEvent(CommentCountEvent.class, new Consumer<CommentCountEvent>() {
            @Override
            public void accept(CommentCountEvent commentCountEvent) throws Exception {
                view.setAllCommentCount(commentCountEvent.commentCount);
            }
        });
    }

    /**
     * Carries a comment total, which registerEvent passes straight to setAllCommentCount.
     */
    public static class CommentCountEvent {
        public int commentCount;
    }
}
