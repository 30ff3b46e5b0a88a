/*
 * Listens on the RxBus for ReplyType events once registerEvent is called. It closes the page
 * through the view only for type 5; types 3 and 4, which ReplyDiologPresenter posts, are ignored.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.model.bean.event.ReplyType;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class SingleReplyPresenter extends BasePresenterImpl<DratarenSingleReplayContract.V>
        implements DratarenSingleReplayContract.P {


    @Inject
    public SingleReplyPresenter() {

    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(ReplyType.class, new Consumer<ReplyType>() {

            @Override
            public void accept(ReplyType replyType) throws Exception {
                if(replyType.type == 5){
                    view.finishPage();
                }
            }
        });
    }
}
