/*
 * Presenter for an order detail screen that listens for String events on the event bus and closes
 * the page on a matching event.
 */
package presenter.trade;

import app.base.RxPresenter;
import com.aldator.talicaiclient.presenter.fund.OrderDetailContract;

import io.reactivex.functions.Consumer;

public class OrderDetailPresenter extends RxPresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {

    @Override
    public void registerEvent() {
        subscribeEvent(String.class, new Consumer<String>() {
            @Override
            public void accept(String eventName) {
                // Only the exact name "finish_page_before_trade_result" finishes the page; any
                // other String event is ignored.
                if (eventName.equals("finish_page_before_trade_result")) {
                    view.finishPage();
                }
            }
        });
    }
}
