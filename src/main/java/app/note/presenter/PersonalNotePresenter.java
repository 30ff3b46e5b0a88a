/*
 * Shows one user's personal notes. It loads that user's note tags and paged notes into the view,
 * and routes taps on a list row to a profile, a product page, an action dialog or a like or
 * collect toggle. It also applies note add and delete events from the bus. Each network call is
 * registered with addDisposable from RxPresenter, and results go to the shared mView. Like and
 * collect send an analytics event first, then change the adapter's item only after the server
 * replies.
 */
package app.note.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorCode;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.NoteTagBean;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.notes.PersonalNoteContract;
import com.aldator.talicaiclient.ui.notes.adapter.NoteNoAttentionAdapter;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util2.RouteNavigator;
import app.util2.LinkRouter;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import app.core.analytics.Analytics;
import app.events.RxBus;

/**
 * 功能模块：笔记
 */
public class PersonalNotePresenter extends RxPresenter<PersonalNoteContract.View> implements PersonalNoteContract.Presenter {

    /**
     * Routes a click inside a row by the clicked view's id; ids not listed do nothing. A null
     * adapter, or a position with no item, returns before any id is checked, so every branch can
     * rely on postInfo. jwCode is only passed on to like and collect, where it becomes the
     * analytics page name.
     */
    @Override
    public void dispatchPage(Activity activity, View view, NoteNoAttentionAdapter noteAdapter,
                             int position, String jwCode) {
        if (null == noteAdapter) {
            return;
        }
        NoteDetailInfo postInfo = noteAdapter.getItem(position);
        if (null == postInfo) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.rl_user_name:
                openUserProfile(activity, postInfo.getAuthor());
                break;
            case R.id.tv_likenum_int:
                postLike(noteAdapter, position, jwCode);
                break;
            case R.id.tv_private_int_fcount:
                postCollect(noteAdapter, position, jwCode);
                break;
            case R.id.iv_more_action://更多
                mView.showActionDialog(postInfo);
                break;
            // Only the first entry of the note's items goes to the product route, so this branch
            // needs that list to hold at least one element.
            case R.id.noteView://跳转产品详情
                ARouter.getInstance().build("/note/product")
                        .withSerializable("note_product", (Serializable) postInfo.getItems().get(0))
                        .navigation();
                break;

        }
    }


    @Override
    public void getNoteTags(long userId) {
        addDisposable(mApiManager.getNoteApi().getPersonalNoteTags(userId)
                .compose(RxTransformers.<List<NoteTagBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<NoteTagBean>>(mView) {
                    @Override
                    public void onNext(List<NoteTagBean> list) {
                        // An empty reply is dropped instead of reaching the view, so tags already
                        // shown stay in place.
                        if (list.isEmpty()) {
                            return;
                        }
                        mView.setTagData(list);
                    }
                }));
    }

    @Override
    public void loadPostListData(long userId, final int pageIndex, final int curTabPostCategory) {
        // Paging keys come from getPageParams in the base presenter, and the tab category is added
        // to the same map under "tag".
        Map<String, Object> queryMap = getPageParams(pageIndex);
        queryMap.put("tag", curTabPostCategory);
        addDisposable(mApiManager.getNoteApi().getPersonalNoteList(userId, queryMap)
                .compose(RxTransformers.<List<NoteDetailInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<NoteDetailInfo>>(mView) {
                    @Override
                    public void handleApiException(ApiException exception) {
                        // Only the account-state error code is acted on here, by posting
                        // no_user_info on RxBus.
                        if (exception.getError_code() == ErrorCode.ACCOUNT_STATE_EXCEPTION.getValue()) {
                            RxBus.getInstance().post(EventType.no_user_info);
                        }
                    }

                    @Override
                    public void onNext(List<NoteDetailInfo> list) {
                        // An empty or null reply counts as "no notes" only on the first page. For
                        // example, pageIndex 0 with [] shows the empty view, while pageIndex 2
                        // with [] still reaches setPostData, which must then accept an empty or
                        // null list.
                        if ((list != null && !list.isEmpty()) || pageIndex > 0) {
                            mView.setPostData(list);
                        } else {
                            mView.setEmptyView();
                        }
                    }
                }));
    }

    @Override
    public void registerEvent() {
        subscribeEvent(NoteEvent.class, new Consumer<NoteEvent>() {
            @Override
            public void accept(NoteEvent noteEvent) throws Exception {
                int type = noteEvent.type;
                // 5: note deleted, 6: note added
                if (5 == type) {
                    // notifyTags runs after deleteNote, so the tag view is refreshed once the note
                    // is gone.
                    mView.deleteNote(noteEvent.id);
                    mView.notifyTags();
                } else if (6 == type) {
                    // An add event without a note object is ignored.
                    if (noteEvent.note != null) {
                        mView.addNote(noteEvent.note);
                    }
                }
            }
        });
    }

    /**
     * author must be non-null; its id and name are passed to the profile route.
     */
    public final void openUserProfile(Activity fromActivity, UserBean author) {
        LinkRouter.openUserProfileNamed(fromActivity, author.getUser_id(), author.getName());
    }

    /**
     * Sends a PostAction analytics event describing the post, the action label and the page. The
     * topic fields become null when the post has no topic.
     */
    public final void trackPostAction(PostInfo postInfo, String op_action, String op_page_name) {
        // With no page name nothing is tracked, so an empty jwCode from like or collect turns
        // tracking off without blocking the action.
        if (TextUtils.isEmpty(op_page_name)) {
            return;
        }
        try {
            Analytics.track("PostAction",
                    "group_id", String.valueOf(postInfo.getGroupId()),
                    "group_name", postInfo.getGroupName(),
                    "topic_id", (postInfo.getTopic() != null) ? String.valueOf(postInfo.getTopic().getTopicId()) : null,
                    "topic_name", (postInfo.getTopic() != null) ? postInfo.getTopic().getName() : null,
                    "title_post", postInfo.getTitle(),
                    "author_id", postInfo.getAuthor().getUserId(),
                    "author", postInfo.getAuthor().getName(),
                    "is_featured", postInfo.isFeatured(),
                    "op_action", op_action,
                    "op_page_name", op_page_name);
        } catch (Exception e) {
            // An exception while building or sending the event is printed and swallowed, so it
            // can't stop the request that follows.
            e.printStackTrace();
        }
    }

    /**
     * Toggles the collected state of the post at position. A logged-out user is sent to login and
     * no request is made. The item is cast to PostInfo, so the adapter must hold PostInfo items.
     */
    @Override
    public void postCollect(final BaseQuickAdapter adapter, final int position, String jwCode) {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        final PostInfo postInfo = (PostInfo) adapter.getItem(position);
        // The label is chosen from the state before the request, so it names what the tap asks
        // for.
        String op_action = postInfo.isCollected() ? "取消收藏" : "收藏";
        trackPostAction(postInfo, op_action, jwCode);
        if (postInfo.isCollected()) {
            addDisposable(mApiManager.getPostApi().unCollect(postInfo.getPostId())
                    .compose(RxTransformers.<PostInfo>unwrapWithDefault(PostInfo.class))
                    .subscribeWith(new ErrorHandlingObserver<PostInfo>(mView) {
                        @Override
                        public void onNext(PostInfo data) {
                            // Local state changes only after the server succeeds. A collected post
                            // with count 10 becomes not collected with count 9, then the adapter
                            // redraws.
                            postInfo.setIsCollected(false);
                            postInfo.setCollectCount(postInfo.getCollectCount() - 1);
                            adapter.notifyDataSetChanged();
                        }
                    }));
        } else {
            addDisposable(mApiManager.getPostApi().collect(postInfo.getPostId())
                    .compose(RxTransformers.<PostInfo>unwrapWithDefault(PostInfo.class))
                    .subscribeWith(new ErrorHandlingObserver<PostInfo>(mView) {
                        @Override
                        public void onNext(PostInfo data) {
                            postInfo.setIsCollected(true);
                            postInfo.setCollectCount(postInfo.getCollectCount() + 1);
                            adapter.notifyDataSetChanged();
                        }
                    }));
        }
    }

    /**
     * Follows the same flow as postCollect but for likes: login check, analytics with a like or
     * unlike label, then like or unLike by post id.
     */
    @Override
    public void postLike(final BaseQuickAdapter adapter, final int position, String jwCode) {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        final PostInfo postInfo = (PostInfo) adapter.getItem(position);
        String op_action = postInfo.isLiked() ? "取消点赞" : "点赞";
        trackPostAction(postInfo, op_action, jwCode);
        if (postInfo.isLiked()) {
            addDisposable(mApiManager.getPostApi().unLike(postInfo.getPostId())
                    .compose(RxTransformers.<PostInfo>unwrapWithDefault(PostInfo.class))
                    .subscribeWith(new ErrorHandlingObserver<PostInfo>(mView) {
                        @Override
                        public void onNext(PostInfo data) {
                            // After unLike succeeds, the flag clears and the like count drops by
                            // one; the like branch below raises it by one.
                            postInfo.setIsLiked(false);
                            postInfo.setLikeCount(postInfo.getLikeCount() - 1);
                            adapter.notifyDataSetChanged();
                        }
                    }));
        } else {
            addDisposable(mApiManager.getPostApi().like(postInfo.getPostId())
                    .compose(RxTransformers.<PostInfo>unwrapWithDefault(PostInfo.class))
                    .subscribeWith(new ErrorHandlingObserver<PostInfo>(mView) {
                        @Override
                        public void onNext(PostInfo data) {
                            postInfo.setIsLiked(true);
                            postInfo.setLikeCount(postInfo.getLikeCount() + 1);
                            adapter.notifyDataSetChanged();
                        }
                    }));
        }
    }

}
