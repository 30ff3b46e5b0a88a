/*
 * Loads the IPO schedule list for a channel screen and, for type 1, a follow-up info block. It
 * also subscribes or unsubscribes the user for a given ipo, and shows a popup when a SuperModule
 * bus event arrives. loadIPOData picks one of two endpoints by the ipo argument and hands the list
 * to the view as a new ArrayList. Only after the list arrives does it call subscribeIPOInfo with
 * the same params map. Every request is registered with addSubscribe.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.presenter.channel.IPOScheduleContract;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class IPOSchedulePresenter extends BasePresenterImpl<IPOScheduleContract.V> implements IPOScheduleContract.P {
    @Inject
    public IPOSchedulePresenter() {
    }

    @Override
    public void registerEvent() {
        // Any SuperModule event shows the popup; the event's content is not read.
        addRxBusSubscribe(SuperModule.class, new Consumer<SuperModule>() {
            @Override
            public void accept(SuperModule superModule) throws Exception {
                handleSuperModule(superModule);
            }

            private void handleSuperModule(SuperModule superModule) throws Exception {
                view.showPopup();
            }
        });
    }

    @Override
    public void loadIPOData(final int page, final int type, final int ipo) {
        // createPageParams comes from the base class, and ipo and typex are added to that map. The
        // map is final so both subscribers can capture it for the follow-up info call.
        final Map params = createPageParams(page);
        params.put("ipo", ipo);
        params.put("typex", type);
        // ipo 3 uses the second endpoint, whose payload is a NationalDebtBean list; every other
        // value uses the first endpoint with IPOBean items.
        if (ipo == 3) {
            addSubscribe((Disposable) remoteDataSource.getFundApiService().getChannelIPOData2(params)
                    .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                    .subscribeWith(new ErrorHandlingSubscriber(view) {

                        @Override
                        public void onNext(Object o) {
                            showNationalDebtList((List<InvestmentChannelBean.NationalDebtBean>) o);
                        }

                        private void showNationalDebtList(List<InvestmentChannelBean.NationalDebtBean> nationalDebtBeans) {
                            // Both branches wrap their list in a new raw ArrayList before handing
                            // it to the view.
                            view.setIPOData(new ArrayList(nationalDebtBeans));
                            // The info request is chained here, after the list arrives, so it is
                            // never sent when the list call errors.
                            subscribeIPOInfo(type, params);
                        }
                    })
            );
        } else {
            addSubscribe((Disposable) remoteDataSource.getFundApiService().getChannelIPOData(params)
                    .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                    .subscribeWith(new ErrorHandlingSubscriber(view) {

                        @Override
                        public void onNext(Object o) {
                            showIPOList((List<InvestmentChannelBean.IPOBean>) o);
                        }

                        private void showIPOList(List<InvestmentChannelBean.IPOBean> ipoBeanList) {
                            view.setIPOData(new ArrayList(ipoBeanList));
                            subscribeIPOInfo(type, params);
                        }
                    })
            );
        }
    }

    private void subscribeIPOInfo(final int type, Map<String, Object> params) {
        // Only type 1 fetches channel info; other types make no extra request.
        if (type == 1) {
            addSubscribe(remoteDataSource.getFundApiService().getChannelIPOInfo(params)
                    .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                    .subscribeWith(new ErrorHandlingSubscriber(view) {

                        @Override
                        public void onNext(Object o) {
                            showIPOInfo((InvestmentChannelBean.ChannelModule) o);
                        }

                        private void showIPOInfo(InvestmentChannelBean.ChannelModule ipoBeanList) {
                            view.setIPOInfo(ipoBeanList);
                        }
                    })
            );
        }
    }

    @Override
    public void push(final int ipo, boolean flag) {
        // flag false unsubscribes and flag true subscribes for the given ipo. Both onNext bodies
        // ignore the response, so success gives the view no callback, while failures go to
        // ErrorHandlingSubscriber.
        if (!flag) {
            addSubscribe(remoteDataSource.getFundApiService().unSubscribeIPO(ipo)
                    .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                    .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                        @Override
                        public void onNext(Object o) {
                        }
                    }));
        } else {
            addSubscribe(remoteDataSource.getFundApiService().subscribeIPO(ipo)
                    .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                    .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                        @Override
                        public void onNext(Object o) {

                        }
                    }));

        }
    }

}
