/*
 * Presenter for an exchange screen. It loads recommended commodities, catalog titles and
 * per-catalog commodity lists, and it checks a pending order after payment. Remote calls go
 * through the main API, are unwrapped with unwrapFlowable and tracked with addDisposable. The
 * first page of each catalog list is cached in realmHelper under "all_exchange" plus the catalog
 * id, and getExchangeListByTitleLocal reads that same key back. Order state lives in shared
 * preferences: a pay flag and an order id gate getOrderInfo, and a stored commodity JSON feeds the
 * success dialog.
 */
package app.brilazo;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ExchangeInfoNew;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.model.bean.BrilaZoBean;
import com.aldator.talicaiclient.presenter.brilazo.NewExchangeContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewExchangePresenter extends RxPresenter<NewExchangeContract.View> implements NewExchangeContract.Presenter {
    @Override
    public void registerEvent() {
        super.registerEvent();
        // A TagBean on the bus shows the refresh indicator and reloads that catalog from its first
        // page (last id 0, limit 20), which also refreshes its cache entry.
        subscribeEvent(TagBean.class, new Consumer<TagBean>() {
            @Override
            public void accept(TagBean tagBean) throws Exception {
                view.setRefreshing();
                getExchangeListByTitle(tagBean.getId(), 0, 20);
            }
        });
    }

    @Override
    public void getExchangeList() {
        if (!AldatorApplication.isLogin())  return ;
        addDisposable(apiManager.getMainApi().getRecommendExchange()
                .compose(RxTransformers.<CommodityInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<CommodityInfo>(view) {
                    @Override
                    public void onNext(CommodityInfo response) {
                        view.handleExchangeList(response.getItems());
                    }
                }));
    }

    @Override
    public void getExchangeTitle() {
        if (!AldatorApplication.isLogin()) return;
        addDisposable(apiManager.getMainApi().getCatalogs()
                .compose(RxTransformers.<List<TagBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<TagBean>>(view) {
                    @Override
                    public void onNext(List<TagBean> catalogs) {
                        // The TagBean list is round-tripped through fastjson to turn it into
                        // BrilaZoBean.Catalogs objects, with fields matched by name.
                        view.handleExchangeTitle(JSON.parseArray(JSON.toJSONString(catalogs), BrilaZoBean.Catalogs.class));
                    }
                }));
    }

    @Override
    public void getExchangeListByTitle(String catalog_id, final int last_commodity_id, final int limit_count) {
        if (!AldatorApplication.isLogin()) return;
        // An empty or null catalog id becomes "0", giving the cache key "all_exchange0". The view
        // is told the id actually used.
        final String catalogId = TextUtils.isEmpty(catalog_id) ? "0" : catalog_id;
        view.setCId(catalogId);
        Map<String, Object> mDataMap = getPageParams(last_commodity_id);
        Map<String, Object> map = new HashMap<>();
        mDataMap.put("catalog", catalogId);
        // The catalog id is added to the paging parameters, and the map passes through
        // removeNullValues before the request.
        addDisposable(apiManager.getMainApi().getRecommendExchangeByCatalog(removeNullValues(mDataMap))
                .compose(RxTransformers.<CommodityInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<CommodityInfo>(view) {
                    @Override
                    public void onNext(CommodityInfo exchangeInfoList) {
                        view.handleExchangeListByTitle(exchangeInfoList.getItems());
                        // Only the first page (last_commodity_id == 0) is cached, so later pages
                        // never overwrite the stored first page.
                        if (last_commodity_id == 0) {
                            realmHelper.insertOrUpdate("all_exchange" + catalogId, JSON.toJSONString(exchangeInfoList));
                        }
                    }
                }));
    }

    @Override
    public void getExchangeListByTitleLocal(int catalog_id, final int limit_count) {
        // Reads the entry written by getExchangeListByTitle. The int id is concatenated the same
        // way, so 0 here matches the "0" used for an empty id.
        String response = realmHelper.queryByKey("all_exchange" + catalog_id);
        // Any gap falls through to handleLoaclEmpty(limit_count): no stored string, a null parse
        // result, or a null or empty item list.
        if (!TextUtils.isEmpty(response)) {
            CommodityInfo exchangeInfo = JSON.parseObject(response, CommodityInfo.class);
            if (exchangeInfo != null) {
                if (exchangeInfo.getItems() != null) {
                    if (exchangeInfo.getItems().size() > 0) {
                        view.handleExchangeList(exchangeInfo.getItems());
                        return;
                    }
                }
            }
        }
        view.handleLoaclEmpty(limit_count);
    }

    @Override
    public void getOrderInfo() {
        // Runs only while the pay flag is set and a positive order id is stored; otherwise nothing
        // is requested.
        if (!AldatorApplication.getSharedPreferencesBoolean("wx_product_pay")) {
            return;
        }
        final int orderId = AldatorApplication.getSharedPreferencesInt("product_trade_order_id");
        if (orderId > 0) {
            addDisposable(apiManager.getMainApi().getTradeOrder(orderId)
                    .compose(RxTransformers.<ExchangeInfoNew>unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<ExchangeInfoNew>(null) {
                        @Override
                        public void onNext(ExchangeInfoNew exchangeInfo) {
                            // The pay flag is cleared only when the response has a status. A null
                            // status leaves the flag set, so the next getOrderInfo call queries
                            // the order again.
                            if (exchangeInfo.getStatus() != null) {
                                ExchangeInfoNew.Status status = exchangeInfo.getStatus();

                                // Only a status named "COMPLETE" shows the dialog. Any other named
                                // status just clears the flag.
                                if (TextUtils.equals(status.getName(), "COMPLETE")) {
                                    String response = AldatorApplication.getSharedPreferences("product_commodity_info_temp");
                                    CommodityInfo commodityInfo = null;
                                    // The stored commodity JSON is optional; when it is empty, the
                                    // dialog receives a null CommodityInfo.
                                    if (!TextUtils.isEmpty(response)) {
                                        commodityInfo = JSON.parseObject(response, CommodityInfo.class);
                                    }
                                    // The response is nested as the data of a fresh
                                    // ExchangeInfoNew before it reaches the view.
                                    ExchangeInfoNew exchangeInfoNew = new ExchangeInfoNew();
                                    exchangeInfoNew.setData(exchangeInfo);
                                    view.showSuccessDialog(exchangeInfoNew, commodityInfo);
                                }
                                AldatorApplication.setSharedPreferences("wx_product_pay", false);
                            }
                        }
                    }));
        }
    }
}
