/*
 * Sends NoteEvent messages about the editable record list to the view, one view call per known
 * type. Type 1 sets the searched note target, 2 and 4 close the page, 8 shows an error tip, 9
 * dismisses a dialog, 10 opens the search dialog, 11 edits the item at the event's index, and 12
 * continues recognition. Any other type is ignored.
 */
package app.note.presenter;

import com.aldator.domain.network.NoteEditInfo;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import com.aldator.talicaiclient.presenter.notes.NoteEditListContract;

import app.base.RxPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public class NoteEditListPresenter extends RxPresenter<NoteEditListContract.View> implements NoteEditListContract.Presenter {


    @Override
    public void registerEvent() {
        subscribeEvent(NoteEvent.class, new Consumer<NoteEvent>() {
            @Override
            public void accept(NoteEvent noteEvent) throws Exception {
                int type = noteEvent.type;
                if (1 == type) {
                    mView
		.setSearchNote(noteEvent.target);
                } else if (2 == type || 4 == type) {
                    mView
		.finishPage();
                } else if (8 == type) {
                    mView
		.showErrorTips(noteEvent.msg);
                } else if (9 == type) {
                    mView
		.onDialogDismiss();
                } else if (10 == type) {
                    mView
		.showSerachDialog();
                } else if (11 == type) {
                    mView
		.editItem(noteEvent.index);
                } else if (12 == type) {//重新识别
                    // Type 12 is dropped when its list is null or empty, so continueRecognize
                    // always receives at least one record.
                    List<NoteEditInfo> target_list = noteEvent.target_list;
                    if (target_list != null && target_list.size() > 0) {
                        mView
		.continueRecognize(noteEvent.target_list);
                    }
                }
            }
        });
    }

    @Override
    public void setItemType(List<NoteEditInfo> noteEditInfos) {
    }
}
