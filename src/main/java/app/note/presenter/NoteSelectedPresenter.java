/*
 * Presenter for the featured notes list: it loads pages of notes, shows an empty view for an empty
 * first page, and follows or unfollows note authors. A follow change flips the user's is_following
 * flag and refreshes the view before the request, then restores both if the request fails. On
 * success it posts an event on the global EventBus. A NoteEvent of type 5 removes a note from the
 * view by id, and other event types are ignored.
 */
package app.note.presenter;

import com.aldator.network.ApiClient;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import com.aldator.talicaiclient.presenter.notes.NoteSelectedContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util2.RouteNavigator;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * Des： 精选页实现
 */
public class NoteSelectedPresenter extends RxPresenter<NoteSelectedContract.View> implements NoteSelectedContract.Presenter {

    @Override
    public void registerEvent() {
        subscribeEvent(NoteEvent.class, new Consumer<NoteEvent>() {
            @Override
            public void accept(NoteEvent event) {
                if (5 == event.type) {
                    view.deleteNote(event.id);
                }
            }
        });
    }

    @Override
    public void getDataList(final int page) {
        // Loading is shown before the request and closed in onNext, so it stays up until a
        // response arrives.
        view.showLoading();
        Map<String, Object> params = getPageParams(page);
        addDisposable(ApiClient.getNoteApi().getNoteSelected(params).compose(RxTransformers.<List<NoteDetailInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<NoteDetailInfo>>(view) {

                    @Override
                    public void onNext(List<NoteDetailInfo> noteDetailInfos) {
                        view.closeLoading();
                        // A null or empty result counts as empty only on the first page (page 0 or
                        // less). On later pages it still goes to setData unchanged.
                        if ((noteDetailInfos == null || noteDetailInfos.isEmpty()) && page <= 0) {
                            view.setEmptyView();
                        } else {
                            view.setData(noteDetailInfos);
                        }
                    }

                    // onComplete is overridden with an empty body, so completion adds nothing to
                    // what onNext already did.
                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * 关注用户
     */
    @Override
    public void attentionUser(UserBean data, String type) {
        // A null user is dropped before the login check, so no login screen opens for it. The
        // current is_following flag picks the action, so repeated calls toggle between follow and
        // unfollow.
        if (data == null) return;
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        if (!data.getIs_following()) {//未关注
            followUser7(data);
        } else {
            unfollowUser(data);
        }
    }

    /**
     * 关注用户
     */
    public final void followUser7(final UserBean data) {

        //1.更新界面、关注状态
        data.setIs_following(true);
        // The view is refreshed with the same arguments here and in every failure path below.
        view.notifyDataSetChanged(0, false);

        //2.更新后台已关注的人员
        addDisposable(ApiClient.getUserApi().followUser(data.getUserId())
                .compose(RxTransformers.<UserBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    // Only the event is left for success, because the flag and the view were
                    // updated before the request; a failure restores them.
                    @Override
                    public void onNext(UserBean userBean) {
                        EventBus.getDefault().post(EventType.concern_cuccess);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure reverts the flag and refreshes the view again before the
                        // inherited error handling runs.
                        data.setIs_following(false);
                        view.notifyDataSetChanged(0, false);
                        super.onError(e);
                    }
                }));
    }


    /**
     * 取消关注
     */
    public final void unfollowUser(final UserBean data) {

        // Unfollow works like followUser7. It clears the flag and refreshes first, posts the
        // cancel event on success, and sets the flag back on failure.
        data.setIs_following(false);
        view.notifyDataSetChanged(0, false);

        // The response is unwrapped with unwrapWithDefault and UserBean.class, not with
        // unwrapFlowable as in the follow request.
        addDisposable(ApiClient.getUserApi().unFollow(data.getUserId())
                .compose(RxTransformers.<UserBean>unwrapWithDefault(UserBean.class))
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        EventBus.getDefault().post(EventType.cancel_concern_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        data.setIs_following(true);
                        view.notifyDataSetChanged(0, false);
                        super.onError(e);
                    }

                }));
    }
}
