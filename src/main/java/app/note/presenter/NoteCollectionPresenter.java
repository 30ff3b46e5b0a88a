/*
 * Loads the user's collected notes page by page, filtered by tag, and loads the list of collection
 * tags, then hands both to the view. Each note returned by the collection endpoint is marked as
 * collected before it is shown. A NoteEvent of type 5, which NoteDetailPresenter posts after
 * deleting a note, removes that note from the view and makes the view refresh its tags.
 */
package app.note.presenter;

import com.aldator.talicaiclient.model.network.HttpHelper;

import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.NoteTagBean;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import com.aldator.talicaiclient.presenter.notes.NoteCollectionContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class NoteCollectionPresenter extends RxPresenter<NoteCollectionContract.View> implements NoteCollectionContract.Presenter {

    /**
     * Page 0 counts as a fresh load: it shows the refresh indicator first and scrolls the list to
     * the top after data arrives. onComplete closes the indicator for every page.
     */
    @Override
    public void loadNoteListData(long userId, final int page, int tagId) {
        if (page == 0) {
            mView
		.showRefresh();
        }
        Map<String, Object> params = getPageParams(page);
        params.put("tag", tagId);

        addDisposable(HttpHelper.getNoteService().getCollectionNoteList(params)
                .compose(RxTransformers.<List<NoteDetailInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<NoteDetailInfo>>(mView) {
                    @Override
                    public void onNext(List<NoteDetailInfo> notes) {
                        mView
		.closeLoading();
                        // The empty view appears only for the first page (page 0 or below). An
                        // empty later page goes to setNoteData instead.
                        if ((notes == null || notes.isEmpty()) && page <= 0) {
                            mView
		.setEmptyView();
                        } else {
                            for (NoteDetailInfo note : notes) {
                                // The flag is set on the returned objects themselves, so the view
                                // receives them already marked as collected.
                                note.setCollected(true);
                            }
                            mView
		.setNoteData(notes);
                        }
                        if (page == 0) {
                            mView
		.scrollToTop();
                        }
                    }

                    @Override
                    public void onComplete() {
                        mView
		.closeRefresh();
                    }
                }));
    }


    @Override
    public void registerEvent() {
        subscribeEvent(NoteEvent.class, new Consumer<NoteEvent>() {
            @Override
            public void accept(NoteEvent noteEvent) throws Exception {
                // The event id is the deleted note's id, which deleteNote in NoteDetailPresenter
                // puts in the event.
                if (5 == noteEvent.type) {
                    mView
		.deleteNote(noteEvent.id);
                    mView
		.notifyTags();
                }
            }
        });
    }

    @Override
    public void getNoteTags(long userId) {
        addDisposable(HttpHelper.getNoteService().getCollectionTags()
                .compose(RxTransformers.<List<NoteTagBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<NoteTagBean>>(mView) {
                    @Override
                    public void onNext(List<NoteTagBean> noteTags) {
                        // An empty or null tag list shows the empty view in place of the tags.
                        if (noteTags == null || noteTags.isEmpty()) {
                            mView
		.setEmptyView();
                        } else {
                            mView
		.setTagsData(noteTags);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                }));
    }
}
