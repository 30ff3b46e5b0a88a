/*
 * Loads a paged list of product notes into the view, follows or unfollows authors shown in that
 * list, and keeps the list in step with note events from other screens. Follow and unfollow change
 * the bean flag and refresh the list before the request, then undo both if it fails. Deletions and
 * additions from elsewhere reach the list only after registerEvent has been called.
 */
package app.note.presenter;

import com.aldator.network.ApiClient;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import com.aldator.talicaiclient.presenter.notes.NoteProductContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util2.RouteNavigator;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class NoteProductPresenter extends RxPresenter<NoteProductContract.View> implements NoteProductContract.Presenter {

    /**
     * Set to true once a type-6 event adds a note; nothing in this class sets it back to false.
     */
    public boolean noteAdded;

    @Override
    public void getDataList(String apiType, final int page, boolean isShowLoading) {
        if(isShowLoading) view.showLoading();
        Map<String, Object> params = getPageParams(page);
        addDisposable(ApiClient.getNoteApi().getNoteProductList(apiType, params)
                .compose(RxTransformers.<List<NoteDetailInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<NoteDetailInfo>>(view) {
                    @Override
                    public void onNext(List<NoteDetailInfo> data) {
                        // && binds before ||, so a non-empty list, or any page above 0, goes to
                        // setData. Only an empty or null result for a page of 0 or less shows the
                        // empty view. For example, page 0 with [] shows the empty view, while page
                        // 2 with [] or null still calls setData.
                        if (data != null && !data.isEmpty() || page > 0) {
                            view.setData(data);
                        } else {
                            view.setEmptyView();
                        }
                    }
                }));
    }

    /**
     * Same rules as in NoteMoreActionPresenter: a null user or a logged-out user stops here, and
     * otherwise the current flag picks follow or unfollow.
     */
    @Override
    public void attentionUser(UserBean user, String source) {
        if (user == null) {
            return;
        }
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        if (!user.getIs_following()) {
            follow(user);
        } else {
            unfollow(user);
        }
    }

    public final void follow(final UserBean user) {
        user.setIs_following(true);
        // Refreshes from position 0 after the flag flips and before the request. The event is
        // posted on success; a failed request restores the flag.
        view.notifyDataSetChanged(0, false);
        addDisposable(ApiClient.getUserApi().followUser(user.getUserId())
                .compose(RxTransformers.<UserBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean data) {
                        EventBus.getDefault().post(EventType.concern_cuccess);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Restores the flag and refreshes again so the row shows the user as not
                        // followed.
                        user.setIs_following(false);
                        view.notifyDataSetChanged(0, false);
                        super.onError(e);
                    }
                }));
    }

    public final void unfollow(final UserBean user) {
        // Mirrors follow: the flag clears and the list refreshes before the request, and onError
        // sets the flag back.
        user.setIs_following(false);
        view.notifyDataSetChanged(0, false);
        addDisposable(ApiClient.getUserApi().unFollow(user.getUserId())
                .compose(RxTransformers.<UserBean>unwrapWithDefault(UserBean.class))
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean data) {
                        EventBus.getDefault().post(EventType.cancel_concern_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        user.setIs_following(true);
                        view.notifyDataSetChanged(0, false);
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void registerEvent() {
        subscribeEvent(NoteEvent.class, new Consumer<NoteEvent>() {
            @Override
            public void accept(NoteEvent event) throws Exception {
                int type = event.type;
                // Type 5 (posted by NoteMoreActionPresenter.deleteNote) removes the note by id.
                // Type 6 adds the note only when the event carries one.
                if (5 == type) {
                    view.deleteNote(event.id);
                } else if (6 == type && event.note != null) {
                    noteAdded = true;
                    view.addNote(event.note);
                }
            }
        });
    }
}
