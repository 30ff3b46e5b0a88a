/*
 * Each loadData call asks the community API for the post actions once and unwraps the response. It
 * hands each list the response holds to the view, and the subscription is registered through
 * addDisposable with the presenter's other subscriptions.
 */
package app.topic.presenter;

import com.aldator.network.ApiClient;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.talicaiclient.model.bean.WritePanelActionBean;
import com.aldator.talicaiclient.presenter.topic.WritePanelContract;

/**
 * Loads the write panel: the post actions and the suggested topics come in one response and go
 * to the view through its two setters.
 */
public class WritePanelPresenter extends RxPresenter<WritePanelContract.V> implements WritePanelContract.P {

    @Override
    public void loadData() {
        addDisposable(ApiClient.getCommunityApi().getPostActions()
                .compose(RxTransformers.<WritePanelActionBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<WritePanelActionBean>(view) {
                    @Override
                    public void onNext(WritePanelActionBean bean) {
                        // The view may be gone by the time the response arrives, and a null bean
                        // has nothing to show; either case ends the callback quietly.
                        if (view == null || bean == null) {
                            return;
                        }
                        // Actions and topics are set independently, so a response lacking one list
                        // still updates the other and leaves the missing one as the view last had
                        // it.
                        if (bean.getActions() != null) {
                            view.setActions(bean.getActions());
                        }
                        if (bean.getTopics() != null) {
                            view.setTopics(bean.getTopics());
                        }
                    }
                }));
    }
}
