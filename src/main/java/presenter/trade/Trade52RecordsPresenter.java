/*
 * Loads a weekly challenge trade history and a product list, and shapes both for the view.
 * loadTradeInfos fetches the record and replaces an empty history with one placeholder from
 * createDefaultRecordInfo. It may prepend a summary entry and caches unfinished rounds per user,
 * then computeWeeklyTotals writes per-week sums before the view gets the data. loadProductsList
 * flattens grouped products into one list tagged with group titles and sets the buy button from
 * how many products can be bought.
 */
package presenter.trade;

import com.alibaba.fastjson.JSON;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.GHTradeRecordInfo;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.ProductItem;
import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.trade.Trade52RecordsContract;
import aldator.db.cache.CacheHelper;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class Trade52RecordsPresenter extends RxPresenter<Trade52RecordsContract.View> implements Trade52RecordsContract.Presenter {

    @Override
    public void loadTradeInfos(boolean b, String type, int year) {
        addDisposable(ApiManager.getTradeService().getTradeInfos(type, year).compose(RxTransformers.unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<GHTradeRecordInfo>(view) {
            @Override
            public void onNext(GHTradeRecordInfo recordInfo) {
                if (recordInfo.getHistory() == null || recordInfo.getHistory().isEmpty()) {
                    // A missing or empty history becomes one week-1 entry with round -1, so the
                    // steps below that read history.get(0) have an element to read.
                    recordInfo = createDefaultRecordInfo(recordInfo);
                }
                if (recordInfo.isFinishThisWeek()) {
                    // The summary entry copies the week of the current first record and is
                    // inserted at index 0, so computeWeeklyTotals groups it with that week.
                    GHTradeRecordInfo info = new GHTradeRecordInfo();
                    info.setDesc("已参与本周挑战，快来查看自己的 ");
                    info.setWeek(recordInfo.getHistory().get(0).getWeek());
                    recordInfo.getHistory().add(0, info);
                    view.changeProcressViewState(recordInfo);
                }
                // Unfinished rounds are cached as JSON under "gh_save_records_info" plus the
                // stored user id, so each user has a separate copy; it is serialized before the
                // weekly totals below are written.
                if (!recordInfo.isRoundFinished()) {
                    long userId = AldatorApplication.getSharedPreferencesLong("user_id");
                    CacheHelper.getCache().put("gh_save_records_info" + userId, JSON.toJSONString(recordInfo));
                }
                if (recordInfo.getHistory() != null && !recordInfo.getHistory().isEmpty()) {
                    computeWeeklyTotals(recordInfo.getHistory());
                    // The plan's accrued amount comes from the top-level record's total, not from
                    // the per-week totals just computed on the history entries.
                    GHTradeRecordInfo.InvestPlan info = recordInfo.getInvestPlan();
                    if (info != null) {
                        info.setAccruedAmount(recordInfo.getTotalAmount());
                        recordInfo.setInvestPlan(info);
                    }
                    view.setRecordData(recordInfo, b, false);
                }
            }
        }));
    }

    //创建默认的交易历史数据
    public GHTradeRecordInfo createDefaultRecordInfo(GHTradeRecordInfo recordInfo) {
        if (recordInfo == null) {
            recordInfo = new GHTradeRecordInfo();
        }
        ArrayList<GHTradeRecordInfo> history = new ArrayList<>();
        GHTradeRecordInfo info = new GHTradeRecordInfo();
        info.setWeek(1);
        info.setDesc("现在开始挑战，当即获得10元鼓励金");
        info.setRoundNo(-1);
        history.add(info);
        recordInfo.setHistory(history);
        return recordInfo;
    }

    /**
     * Walks the list once, treats each run of adjacent entries with the same week as one group,
     * and stores the group's summed amount on the group's first entry. The list must be non-empty
     * because get(0) is read first. Example: weeks [1,1,2] with amounts [10,5,20]: at i=1 the sum
     * becomes 15; at i=2 it stores 15 on entry 0 and restarts at 20 from index 2, and the
     * last-element check stores 20 on entry 2.
     */
    public final void computeWeeklyTotals(List<GHTradeRecordInfo> tradeRecordInfos) {
        int index = 0;
        float totalAmount = tradeRecordInfos.get(0).getAmount();
        for (int i = 0; i < tradeRecordInfos.size(); i++) {
            if (i != 0 && tradeRecordInfos.get(i - 1).getWeek() == tradeRecordInfos.get(i).getWeek()) {
                totalAmount = totalAmount + tradeRecordInfos.get(i).getAmount();
            } else {
                tradeRecordInfos.get(index).setTotalAmount(totalAmount);
                index = i;
                totalAmount = tradeRecordInfos.get(i).getAmount();
            }
            if (i == tradeRecordInfos.size()-1) {
                tradeRecordInfos.get(index).setTotalAmount(totalAmount);
            }
        }
    }

    @Override
    public void loadProductsList(String channelId) {
        addDisposable(ApiManager.getTradeService().getProductsList(channelId)
                .compose(RxTransformers.unwrapFlowable())
                .map(new Function<NewProductsBean, NewProductsBean>() {
                    @Override
                    public NewProductsBean apply(NewProductsBean newProductsBean) throws Exception {
                        // Flattens the groups into one list in order and sets each product's title
                        // to its group's title, so two groups of 2 and 3 products yield 5 titled
                        // items that replace product_list.
                        List<ProductItem> currentProduct = new ArrayList<>();
                        List<ProductItem> detaLists = newProductsBean.getProduct_list();
                        for (ProductItem detailListBean : detaLists) {
                            for (ProductItem item : detailListBean.getProducts()) {
                                item.setTitle(detailListBean.getTitle());
                                currentProduct.add(item);
                            }
                        }
                        newProductsBean.setProduct_list(currentProduct);
                        return newProductsBean;
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<NewProductsBean>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                        // On an API error the button is disabled with the default label, and the
                        // error message is passed as the last argument.
                        view.setBuyButtonState(null, false, "立即出借", e.getMessage());
                    }

                    @Override
                    public void onNext(NewProductsBean bean) {
                        List<ProductItem> currentProduct = bean.getProduct_list();
                        // A non-empty product list sets the button; a missing or empty list shows
                        // the fixed no-products message instead.
                        if (bean != null && currentProduct != null && !currentProduct.isEmpty()) {
                            boolean canBuy = false;
                            String statusText = "";
                            // buyCount counts products that cannot be bought, and buying is
                            // enabled if at least one can be. With 3 products and 2 unbuyable,
                            // canBuy is true and the default label shows; with all 3 unbuyable,
                            // the label is the status text of the last one.
                            int buyCount = 0;
                            for (ProductItem productItem : currentProduct) {
                                if (!productItem.isCan_buy()) {
                                    buyCount++;
                                    statusText = productItem.getStatus_text();
                                }
                            }
                            if (buyCount != currentProduct.size()) {
                                canBuy = true;
                            }
                            view.setBuyButtonState(bean, canBuy, canBuy ? "立即出借" : statusText, null);
                        } else {
                            view.showErrorMsg("暂无产品");
                        }
                    }
                }));
    }

}
