/*
 * Runs a weekly savings challenge screen and its product buy button. loadTradeInfos fetches the
 * challenge record, fills in a default history entry when none exists, marks a finished week,
 * caches unfinished rounds per user, sums deposits per week and passes the result to the view.
 * loadProductsList flattens product categories into one list and decides whether the buy button is
 * enabled and what it says. Both calls are registered with addSubscribe and unwrapped by
 * RxTransformers before an ErrorHandlingSubscriber handles the result.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.alibaba.fastjson.JSON;
import com.aldator.app.AldatorApplication;
import aldator.db.cache.CacheHelper;
import com.aldator.domain.network.GHTradeRecordInfo;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class Trade52RecordsPresenter extends BasePresenterImpl<Trade52RecordsContract.View>
        implements Trade52RecordsContract.Presenter {

    @Inject
    public Trade52RecordsPresenter() {
    }

    @Override
    public void loadTradeInfos(final boolean refresh, String type, final int page) {
        addSubscribe(apiManager.getTradeService().getTradeInfos(type, page).compose(
                RxTransformers.<GHTradeRecordInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {


            @Override
            public void onNext(Object response) {
                handleRecordInfo((GHTradeRecordInfo) response);
            }


            // The steps run in order because later ones depend on earlier ones: the default
            // history guarantees index 0 exists for the week marker, and the marker is inserted
            // before totals are computed.
            public void handleRecordInfo(GHTradeRecordInfo response) {
                //没有历史数据，展示一条默认的历史数据
                if (response.getHistory() == null || response.getHistory().isEmpty()){
                    response = withDefaultHistory(response);
                }


                // The inserted marker copies the first entry's week, so it heads that week's run
                // and receives that week's total in calculateWeekTotals.
                if (response.isFinishThisWeek()) {
                    GHTradeRecordInfo ghTradeRecordInfo = new GHTradeRecordInfo();
                    ghTradeRecordInfo.setDesc("已参与本周挑战，快来查看自己的 ");
                    ghTradeRecordInfo.setWeek(response.getHistory().get(0).getWeek());
                    response.getHistory().add(0, ghTradeRecordInfo);
                    view.changeProcressViewState(response);
                }

                // Only a round still in progress is cached, keyed by the stored user id, with the
                // whole response serialised as JSON and including any inserted marker.
                if (!response.isRoundFinished()){
                    long userId = AldatorApplication.getSharedPreferencesLong("user_id");
                    CacheHelper.getInstance().put("gh_save_records_info" + userId,
                            JSON.toJSONString(response));
                }

                // Guards calculateWeekTotals, which reads index 0 without checking size.
                if (response.getHistory() == null || response.getHistory().isEmpty()) return;
                //计算每周的单挑用户总的存入
                calculateWeekTotals(response.getHistory());
                GHTradeRecordInfo.InvestPlan investPlan = response.getInvestPlan();
                if (investPlan != null) {
                    // The plan's accrued amount is taken from the response-level total, not from
                    // the per-week sums computed above.
                    investPlan.setAccruedAmount(response.getTotalAmount());
                    response.setInvestPlan(investPlan);
                }
                view.setRecordData(response, refresh, false);


            }
        }));
    }

    /**
     * Groups adjacent entries that share a week and writes each group's sum onto the group's first
     * entry; other entries keep their own totals. The list must be non-empty and ordered so equal
     * weeks sit together. Example: weeks 1,1,2 with amounts 10,5,7 give entry 0 a total of 15 and
     * entry 2 a total of 7.
     */
    private void calculateWeekTotals(List<GHTradeRecordInfo> history) {

        float totalAmount = history.get(0).getAmount();
        int startIndex = 0;
        for (int i = 0; i < history.size(); i++) {
            // Index 0 always takes the else branch, which provisionally writes entry 0's own
            // amount before the run is summed.
            if (i != 0 && history.get(i - 1).getWeek() == history.get(i).getWeek()) {
                totalAmount += history.get(i).getAmount();
            } else {
                history.get(startIndex).setTotalAmount(totalAmount);
                totalAmount = history.get(i).getAmount();
                startIndex = i;
            }
            // The last group is closed here, because no later week change would trigger the else
            // branch for it.
            if (i == history.size() - 1) {
                history.get(startIndex).setTotalAmount(totalAmount);
            }
        }
    }


    /**
     * Replaces any existing history with a single placeholder entry for week 1; a null record
     * becomes a new empty one so callers always get a usable object.
     */
    public GHTradeRecordInfo withDefaultHistory(GHTradeRecordInfo savedRecordInfo) {
        if (savedRecordInfo == null){
            savedRecordInfo = new GHTradeRecordInfo();
        }
        List<GHTradeRecordInfo> historyList = new ArrayList<GHTradeRecordInfo>();
        GHTradeRecordInfo ghTradeRecordInfo = new GHTradeRecordInfo();
        ghTradeRecordInfo.setWeek(1);
        ghTradeRecordInfo.setDesc("现在开始挑战，当即获得10元鼓励金");
        // A round number of -1 marks the entry as a placeholder rather than a real round.
        ghTradeRecordInfo.setRoundNo(-1);
        historyList.add(ghTradeRecordInfo);
        savedRecordInfo.setHistory(historyList);
        return savedRecordInfo;
    }

    @Override
    public void loadProductsList(String location) {
        addSubscribe(apiManager.getTradeService().getProductsList(location)
                .compose(RxTransformers.<NewProductsBean>applySchedulersAndUnwrapResponse())
                .map(new Function<Object, Object>() {
            @Override
            public NewProductsBean apply(Object o) throws Exception {
                NewProductsBean newProductsBean = (NewProductsBean) o;
                List<ProductItem> productItems = new ArrayList<ProductItem>();
                for (ProductItem category : newProductsBean.getProduct_list()) {
                    for (ProductItem item : category.getProducts()) {
                        item.setTitle(category.getTitle());
                        productItems.add(item);
                    }
                }
                newProductsBean.setProduct_list(productItems);
                return newProductsBean;
            }
        }).subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
            @Override
            public void onNext(Object response) {
                handleProducts((NewProductsBean) response);
            }

            // The button stays enabled while at least one product can be bought. Only when every
            // product is unbuyable is it disabled and labelled with the status text of the last
            // unbuyable product; for example, three products all unbuyable make the counter 3,
            // equal to the size, so canBuy is false.
            public void handleProducts(NewProductsBean response) {
                List<ProductItem> product_list = response.getProduct_list();
                // An empty flattened list shows an error message and leaves the button unchanged.
                if (response == null || product_list == null || product_list.isEmpty()) {
                    view.showErrorMsg("暂无产品");
                    return;
                }
                String statusText = "";
                int counter = 0;
                for (ProductItem item : product_list) {
                    if (!item.isCan_buy()) {
                        counter++;
                        statusText = item.getStatus_text();
                    }
                }

                boolean canBuy = counter != product_list.size();

                String buttonText = "立即出借";
                if (!canBuy) {
                    buttonText = statusText;
                }
                view.setBuyButtonState(response, canBuy, buttonText, null);
            }


            @Override
            public void handleApiException(ApiException resultException) {
                super.handleApiException(resultException);
                view.setBuyButtonState(null, false, "立即出借", resultException.getMessage());
            }
        }));
    }
}
