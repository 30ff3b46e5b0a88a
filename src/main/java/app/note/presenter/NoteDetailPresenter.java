/*
 * Runs the note detail page: it loads the note and the report reasons, and handles collecting,
 * following, reporting and deleting. Collecting and following change the model flag and the view
 * before the request is sent, and they restore both in onError, so model and UI agree after a
 * failed request. A successful delete posts a type-5 NoteEvent on RxBus, which
 * NoteCollectionPresenter uses to drop the note. Follow changes are announced on the greenrobot
 * EventBus instead. When the user is logged out, collecting and following open the login page and
 * change nothing.
 */
package app.note.presenter;

import com.aldator.talicaiclient.model.network.HttpHelper;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.model.bean.ReportItem;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.notes.NoteDetailContract;

import app.util2.RouteNavigator;
import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.events.RxBus;

public class NoteDetailPresenter extends RxPresenter<NoteDetailContract.View> implements NoteDetailContract.Presenter {


    /**
     * The reasons are always passed to the view, but the dialog opens only when showDialog is
     * true. The same call can therefore preload the list quietly or open the dialog at once.
     */
    @Override
    public void getReportItems(final boolean showDialog) {
        addDisposable(HttpHelper.getNoteService().getReportItems()
                .compose(RxTransformers.<List<ReportItem>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<ReportItem>>(mView) {
                    @Override
                    public void onNext(List<ReportItem> result) {
                        mView
		.setReportData(result);
                        if (showDialog) {
                            mView
		.showReportDialog(result);
                        }

                    }
                }));
    }


    /**
     * An API error, after the base handling, shows the empty view. A null body shows it too.
     */
    @Override
    public void getDetail(long id) {
        mView
		.showLoading();
        addDisposable(HttpHelper.getNoteService().getNoteDetail(id)
                .compose(RxTransformers.<NoteDetailInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<NoteDetailInfo>(mView) {
                    @Override
                    public void handleApiException(ApiException apiException) {
                        super.handleApiException(apiException);
                        mView
		.setEmptyView();
                    }

                    @Override
                    public void onNext(NoteDetailInfo noteDetail) {
                        if (noteDetail != null) {
                            mView
		.setDetailData(noteDetail);
                        } else {
                            mView
		.setEmptyView();
                        }

                    }
                }));

    }

    /**
     * A null user is ignored. A logged-out user is sent to login before any flag or view change.
     */
    @Override
    public void attentionUser(UserBean userBean, String method) {
        if (userBean == null) return;
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        //如果已经关注了，取消关注；如果没关注，则进行关注
        if (!userBean.getIs_following()) {
            followUser6(userBean);
        } else {
            unfollowUser(userBean);
        }
    }


    @Override
    public void collectNote(NoteDetailInfo detail) {
        if (detail == null) return;
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        // The flag and the view change before the request is sent, so the UI reacts at once. A
        // failed request reverts them.
        if (detail.isCollected()) //已收藏，需要取消收藏
        {
            detail.setCollected(false);
            mView
		.onCollected(false);
            removeCollection(detail);
        } else       //未收藏，需要添加收藏
        {
            detail.setCollected(true);
            mView
		.onCollected(true);
            addCollection(detail);
        }
    }

    /**
     * Sends only the note id. The response's "message" field is shown through showErrorMsg even on
     * success. On failure, the flag that collectNote set to true goes back to false before the
     * base error handling runs.
     */
    public void addCollection(final NoteDetailInfo detail) {
        Map<String, Object> about = new HashMap<String, Object>();
        about.put("note_id", detail.getNote_id());
        addDisposable(HttpHelper.getNoteService().collectionNote(about)
                .compose(RxTransformers.<Map>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<Map>(mView) {
                    @Override
                    public void onNext(Map map) {
                        // The cast needs "message" to be a String or null; any other type throws
                        // ClassCastException.
                        mView
		.showErrorMsg((String) map.get("message"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        detail.setCollected(false);
                        mView
		.onCollected(false);
                        super.onError(e);
                    }
                }));
    }


    /**
     * Mirrors addCollection. The request takes the note id directly, success shows the server
     * message, and failure sets the note and view back to collected.
     */
    public void removeCollection(final NoteDetailInfo detail) {
        HashMap<String, Object> about = new HashMap<String, Object>();
        about.put("note_id", detail.getNote_id());

        addDisposable(HttpHelper.getNoteService().unCollectionNote(detail.getNote_id())
                .compose(RxTransformers.<Map>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<Map>(mView) {
                    @Override
                    public void onNext(Map map) {
                        mView
		.showErrorMsg((String) map.get("message"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        detail.setCollected(true);
                        mView
		.onCollected(true);
                        super.onError(e);
                    }
                }));
    }


    /**
     * 上报笔记
     */
    @Override
    public void reportNote(long note_id, int category, int content) {
        // The arguments map onto request keys as written: note_id is sent as "record_id", category
        // as "report_type" and content as "category". The reply text is shown as a message.
        HashMap<String, Object> about = new HashMap<String, Object>();
        about.put("record_id", note_id);
        about.put("report_type", category);
        about.put("category", content);
        addDisposable(HttpHelper.getNoteService().reportNote(about)
                .compose(RxTransformers.<String>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<String>(mView) {
                    @Override
                    public void onNext(String msg) {
                        mView
		.showErrorMsg(msg);
                    }
                }));
    }

    /**
     * On success, the type-5 NoteEvent is posted before the page finishes, so listeners such as
     * NoteCollectionPresenter drop the note while this page closes with a success message.
     */
    @Override
    public void deleteNote(final long id) {
        addDisposable(HttpHelper.getNoteService().delNoteDetail(id)
                .compose(RxTransformers.<NoteDetailInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<NoteDetailInfo>(mView) {
                    @Override
                    public void onNext(NoteDetailInfo noteDetailInfo) {
                        RxBus.getInstance().post(new NoteEvent(id, 5));
                        mView
		.showErrorMsg("删除成功");
                        mView
		.finishPage();
                    }
                }));
    }


    /**
     * Like collecting, the view and userBean switch to following before the request, and the
     * response body is ignored. The event is posted on success; a failed request restores both.
     */
    public final void followUser6(final UserBean userBean) {
        mView
		.onFollowed(true);
        userBean.setIs_following(true);
        addDisposable(HttpHelper.getCommonService().followUser(userBean.getUserId())
                .compose(RxTransformers.<UserBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(mView) {
                    @Override
                    public void onNext(UserBean userBean) {
                        EventBus.getDefault().post(EventType.concern_cuccess);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView
		.onFollowed(false);
                        userBean.setIs_following(false);
                        super.onError(e);
                    }
                }));
    }


    /**
     * The reverse of followUser6: the view and the flag switch to not following first, success
     * posts cancel_concern_success, and failure sets both back to following. Here the response is
     * unwrapped with unwrapWithDefault(UserBean.class) rather than unwrapFlowable.
     */
    public final void unfollowUser(final UserBean userBean) {
        mView
		.onFollowed(false);
        userBean.setIs_following(false);
        addDisposable(HttpHelper.getCommonService().unFollow(userBean.getUserId())
                .compose(RxTransformers.<UserBean>unwrapWithDefault(UserBean.class))
                .subscribeWith(new ErrorHandlingObserver<UserBean>(mView) {
                    @Override
                    public void onNext(UserBean userBean) {
                        EventBus.getDefault().post(EventType.cancel_concern_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView
		.onFollowed(true);
                        userBean.setIs_following(true);
                        super.onError(e);
                    }
                }));
    }
}
