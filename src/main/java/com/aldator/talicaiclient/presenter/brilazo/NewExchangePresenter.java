/*
 * Fetches exchangeable goods for the exchange screen, either as a recommended list or filtered by
 * catalog, and checks the status of a stored trade order. A TagBean arriving on the bus requests
 * its catalog from page 0. The first page of each catalog is cached under "all_exchange" plus the
 * catalog, so getExchangeListByTitleLocal can show it later. getOrderInfo reads a boolean flag and
 * an order id from shared preferences before asking the server about the order.
 */
package com.aldator.talicaiclient.presenter.brilazo;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ExchangeInfoNew;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class NewExchangePresenter extends BasePresenterImpl<NewExchangeContract.View>
        implements NewExchangeContract.Presenter {
    @Inject
    public NewExchangePresenter() {
    }

    @Override
    public void registerEvent() {
        super.registerEvent();
        addRxBusSubscribe(TagBean.class, new Consumer<TagBean>() {
            @Override
            public void accept(TagBean tagBean) throws Exception {
                handleEvent(tagBean);
            }
            public void handleEvent(TagBean tagBean) throws Exception {
                // Each tag event starts over at page 0 with a limit of 20, so it also rewrites the
                // cached first page and the main list for that catalog.
                getExchangeListByTitle(tagBean.getId(), 0, 20);
            }
        });
    }

    @Override
    public void getExchangeTitle() {
    }

    @Override
    public void getExchangeList() {
        if (!TLCApp.isLogin()) {
            return;
        }
        addSubscribe(remoteDataSource.getUserApiService()
                .getRecommendExchange()
                .compose(RxTransformers.applySchedulers())
                .subscribeWith(new ErrorHandlingSubscriber<CommodityInfo>(view) {
                    @Override
                    public void onNext(CommodityInfo commodityInfo) {
                        handleCommodityInfo(commodityInfo);
                    }

                    public void handleCommodityInfo(CommodityInfo commodityInfo) {
                        view.handleExchangeList(commodityInfo.getItems());
                    }
                }));
    }

    @Override
    public void getExchangeListByTitle(String catalog, final int page, int limit) {
        if (!TLCApp.isLogin()) {
            return;
        }
        // An empty or null catalog falls back to "0", so the cache key becomes "all_exchange0".
        if (TextUtils.isEmpty(catalog)) {
            catalog = "0";
        }
        // A final copy is needed because catalog is reassigned above and the subscriber reads it.
        final String finalCatalog = catalog;
        Map<String, Object> mParams = createPageParams(page);
        Map<String, String> mFileds = new HashMap<>();
        mParams.put("catalog", catalog);
        addSubscribe(remoteDataSource.getUserApiService()
                .getRecommendExchangeByCatalog(removeNullValues(mParams))
                .compose(RxTransformers.applySchedulers())
                .subscribeWith(new ErrorHandlingSubscriber<CommodityInfo>(view) {
                    @Override
                    public void onNext(CommodityInfo commodityInfo) {
                        handleCommodityInfo(commodityInfo);
                    }

                    public void handleCommodityInfo(CommodityInfo commodityInfo) {
                        view.handleExchangeListByTitle(commodityInfo.getItems());
                        // Only page 0 is cached and also pushed as the main list; later pages go
                        // only to handleExchangeListByTitle. For example, catalog "5" page 0
                        // writes "all_exchange5", and page 1 writes nothing.
                        if (page == 0) {
                            localDataSource.insertOrUpdate("all_exchange" + finalCatalog, JSON.toJSONString(commodityInfo));
                            view.handleExchangeList(commodityInfo.getItems());
                        }

                    }
                }));
    }

    @Override
    public void getExchangeListByTitleLocal(int catalogTitle, int type) {
        // The key here is built from an int, so catalog 0 reads "all_exchange0", the entry written
        // when the catalog was empty or "0".
        String exchangeData = localDataSource.queryByKey("all_exchange" + catalogTitle);
        if (!TextUtils.isEmpty(exchangeData)) {
            CommodityInfo commodityInfo = JSON.parseObject(exchangeData, CommodityInfo.class);
            // No stored data, a null parse result, a null item list and an empty item list all end
            // in handleLoaclEmpty with the caller's type.
            if (commodityInfo != null && commodityInfo.getItems() != null && commodityInfo.getItems().size() > 0) {
                view.handleExchangeList(commodityInfo.getItems());
            } else {
                view.handleLoaclEmpty(type);
            }
        } else {
            view.handleLoaclEmpty(type);
        }
    }

    @Override
    public void getOrderInfo() {
        // Nothing happens unless the wx_product_pay flag is set. An order id of 0 or less also
        // skips the request.
        if (!AldatorApplication.getSharedPreferencesBoolean("wx_product_pay")) {
            return;
        }
        int orderId = AldatorApplication.getSharedPreferencesInt("product_trade_order_id");
        if(orderId>0) {
            addSubscribe(remoteDataSource.getUserApiService()
                    .getTradeOrder(orderId)
                    .compose(RxTransformers.applySchedulers())
                    .subscribeWith(new ErrorHandlingSubscriber<ExchangeInfoNew>(null) {
                        @Override
                        public void onNext(ExchangeInfoNew exchangeInfoNew) {
                            handleOrderInfo(exchangeInfoNew);
                        }

                        public void handleOrderInfo(ExchangeInfoNew orderInfo) {
                            CommodityInfo commodityInfo = null;
                            // A response without a status changes nothing. With any status,
                            // wx_product_pay is written false, but only a COMPLETE status shows
                            // the dialog.
                            if (orderInfo.getStatus() != null) {
                                ExchangeInfoNew.Status status = orderInfo.getStatus();
                                if (TextUtils.equals(status.getName(), "COMPLETE")) {
                                    // The commodity comes from a JSON copy in shared preferences;
                                    // when that entry is empty the dialog receives a null
                                    // commodity.
                                    String product_commodity_info = TLCApp.getSharedPreferences("product_commodity_info_temp");
                                    if (!TextUtils.isEmpty(product_commodity_info)) {
                                        commodityInfo = JSON.parseObject(product_commodity_info, CommodityInfo.class);
                                    }
                                    // The dialog receives a new wrapper that holds the response in
                                    // its data field, not the response itself.
                                    ExchangeInfoNew exchangeInfoObj = new ExchangeInfoNew();
                                    exchangeInfoObj.setData(orderInfo);
                                    view.showSuccessDialog(exchangeInfoObj, commodityInfo);
                                }
                                TLCApp.setSharedPreferences("wx_product_pay", false);
                            }
                        }
                    }));
        }
    }
}
