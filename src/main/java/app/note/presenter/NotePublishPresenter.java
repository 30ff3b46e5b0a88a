/*
 * Publishes a note built from edited items plus a text body, and keeps the text of an EditText
 * within a length limit. It also listens for note events that carry a new target list. Text is
 * checked on every change and only text that passes reaches the view. Publishing is a single
 * request whose result leads either to an error message or to the view's publish handler.
 */
package app.note.presenter;

import com.aldator.network.ApiClient;

import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.NoteEditInfo;
import com.aldator.domain.network.NoteParamBean;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.notes.NotePublishContarct;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotePublishPresenter extends RxPresenter<NotePublishContarct.View> implements NotePublishContarct.Presenter {

    /**
     * Character limit used by textChanges. It is public and static, so a change applies to every
     * instance, but the warning shown to the user is a separate literal that does not follow it.
     */
    public static int maxLength = 800;

    @Override
    public void publishNote(List<NoteEditInfo> itemList, String remindCode) {
        // Each edited item becomes a NoteParamBean in the same order and goes under items, with
        // the text under content.
        List<NoteParamBean> list = new ArrayList<>();
        for (NoteEditInfo info : itemList) {
            list.add(new NoteParamBean(info));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("items", list);
        params.put("content", remindCode);
        addDisposable(ApiClient.getNoteApi().publishNote(params)
                .compose(RxTransformers.<NoteDetailInfo>unwrapWithDefault(NoteDetailInfo.class))
                .subscribeWith(new ErrorHandlingObserver<NoteDetailInfo>(view) {

                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                    }

                    @Override
                    public void onNext(NoteDetailInfo data) {
                        // A note_id of 0 in the response counts as a refusal and its message is
                        // shown. Any other id goes to handlePublish, and a null response does
                        // nothing.
                        if (data != null) {
                            if (data.getNote_id() == 0) {
                                view.showErrorMsg(data.getMessage());
                            } else {
                                view.handlePublish(data);
                            }
                        }
                    }
                }));
    }

    @Override
    public void registerEvent() {
        subscribeEvent(NoteEvent.class, new Consumer<NoteEvent>() {
            @Override
            public void accept(NoteEvent event) throws Exception {
                // Only type-3 events matter here; their target_list replaces the view's targets.
                if (3 == event.type) {
                    view.setNewTarget(event.target_list);
                }
            }
        });
    }

    @Override
    public void textChanges(EditText editText) {
        // RxBinding attaches its listener to the view, which has to happen on the main thread.
        addDisposable(RxTextView.textChanges(editText).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        // Text that is too long shows a warning and is filtered out, so setContent
                        // only sees text within the limit: with 800, a text of 801 characters
                        // warns and is dropped, while one of 800 passes along with its length.
                        if (charSequence.length() > maxLength) {
                            view.showErrorMsg("超过800字的字数限制");
                        }
                        return charSequence.length() <= maxLength;
                    }
                }).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence remindCode) throws Exception {
                view.setContent(remindCode, remindCode.length());
            }
        }));
    }
}
