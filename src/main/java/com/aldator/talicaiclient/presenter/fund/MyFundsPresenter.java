/*
 * Presenter for a fund holdings screen. It loads net position data, either for one chosen id or as
 * a combined list in which fof entries are flagged and placed first. It also loads per-product
 * position records, checks fund account status, and listens for wallet events to switch part of
 * the page. Every request flows from apiClient through an RxTransformers step into an
 * ErrorHandlingSubscriber bound to the view, and its subscription goes to addSubscribe. Results
 * are only pushed to the view and are never kept in the presenter.
 */
package com.aldator.talicaiclient.presenter.fund;

import android.support.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.FundPositionRecordBean;
import com.aldator.talicaiclient.model.bean.NetPositionBean;
import com.aldator.talicaiclient.model.bean.WalletBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyFundsPresenter extends BasePresenterImpl<MyFundsContract.View>
    implements MyFundsContract.Presenter {

    @Inject
    public MyFundsPresenter() {

    }

    @Override
    public void loadMyNetPositionInfo(int choiceFofId) {
        // Only the exact value -1 selects the combined query. Any other id, including 0, goes to
        // the single-id request, so 5 calls getmyFund52TradeInfo(5).
        if (choiceFofId != -1) {
            loadNetPositionById(choiceFofId);
        } else {
            loadNetPositionWithFof();
        }
    }

    private void loadNetPositionById(final int mChoiceFofId) {
        addSubscribe(apiClient.getFundService()
            .getmyFund52TradeInfo(mChoiceFofId)
            .compose(RxTransformers.applyWithDefaultInstance(NetPositionBean.class))
            .subscribeWith(new ErrorHandlingSubscriber<NetPositionBean>(view) {

                @Override public void onNext(NetPositionBean data) {
                    showNetPosition(data);
                }

                // The same bean feeds both the header info and, through getList, the fund list.
                private void showNetPosition(NetPositionBean netPositionBean) {
                    view.setNetPositionInfo(netPositionBean);
                    view.setFundListInfo(netPositionBean.getList());
                }
            }));
    }

    private void loadNetPositionWithFof() {
        addSubscribe(apiClient.getFundService()
            .getmyFundTradeInfoV3()
            .compose(RxTransformers.applyWithDefaultInstance(NetPositionBean.class))
            .map(new Function<NetPositionBean, NetPositionBean>() {
                @Override public NetPositionBean apply(NetPositionBean data) throws Exception {
                    return mergeFofIntoList(data);
                }

                // 当查询值为-1时,将fof_list的内容整合进列表中
                public NetPositionBean mergeFofIntoList(NetPositionBean netPositionBean) {
                    // 查询fof
                    List<NetPositionBean.ListBean> fofList = netPositionBean.getFof_list();
                    // Nothing changes when fof_list is null or empty. Otherwise each fof entry is
                    // flagged is_fof and all of them are inserted ahead of the existing list,
                    // keeping their order. For example, list [A, B] with fof_list [F1, F2] gives
                    // [F1, F2, A, B], with F1 and F2 flagged.
                    if (fofList != null && !fofList.isEmpty()) {
                        List<NetPositionBean.ListBean> list = netPositionBean.getList();
                        for (NetPositionBean.ListBean bean : fofList) {
                            bean.setIs_fof(true);
                        }
                        // 将fof的数据插入到列表的首位
                        if (list == null) list = new ArrayList<>();
                        list.addAll(0, fofList);
                        netPositionBean.setList(list);
                    }
                    return netPositionBean;
                }
            })
            .subscribeWith(new ErrorHandlingSubscriber<NetPositionBean>(view) {

                @Override public void onNext(NetPositionBean data) {
                    showNetPosition(data);
                }

                // Receives the bean after the map step, so the list passed to the view already
                // holds the fof entries first.
                private void showNetPosition(NetPositionBean netPositionBean) {
                    view.setNetPositionInfo(netPositionBean);
                    view.setFundListInfo(netPositionBean.getList());
                }
            }));
    }

    @Override
    public void loadMyNetInfoByProductId(String productId) {
        addSubscribe(apiClient.getFundService()
            .getmyFundTradeInfoV3(productId)
            .compose(RxTransformers.applyWithDefaultInstance(FundPositionRecordBean.class))
            .subscribeWith(new ErrorHandlingSubscriber<FundPositionRecordBean>(view) {

                @Override public void onNext(FundPositionRecordBean data) {
                    showPositionRecord(data);
                }

                private void showPositionRecord(FundPositionRecordBean fundPositionRecordBean) {
                    // Operations are shown only when present, together with the countdown from the
                    // same response.
                    if (fundPositionRecordBean.getOperations() != null) {
                        view.setOperationsData(fundPositionRecordBean.getOperations(),
                            fundPositionRecordBean.getCountdown());
                    }
                    List<FundPositionRecordBean.FactorsBean> factors =
                        fundPositionRecordBean.getFactors();
                    // With null or empty factors, only the position fund list is shown and the net
                    // position header is not updated.
                    if (factors == null || factors.isEmpty()) {
                        view.setFundListInfoNew(fundPositionRecordBean.getPositions_funds());
                        return;
                    }
                    // Only the first factor gets the record's join_time copied in; later factors
                    // pass through unchanged. For factors [X, Y], X gets the join_time and the
                    // view receives [X, Y].
                    FundPositionRecordBean.FactorsBean factorsBean = factors.get(0);
                    factorsBean.setJoin_time(fundPositionRecordBean.getJoin_time());
                    view.setNetPositionInfoNew(factors);
                    view.setFundListInfoNew(fundPositionRecordBean.getPositions_funds());
                }
            }));
    }

    @Override
    public void verifyAccount() {
        view.showLoading();
        addSubscribe(apiClient.getFundAccountsApi()
            .verifyAccount()
            .compose(RxTransformers.applySchedulersAndUnwrapResponse())
            .subscribeWith(new ErrorHandlingSubscriber<AccountBean>(view) {

                @Override
                public void onNext(AccountBean data) {
                    handleAccount(data);
                }

                @Override
                public void handleApiException(ApiException e) {
                    // Only error code 10010 triggers navigation to the /path/phone route with
                    // isFromFun set to true. This override does not call the superclass, so no
                    // other code gets any handling from it.
                    if (e.getError_code() == 10010) {
                        ARouter.getInstance()
                            .build("/path/phone")
                            .withBoolean("isFromFun", true)
                            .navigation();
                    }
                }

                private void handleAccount(AccountBean accountBean) {
                    // An authenticated account leads to no view call at all. Only an
                    // unauthenticated account opens the account-opening page, with the received
                    // bean.
                    if (!accountBean.isIsAuthenticated()) {
                        // 去开户页面
                        view.gotoOpeningAccountPage(accountBean);
                    }
                }
            }));
    }

    @Override
    public void registerEvent() {
        //账户判断权限改变
        addRxBusSubscribe(WalletBean.class, new Consumer<WalletBean>() {
            @Override
            public void accept(@NonNull WalletBean walletBean) throws Exception {
                handleWallet(walletBean);
            }

            // The wallet's is_member flag alone decides which page part the view shows.
            private void handleWallet(@NonNull WalletBean walletBean) {
                view.setPagePart(walletBean.isIs_member());
            }
        });
    }

}
