/*
 * Loads a page of IPO schedule data, fetches extra channel info when typex is 1, and sends
 * subscribe and unsubscribe requests. loadIPOData picks the endpoint and item type from ipo: 3
 * loads NationalDebtBean items, and any other value loads IPOBean items. Either list is copied
 * into a new ArrayList and passed to the view, and only then is loadIPOInfo called with the same
 * parameter map. The info request therefore follows only a successful list load. registerEvent
 * shows the view's popup when a SuperModule event arrives.
 */
package app.channel.presenter;

import com.aldator.network.ApiClient;

import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.presenter.channel.IPOScheduleContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IPOSchedulePresenter extends RxPresenter<IPOScheduleContract.V> implements IPOScheduleContract.P {
    @Override
    public void loadIPOData(int page, int typex, int ipo) {

        // The map carries page parameters plus ipo and typex, and loadIPOInfo reuses it unchanged.
        Map<String, Object> map = getPageParams(page);
        map.put("ipo", ipo);
        map.put("typex", typex);

        // ipo 3 uses getChannelIPOData2 with NationalDebtBean items; for example, ipo 1 or 2 takes
        // the getChannelIPOData path with IPOBean items.
        if (ipo == 3) {
            addDisposable(ApiClient.channelService().getChannelIPOData2(map)
                    .compose(RxTransformers.<List<InvestmentChannelBean.NationalDebtBean>>unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<List<InvestmentChannelBean.NationalDebtBean>>(view) {
                        @Override
                        public void onNext(List<InvestmentChannelBean.NationalDebtBean> list) {
                            // The list is copied into a new ArrayList before it is handed to the
                            // view, then the info load is chained from here.
                            view.setIPOData(new ArrayList<>(list));
                            loadIPOInfo(typex, map);
                        }
                    }));
        } else {
            addDisposable(ApiClient.channelService().getChannelIPOData(map)
                    .compose(RxTransformers.<List<InvestmentChannelBean.IPOBean>>unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<List<InvestmentChannelBean.IPOBean>>(view) {
                        @Override
                        public void onNext(List<InvestmentChannelBean.IPOBean> list) {
                            view.setIPOData(new ArrayList<>(list));
                            loadIPOInfo(typex, map);
                        }
                    }));
        }
    }


    public final void loadIPOInfo(int typex, Map<String, Object> map) {
        // Only typex 1 requests the ChannelModule info; any other value makes this method do
        // nothing.
        if (typex == 1) {
            addDisposable(ApiClient.channelService().getChannelIPOInfo(map)
                    .compose(RxTransformers.<InvestmentChannelBean.ChannelModule>unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<InvestmentChannelBean.ChannelModule>(view) {
                        @Override
                        public void onNext(InvestmentChannelBean.ChannelModule channelModule) {
                            view.setIPOInfo(channelModule);
                        }
                    }));
        }
    }

    @Override
    public void push(int ipoId, boolean isSubscribe) {
        // isSubscribe false calls unSubscribeIPO and true calls subscribeIPO, both with the same
        // id; onNext ignores the result in both branches.
        if (!isSubscribe) {
            addDisposable(ApiClient.channelService().unSubscribeIPO(ipoId)
                    .compose(RxTransformers.<Object>unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<Object>(view) {
                        @Override
                        public void onNext(Object o) {

                        }
                    }));
        } else {
            addDisposable(ApiClient.channelService().subscribeIPO(ipoId)
                    .compose(RxTransformers.<Object>unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<Object>(view) {
                        @Override
                        public void onNext(Object o) {

                        }
                    }));
        }
    }

    @Override
    public void registerEvent() {
        // Each SuperModule event makes the view show its popup, whatever the event's contents.
        subscribeEvent(SuperModule.class, new Consumer<SuperModule>() {
            @Override
            public void accept(SuperModule s) throws Exception {
                view.showPopup();
            }
        });
    }

}
