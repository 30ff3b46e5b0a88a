/*
 * Loads one page of trade records for a list screen. The screen's type code is mapped to the
 * request's type parameter, added to the base page parameters, and the unwrapped TjfaeRecordBean
 * is routed to one of two view setters depending on the original screen type.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.TjfaeRecordBean;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.Map;

import javax.inject.Inject;

public class TjfaeTradeRecordPresenter extends BasePresenterImpl<TjfaeTradeRecordContract.View>
        implements TjfaeTradeRecordContract.Presenter{
    @Inject
    public TjfaeTradeRecordPresenter() {
    }

    @Override
    public void getTradeRecord(int page, final boolean reset, final int type) {
        // Starts from the base class's paging parameters for the requested page.
        Map<String, Object> params = createPageParams(page);
        int app_type = 2;
        // Screen type 1 is sent as 3, type 2 as 1, and every other type as 2; for example, screen
        // types 3 and 4 both send 2.
        if(type == 1) {
            app_type = 3;
        } else if(type == 2) {
            app_type = 1;
        }
        params.put("type", app_type);
        addSubscribe(apiManager.getTradeService().getTjfaeTradeRecord(params)
                .compose(RxTransformers.<TjfaeRecordBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                    @Override
                    public void onNext(Object response) {
                        showRecords((TjfaeRecordBean) response);
                    }

                    // Picks a list by the original screen type, not the mapped one: type 3 shows
                    // recharge entries, type 4 shows withdrawals, and any other type shows orders,
                    // each passed with the type so the view can tell lists apart.
                    public void showRecords(final TjfaeRecordBean response) {
                        if(type == 3) {
                            view.setCashValueList(response.getRecharge(),type);
                        } else if(type == 4) {
                            view.setCashValueList(response.getWithdraw(),type);
                        } else {
                            view.setOrederList(response.getOrders(),type);
                        }

                    }
                }));
    }
}
