/*
 * Presenter that loads a page of orders for one activity round and hands the list to the view.
 * Paging values and a due-only flag go into a query map, while the activity id and round number
 * are also passed to the API call directly. API errors show only their message.
 */
package presenter.trade;

import android.text.TextUtils;

import com.aldator.domain.temporary.OrderBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.trade.RoundTradingRecordContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import com.orhanobut.logger.Logger;
import app.util.RxTransformers;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class RoundTradingRecordPresenter extends RxPresenter<RoundTradingRecordContract.View>
        implements RoundTradingRecordContract.Presenter{


    @Override
    public void loadUnexpiredRecord(int start, int limit, String activityId, boolean onlyDue, int roundNo) {
        HashMap<String,Object> params = new HashMap<>();


        params.put("start",start);
        params.put("limit",limit);
        // The boolean is sent as 1 for true and 0 for false.
        params.put("only_due",onlyDue ? 1 : 0);
        // An empty or null activityId leaves activity_id out of the map, but it is still passed as
        // the call's first argument.
        if(!TextUtils.isEmpty(activityId)){
            params.put("activity_id",activityId);
        }

        Flowable<List<OrderBean>> flowable = ApiManager.getTradeApi().getRoundOrderList(activityId, roundNo, params).compose(RxTransformers.<List<OrderBean>>unwrapFlowable());
        //订阅观察者
        addDisposable(flowable.subscribeWith(new ErrorHandlingObserver<List<OrderBean>>(view) {

            @Override
            public void handleApiException(ApiException e) {
                // This override replaces the observer's default API error handling with a plain
                // message.
                view.showErrorMsg(e.getMessage());
            }

            @Override
            public void onNext(List<OrderBean> bean) {
                view.setData(bean);
                Logger.d("cccc");
            }
        }));

    }

}
