/*
 * Presenter that loads wallet details into the view, and loads them again whenever a
 * "refresh_myfund_wallet" string event arrives. The refresh works only after registerEvent has
 * been called; getWalletData can also be called directly for the first load.
 */
package presenter.wallet;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import com.aldator.talicaiclient.model.bean.WalletBean;
import com.aldator.talicaiclient.presenter.wallet.WalletChannelContract;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

public class WalletChannelPresenter extends RxPresenter<WalletChannelContract.View> implements WalletChannelContract.Presenter {
    
    @Override
    public void getWalletData() {
        
        addDisposable(apiManager.getWalletApi().getWalletDetail().compose(RxTransformers.<WalletBean>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<WalletBean>(view) {
            @Override
            public void onNext(WalletBean walletBean) {
                view.setWalletData(walletBean);
            }
        }));
    }
    
    @Override
    public void registerEvent() {
        subscribeEvent(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Every other string is ignored; each match issues a new request with its own
                // disposable.
                if (s.equals("refresh_myfund_wallet")) {
                    getWalletData();
                }
            }
        });
    }
    
}
