/*
 * Presenter that fetches one page of wallet earnings history and passes the list to the view.
 */
package presenter.wallet;

import android.support.v4.util.ArrayMap;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import com.aldator.talicaiclient.model.bean.WalletEarningsBean;
import com.aldator.talicaiclient.presenter.wallet.WalletEarningsContract;
import app.util.RxTransformers;

import java.util.List;
import java.util.Map;

public class WalletEarningsPresenter extends RxPresenter<WalletEarningsContract.View> implements WalletEarningsContract.Presenter {
    
    /**
     * Requests 20 records starting at offset, so the caller steps the offset by the page size,
     * e.g. 0, then 20, then 40. Every page, first or later, reaches the view through
     * setRecordList.
     */
    @Override
    public void getEarnings(int offset, boolean isLoadMore) {
        
        Map<String, Object> params = new ArrayMap<>();
        params.put("limit", 20);
        params.put("start", offset);
        
        addDisposable(apiManager.getWalletApi().getWalletEarningsHistory(params).compose(RxTransformers.<List<WalletEarningsBean>>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<List<WalletEarningsBean>>(view) {
            @Override
            public void onNext(List<WalletEarningsBean> walletEarningsBeen) {
                view.setRecordList(walletEarningsBeen);
            }
        }));
    }
    
}
