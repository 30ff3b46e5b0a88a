/*
 * Loads one page of Tjfae trade records, mapping the view's tab type to the server's type code.
 * The response list then goes back to the view according to that same type.
 */
package presenter.trade;

import com.aldator.talicaiclient.model.bean.TjfaeRecordBean;
import com.aldator.talicaiclient.presenter.trade.TjfaeTradeRecordContract;

import java.util.Map;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

public class TjfaeTradeRecordPresenter extends RxPresenter<TjfaeTradeRecordContract.View> implements TjfaeTradeRecordContract.Presenter {

    @Override
    public void getTradeRecord(int page, boolean isRefresh, final int type) {
        Map<String, Object> params = getPageParams(page);
        // The server code maps type 1 to 3 and type 2 to 1, and every other type, 3 and 4
        // included, to 2. For example, type 4 sends 2.
        int typeRequest = 2;
        if (type == 1) {
            typeRequest = 3;
        } else if (type == 2) {
            typeRequest = 1;
        }
        params.put("type", typeRequest);
        addDisposable(ApiManager.getTradeService().getTjfaeTradeRecord(params).compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<TjfaeRecordBean>(view) {
                    @Override
                    public void onNext(TjfaeRecordBean list) {
                        // Type 3 receives the recharge list and type 4 the withdraw list, both
                        // through setCashValueList. Any other type receives the orders list.
                        if (type == 3) {
                            view.setCashValueList(list.getRecharge(), type);
                        } else if (type == 4) {
                            view.setCashValueList(list.getWithdraw(), type);
                        } else {
                            view.setOrederList(list.getOrders(), type);
                        }
                    }
                }));
    }
}
