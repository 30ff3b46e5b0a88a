/*
 * Loads pages of orders that can be reinvested, filtered by type, and hands each page to the view.
 * registerEvent makes the view reload whenever a ReinvestEvent is posted, such as the one
 * ReinvestManagerPresenter sends after a successful save, so the list does not keep showing orders
 * that were just reinvested.
 */
package presenter.trade;

import com.aldator.domain.temporary.OrderBean;
import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import com.aldator.talicaiclient.model.bean.event.ReinvestEvent;
import com.aldator.talicaiclient.presenter.trade.ReinvestOrdersContract;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReinvestOrdersPresenter extends RxPresenter<ReinvestOrdersContract.V> implements ReinvestOrdersContract.P {

    @Override
    public void registerEvent() {
        subscribeEvent(ReinvestEvent.class, new Consumer<ReinvestEvent>() {
            @Override
            public void accept(ReinvestEvent reinvestEvent) throws Exception {
                view.refreshPage();
            }
        });
    }

    @Override
    public void getOrders(int page, int type) {
        // getPageParams, inherited from RxPresenter, builds the paging map; the reinvestable
        // filter is added to it here.
        Map<String, Object> map = getPageParams(page);
        map.put("reinvestable", type);
        addDisposable(ApiManager.getApi().getCanReinvestOrders(map)
                .compose(RxTransformers.<List<OrderBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<OrderBean>>(view) {
                    @Override
                    public void onNext(List<OrderBean> orderBeen) {
                        // A null page is passed to the view as an empty page.
                        view.setPageData(null != orderBeen ? orderBeen : new ArrayList<OrderBean>());
                    }
                }));
    }

}
