/*
 * Presenter for the single-reply screen that subscribes to ReplyType events and closes the page
 * when one arrives whose type is 5; events with any other type value are ignored.
 */
package app.drataren.presenter;

import com.aldator.talicaiclient.model.bean.event.ReplyType;
import com.aldator.talicaiclient.presenter.drataren.DratarenSingleReplayContract;

import app.base.RxPresenter;

import io.reactivex.functions.Consumer;

public class DratarenSingleReplyPresenter extends RxPresenter<DratarenSingleReplayContract.V> implements DratarenSingleReplayContract.P {
    @Override
    public void registerEvent() {
        subscribeEvent(ReplyType.class, new Consumer<ReplyType>() {
            @Override
            public void accept(ReplyType replyType) throws Exception {
                if (replyType.type == 5)
                    view.finishPage();
            }
        });
    }
}
