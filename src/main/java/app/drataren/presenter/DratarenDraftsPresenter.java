/*
 * Keeps the drafts list in step with bus events and sends no network requests of its own.
 * registerEvent subscribes to two event types. A saved share is passed to the view to update its
 * entry, and a drafts event removes its draft only when its type is 3. Nothing reaches the view
 * until registerEvent has run.
 */
package app.drataren.presenter;

import com.aldator.talicaiclient.model.bean.ShareDratarenSavedBean;
import com.aldator.talicaiclient.model.bean.event.DratarenDraftsEvent;
import com.aldator.talicaiclient.presenter.drataren.DratarenDraftsContract;

import io.reactivex.functions.Consumer;

import app.base.RxPresenter;

/**
 * Presenter for the drataren drafts list, driven only by bus events.
 */
public class DratarenDraftsPresenter extends RxPresenter<DratarenDraftsContract.V> implements DratarenDraftsContract.P {
    @Override
    public void registerEvent() {
        //成功分享到值物之后的事件通知
        subscribeEvent(ShareDratarenSavedBean.class, new Consumer<ShareDratarenSavedBean>() {
            // Each saved share to drataren updates the matching entry in the view.
            @Override
            public void accept(ShareDratarenSavedBean shareDratarenSavedBean) throws Exception {
                (view).updateDrataren(shareDratarenSavedBean);
            }
        });
        subscribeEvent(DratarenDraftsEvent.class, new Consumer<DratarenDraftsEvent>() {
            @Override
            public void accept(DratarenDraftsEvent dratarenDraftsEvent) throws Exception {
               // Drafts events of any other type are ignored.
               if (dratarenDraftsEvent.type==3){
                   view.delDrafts(dratarenDraftsEvent.draftsBean);
               }
            }
        });


    }
}
