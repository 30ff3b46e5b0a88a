/*
 * Drives the user's fund holdings screen: it loads all-time or per-year position summaries and one
 * product's trade record, checks whether an account is opened, tracks page views and reacts to
 * wallet events on the bus. Each request is piped through RxTransformers, observed by an
 * ErrorHandlingObserver tied to the view, and registered through addDisposable.
 * loadMyNetPositionInfo picks between the all-time and yearly loaders; only the all-time path
 * moves FOF holdings to the front of the list before the view sees it.
 */
package app.fund.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.FundPositionRecordBean;
import com.aldator.talicaiclient.model.bean.NetPositionBean;
import com.aldator.talicaiclient.model.bean.NoticeBean;
import com.aldator.talicaiclient.model.bean.WalletBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.fund.MyFundsContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import app.core.analytics.Analytics;

public class MyFundsPresenter extends RxPresenter<MyFundsContract.View> implements MyFundsContract.Presenter{


    @Override
    public void loadMyNetPositionInfo(int year) {
        // -1 selects the all-time holdings; any other value is passed as the year to the yearly
        // endpoint. Example: -1 calls loadNetPositionAll, and no year is sent.
        if (year != -1) {
            loadNetPositionBy52(year);
        } else {
            loadNetPositionAll();
        }
    }

    @Override
    public void verifyAccount() {
        view.showLoading();
        addDisposable(apiClient.getFundAccountsApi().verifyAccount()
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<AccountBean>(view) {
                    @Override
                    public void handleApiException(ApiException err) {
                        // Code 10010 leads to the phone route; every other code goes to the
                        // base handling.
                        if (err.getError_code() == 10010) {
                            ARouter.getInstance()
                                    .build("/path/phone")
                                    .withBoolean("isFromFun", true)
                                    .navigation();
                        } else {
                            super.handleApiException(err);
                        }
                    }

                    @Override
                    public void onNext(AccountBean bean) {
                        // Unlike the detail screen's check, only an unauthenticated account gets a
                        // reaction, the open-account page; an authenticated account leads to no
                        // view call here.
                        if (!bean.isIsAuthenticated()) {
                            view.gotoOpeningAccountPage(bean);
                        }
                    }
                }));
    }

    @Override
    public void track(String source) {
        // A null or empty source sends no event.
        if (!TextUtils.isEmpty(source)) {
            Analytics.track("MyFundView", "source", source);
        }
    }

    @Override
    public void registerEvent() {
        // Each wallet event on the bus shows or hides page parts according to the wallet's
        // membership flag.
        subscribeEvent(WalletBean.class, new Consumer<WalletBean>() {
            @Override
            public void accept(@NonNull WalletBean bean) {
                view.setPagePart(bean.isIs_member());
            }
        });
    }

    @Override
    public void loadMyNetInfoByProductId(String productId) {
        // Loads one product's trade record. Operations, factors and notices reach the view only
        // when present, while positions funds are passed even when null.
        Disposable disposable = apiClient.getFundApi().getmyFundTradeInfoV3(productId)
                .compose(RxTransformers.<FundPositionRecordBean>unwrapWithDefault(FundPositionRecordBean.class))
                .subscribeWith(new ErrorHandlingObserver<FundPositionRecordBean>(view) {
                    @Override
                    public void onNext(FundPositionRecordBean bean) {
                        if (bean.getOperations() != null) {
                            view.setOperationsData(bean.getStatus(),bean.getOperations(),bean.getCountdown());
                        }
                        List<FundPositionRecordBean.FactorsBean> factorsBeans = bean.getFactors();
                        if(factorsBeans != null && !factorsBeans.isEmpty()){
                            // The record's join time is copied onto the first factor only, before
                            // the factors reach the view.
                            factorsBeans.get(0).setJoin_time(bean.getJoin_time());
                        }
                        if (factorsBeans != null && !factorsBeans.isEmpty()) {
                            view.setNetPositionInfoNew(factorsBeans);
                        }

                        view.setFundListInfoNew(bean.getPositions_funds());

                        List<NoticeBean> list = bean.getNotices();
                        if (list != null && !list.isEmpty()) {
                            // Only the first notice is shown; any others are ignored.
                            view.setNotice(list.get(0));
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Loads all-time holdings; a map step merges FOF holdings into the main list before the view
     * receives the bean.
     */
    public final void loadNetPositionAll() {
        Disposable disposable = apiClient.getFundApi().getmyFundTradeInfoV3()
                .compose(RxTransformers.<NetPositionBean>unwrapWithDefault(NetPositionBean.class))
                .map(new Function<NetPositionBean, NetPositionBean>() {
                    @Override
                    public NetPositionBean apply(NetPositionBean netPositionBean) throws Exception {
                        // FOF 持仓排在列表最前
                        List<NetPositionBean.ListBean> fofList = netPositionBean.getFof_list();
                        List<NetPositionBean.ListBean> listBeans = netPositionBean.getList();
                        if (fofList != null && !fofList.isEmpty()) {
                            // Each FOF item is flagged before being put in front of the main list,
                            // which is created if null. Example: fof [A, B] and list [C] give [A,
                            // B, C] with A and B flagged; a null or empty fof list leaves the bean
                            // unchanged.
                            for (NetPositionBean.ListBean listBean : fofList) {
                                listBean.setIs_fof(true);
                            }
                            if (listBeans == null) {
                                listBeans = new ArrayList<>();
                            }
                            listBeans.addAll(0, fofList);
                            netPositionBean.setList(listBeans);
                        }
                        return netPositionBean;
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<NetPositionBean>(view) {
                    @Override
                    public void onNext(NetPositionBean bean) {
                        view.setNetPositionInfo(bean);
                        view.setFundListInfo(bean.getList());
                    }
                });
        addDisposable(disposable);
    }

    public final void loadNetPositionBy52(int year) {
        // The yearly path has no merge step, so fof_list items are not added to the list the view
        // receives.
        Disposable disposable = apiClient.getFundApi().getmyFund52TradeInfo(year)
                .compose(RxTransformers.<NetPositionBean>unwrapWithDefault(NetPositionBean.class))
                .subscribeWith(new ErrorHandlingObserver<NetPositionBean>(view) {
                    @Override
                    public void onNext(NetPositionBean bean) {
                        view.setNetPositionInfo(bean);
                        view.setFundListInfo(bean.getList());
                    }
                });
        addDisposable(disposable);
    }
}
