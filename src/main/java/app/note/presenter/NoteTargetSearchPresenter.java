/*
 * Presenter for searching note targets: it loads the user's search history, reacts to note events,
 * and turns text typed into an EditText into search requests whose results reach the view. Typing
 * flows through textChanges, which debounces the input, drops empty text, and switches to a
 * first-page search for the latest keyword. searchTargets builds and returns the request. For
 * later pages it also subscribes to the request itself and pushes the results to the view.
 */
package app.note.presenter;

import com.aldator.network.ApiClient;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.EditText;

import com.aldator.domain.network.NoteTargetInfo;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import com.aldator.talicaiclient.presenter.notes.NoteTargetSearchContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Des： 目标搜索实现
 */
public class NoteTargetSearchPresenter extends RxPresenter<NoteTargetSearchContract.View> implements NoteTargetSearchContract.Presenter {

    @Override
    public void getHistory() {
        addDisposable(ApiClient.getNoteApi().getUserNoteHistory()
                .compose(RxTransformers.<List<NoteTargetInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<NoteTargetInfo>>(view) {

                    @Override
                    public void onNext(List<NoteTargetInfo> noteTargetInfos) {
                        // A null history is ignored, which leaves the view's history unchanged.
                        if (noteTargetInfos != null) {
                            view.setHistory(noteTargetInfos);
                        }
                    }
                }));
    }


    @Override
    public void registerEvent() {
        subscribeEvent(NoteEvent.class, new Consumer<NoteEvent>() {
            @Override
            public void accept(NoteEvent event) {
                // Types 2 and 4 close the page and type 7 triggers the edit action. Other types
                // are ignored.
                if (2 == event.type || 4 == event.type) {
                    view.finishPage();
                } else if (7 == event.type) {
                    view.clickEdit();
                }
            }
        });
    }

    @Override
    public io.reactivex.Observable<List<NoteTargetInfo>> searchTargets(final int page, int size, String keyword) {
        // This returns null for an empty keyword, so callers must check before chaining.
        // textChanges never passes an empty keyword because its filter drops one first.
        if (TextUtils.isEmpty(keyword)) return null;
        Map<String, Object> params = new ArrayMap<>();
        // page is an item offset turned into a 1-based page number: offset 0 with size 100 gives
        // page 1, and offset 200 gives page 3. An offset that is not a multiple of size rounds
        // down, and a size of zero throws ArithmeticException.
        params.put("page", page / size + 1);
        params.put("size", size);
        params.put("key", keyword);
        io.reactivex.Observable<List<NoteTargetInfo>> observable = ApiClient.getNoteApi().searchTargets(params).compose(RxTransformers.unwrapObservable());
        // For offsets above 0 the presenter subscribes here and sends the results to view.setData
        // with that offset. The observable is still returned, so a caller that also subscribes
        // opens a separate subscription.
        if (page > 0) {
            addDisposable(observable.subscribe(new Consumer<List<NoteTargetInfo>>() {
                @Override
                public void accept(List<NoteTargetInfo> list) {
                    view.setData(page, list);
                }
            }));
        }
        return observable;
    }

    /**
     * 输入监听
     */
    @Override
    public void textChanges(EditText editText) {
        // Input is debounced for 400 ms on the main thread, so several characters typed within
        // that window trigger one search for the final text.
        addDisposable(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(editText).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .debounce(400, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) {
                        // The filter also drives the UI. Non-empty text shows loading, and empty
                        // text shows empty prompt 1 and is dropped without a search.
                        boolean isHasKeyword = charSequence.length() > 0;
                        if (isHasKeyword) {
                            view.showLoading();
                        } else {
                            view.setEmptyPrompt(1);
                        }
                        return isHasKeyword;
                    }
                }).switchMap(new Function<CharSequence, ObservableSource<List<NoteTargetInfo>>>() {
            @Override
            public ObservableSource<List<NoteTargetInfo>> apply(CharSequence charSequence) {
                // switchMap drops the search for older text once newer text arrives, so only
                // results for the latest keyword reach the view. Each search uses offset 0 and
                // size 100.
                view.setKeyword(charSequence.toString());
                return searchTargets(0, 100, charSequence.toString())
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<List<NoteTargetInfo>>>() {
                            @Override
                            public ObservableSource<List<NoteTargetInfo>> apply(Throwable throwable) {
                                // A failed search closes loading and completes empty instead of
                                // failing, so the text stream stays subscribed for the next input.
                                view.closeLoading();
                                return io.reactivex.Observable.empty();
                            }
                        });
            }
        }).subscribe(new Consumer<List<NoteTargetInfo>>() {
            @Override
            public void accept(List<NoteTargetInfo> list) {
                // An empty result shows empty prompt 2, which differs from prompt 1 for empty
                // input. A non-empty result is set at offset 0.
                view.closeLoading();
                if (list.isEmpty()) {
                    view.setEmptyPrompt(2);
                } else {
                    view.setData(0, list);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }
}
