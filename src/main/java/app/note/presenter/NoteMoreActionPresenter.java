/*
 * Handles the follow, collect, delete and report actions on a single note, each through one
 * network request whose disposable goes to the RxPresenter base through addDisposable. Follow and
 * collect change the bean flag and the view before the request and undo both in onError, so the
 * screen answers at once and a failed request brings back the old state. A deleted note is
 * announced on RxBus as a NoteEvent of type 5, which NoteProductPresenter.registerEvent uses to
 * remove the row from its list, while follow changes are announced on EventBus.
 */
package app.note.presenter;

import com.aldator.network.ApiClient;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.model.bean.ReportItem;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import com.aldator.talicaiclient.presenter.notes.NoteMoreActionContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util2.RouteNavigator;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.events.RxBus;

public class NoteMoreActionPresenter extends RxPresenter<NoteMoreActionContract.View> implements NoteMoreActionContract.Presenter {

    /**
     * Picks the action from the user's current flag: a user not yet followed is followed and a
     * followed one is unfollowed. A null user does nothing, and a logged-out user is sent to login
     * with no request, so the flag changes only when a request is sent.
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

    /**
     * The view and the bean flag change before the request, so the UI flips at once. The EventBus
     * call runs on success, and a failed request restores the view and the flag.
     */
    public final void follow(final UserBean user) {
        view.onFollowed(true);
        user.setIs_following(true);
        addDisposable(ApiClient.getUserApi().followUser(user.getUserId())
                .compose(RxTransformers.<UserBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean data) {
                        // Posted only from onNext, after the server has accepted the follow.
                        EventBus.getDefault().post(EventType.concern_cuccess);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes both optimistic steps of follow before the base class handles the
                        // error.
                        view.onFollowed(false);
                        user.setIs_following(false);
                        super.onError(e);
                    }
                }));
    }

    /**
     * Works like follow: state flips first and a failed request flips it back.
     */
    public final void unfollow(final UserBean user) {
        view.onFollowed(false);
        user.setIs_following(false);
        addDisposable(ApiClient.getUserApi().unFollow(user.getUserId())
                .compose(RxTransformers.<UserBean>unwrapWithDefault(UserBean.class))
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean data) {
                        EventBus.getDefault().post(EventType.cancel_concern_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Restores the followed state that unfollow cleared before sending.
                        view.onFollowed(true);
                        user.setIs_following(true);
                        super.onError(e);
                    }
                }));
    }

    /**
     * Toggles on the current isCollected flag. The bean and the view flip first, then the matching
     * request is sent, and a failed request flips them back. Null info does nothing, and
     * logged-out users go to login.
     */
    @Override
    public void collectNote(NoteDetailInfo info) {
        if (info == null) {
            return;
        }
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        if (info.isCollected()) {
            info.setCollected(false);
            view.onCollected(false);
            removeCollection(info);
        } else {
            info.setCollected(true);
            view.onCollected(true);
            addCollection(info);
        }
    }

    /**
     * Sends the add request with note_id in a map body. collectNote has already marked the note
     * collected, so this method only has to undo that on failure.
     */
    public void addCollection(final NoteDetailInfo info) {
        Map<String, Object> params = new HashMap<>();
        params.put("note_id", info.getNote_id());
        addDisposable(ApiClient.getNoteApi().collectionNote(params)
                .compose(RxTransformers.<Map>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<Map>(view) {
                    @Override
                    public void onNext(Map data) {
                        // Shows the message field of the server's response map through the view's
                        // message method, on success as well.
                        view.showErrorMsg((String) data.get("message"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Back to not collected, the state before collectNote flipped it.
                        info.setCollected(false);
                        view.onCollected(false);
                        super.onError(e);
                    }
                }));
    }

    /**
     * Counterpart of addCollection: the request passes the note id as a direct argument, and a
     * failure sets the note back to collected.
     */
    public void removeCollection(final NoteDetailInfo info) {
        Map<String, Object> params = new HashMap<>();
        params.put("note_id", info.getNote_id());
        addDisposable(ApiClient.getNoteApi().unCollectionNote(info.getNote_id())
                .compose(RxTransformers.<Map>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<Map>(view) {
                    @Override
                    public void onNext(Map data) {
                        view.showErrorMsg((String) data.get("message"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        info.setCollected(true);
                        view.onCollected(true);
                        super.onError(e);
                    }
                }));
    }

    /**
     * On success the id is broadcast as a type-5 NoteEvent before the success notice and
     * finishPage, so list screens can drop the note while this page closes. On failure no event is
     * posted.
     */
    @Override
    public void deleteNote(final long noteId) {
        addDisposable(ApiClient.getNoteApi().delNoteDetail(noteId)
                .compose(RxTransformers.<NoteDetailInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<NoteDetailInfo>(view) {
                    @Override
                    public void onNext(NoteDetailInfo data) {
                        RxBus.getInstance().post(new NoteEvent(noteId, 5)); //删除
                        view.showErrorMsg("删除成功");
                        view.finishPage();
                    }
                }));
    }

    /**
     * The items always go to setReportData. isShow only decides whether the report dialog opens
     * with them as well, so a caller can load the list early and open the dialog later.
     */
    @Override
    public void getReportItems(final boolean isShow) {
        addDisposable(ApiClient.getNoteApi().getReportItems()
                .compose(RxTransformers.<List<ReportItem>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<ReportItem>>(view) {
                    @Override
                    public void onNext(List<ReportItem> data) {
                        view.setReportData(data);
                        if (isShow) {
                            view.showReportDialog(data);
                        }
                    }
                }));
    }

    @Override
    public void reportNote(long record_id, int report_type, int category) {
        // record_id, report_type and category go in a map body. The reply is a plain string, which
        // is shown as it comes.
        Map<String, Object> params = new HashMap<>();
        params.put("record_id", record_id);
        params.put("report_type", report_type);
        params.put("category", category);
        addDisposable(ApiClient.getNoteApi().reportNote(params)
                .compose(RxTransformers.<String>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<String>(view) {
                    @Override
                    public void onNext(String message) {
                        view.showErrorMsg(message);
                    }
                }));
    }
}
