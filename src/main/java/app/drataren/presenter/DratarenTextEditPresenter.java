/*
 * Presenter for a text-editing page that works only through events delivered by subscribeEvent,
 * and keeps no state beyond the view inherited from RxPresenter. Nothing reaches the view until
 * registerEvent has run. Three of its subscriptions end the page, and the fourth pushes text from
 * an image bean into the editor.
 */
package app.drataren.presenter;

import app.base.RxPresenter;

import com.aldator.talicaiclient.model.bean.DratarenImageBean;
import com.aldator.talicaiclient.model.bean.event.DratarenDraftsEvent;
import com.aldator.talicaiclient.model.bean.event.DratarenEvent;
import com.aldator.talicaiclient.model.bean.event.DratarenImageEvent;
import com.aldator.talicaiclient.presenter.drataren.DratarenTextEditContract;

import io.reactivex.functions.Consumer;

/**
 * <pre>
 *     desc   : 文字编辑Presenter
 * </pre>
 */

public class DratarenTextEditPresenter extends RxPresenter<DratarenTextEditContract.V> implements DratarenTextEditContract.P {

    /**
     * The page closes on a DratarenEvent of type 2, on any DratarenImageEvent, and on draft events
     * of type 5 or 6. Other types are ignored.
     */
    @Override
    public void registerEvent() {

        // Each subscribeEvent call adds an independent handler for one event class, so several
        // handlers can react to events of different classes on the same page.
        subscribeEvent(DratarenEvent.class, new Consumer<DratarenEvent>() {
            @Override
            public void accept(DratarenEvent dratarenEvent) throws Exception {
                if (dratarenEvent.type == 2) {
                    view.finishPage();
                }
            }
        });

        subscribeEvent(DratarenImageEvent.class, new Consumer<DratarenImageEvent>() {
            @Override
            public void accept(DratarenImageEvent dratarenImageEvent) throws Exception {
                view.finishPage();
            }
        });

        subscribeEvent(DratarenDraftsEvent.class, new Consumer<DratarenDraftsEvent>() {
            @Override
            public void accept(DratarenDraftsEvent event) throws Exception {
                if(event.type == 5){
                    view.finishPage();
                }else if(event.type == 6){
                    view.finishPage();
                }
            }
        });

        // An image bean posted as an event refills the editor with its content instead of closing
        // the page.
        subscribeEvent(DratarenImageBean.class, new Consumer<DratarenImageBean>() {
            @Override
            public void accept(DratarenImageBean imageBean) throws Exception {
                view.setContent(imageBean.getContent());
            }
        });
    }

}
