/*
 * Fetches a page of orders using start and limit paging, an optional due-only flag and an optional
 * activity filter, and passes the result straight to the view. registerEvent asks the view to
 * reload whenever a ReinvestEvent is posted, so records stay current after a reinvest is saved
 * elsewhere. API errors are shown through the view as a message.
 */
package presenter.trade;

import android.text.TextUtils;

import com.aldator.domain.temporary.OrderBean;
import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import com.aldator.talicaiclient.model.bean.event.ReinvestEvent;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.trade.TradingRecordContract;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class TradingRecordPresenter extends RxPresenter<TradingRecordContract.View> implements TradingRecordContract.Presenter {

    /**
     * 未到期持仓
     */
    @Override
    public void loadUnexpiredRecord(int start, int limit, final String title, boolean onlyDue) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("start", start);
        params.put("limit", limit);
        // The boolean is sent as 1 or 0; for example, onlyDue true sends only_due=1.
        params.put("only_due", onlyDue ? 1 : 0);
        // The title parameter is sent as activity_id only when it is non-empty, so a null or ""
        // title applies no activity filter.
        if (!TextUtils.isEmpty(title)) {
            params.put("activity_id", title);
        }
        addDisposable(ApiManager.getApi().getOrderList(params).compose(RxTransformers.<List<OrderBean>>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<List<OrderBean>>(view) {
            @Override
            public void handleApiException(ApiException ex) {
                view.showErrorMsg(ex.getMessage());
            }

            @Override
            public void onNext(List<OrderBean> OrderBeen) {
                // The list is passed to the view unchanged, including when it is null.
                view.setData(OrderBeen);//更新一下本地的数据
                Logger.d("cccc");
            }
        }));
    }

    @Override
    public void registerEvent() {
        subscribeEvent(ReinvestEvent.class, new Consumer<ReinvestEvent>() {
            @Override
            public void accept(ReinvestEvent event) throws Exception {
                view.refreshData();
            }
        });
    }
}
