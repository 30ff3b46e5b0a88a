/*
 * Loads the allocation entries of one portfolio from the remote portfolio service and passes them
 * to the view. It also flips the selection flag of entries matched by a select-change event, then
 * passes the same list again. Both paths end in view.setPortfolioConfigInfo, so the view receives
 * the whole list each time rather than only the changed entries.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import com.aldator.talicaiclient.model.bean.PortfolioConfigBean;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.ui.portfolio.fragment.PortfolioConfigFragment;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PortfolioConfigPresenter extends BasePresenterImpl<PortfolioConfigContract.View> implements PortfolioConfigContract.Presenter {
    
    @Inject
    public PortfolioConfigPresenter() {
    }
    
    
    @Override
    public void loadportfolioConfigInfo(long id) {
        // The request is composed with applySchedulersAndUnwrapResponse and registered through
        // addSubscribe. Only onNext is overridden, so failures are left to
        // ErrorHandlingSubscriber's own handling.
        addSubscribe(remoteDataSource.getPortfolioApiService().getPortfolioConfig(id)
                .compose(RxTransformers.<List<PortfolioConfigBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<PortfolioConfigBean>>(view) {
                    @Override
                    public void onNext(List<PortfolioConfigBean> typedDatas) {
                        showPortfolioConfigs(typedDatas);
                    }
                    
                    void showPortfolioConfigs(List<PortfolioConfigBean> data) {
                        view.setPortfolioConfigInfo(data);
                    }
                })
        );
    }
    
    @Override
    public void changeSelectState(List<PortfolioConfigBean> list, PortfolioConfigFragment.SelectChangeEvent selectEvent) {
        // A null list or event returns before the view is called, so no refresh happens in that
        // case.
        if (list == null || selectEvent == null) return;
        // Each event item is matched by its fund_code against every bean's code, and every
        // matching bean is updated in place in the caller's list.
        for (Map<String,Object> data : selectEvent.items) {
            for (PortfolioConfigBean portfolioConfigBean : list) {
                if (portfolioConfigBean.getCode().equals(data.get("fund_code"))) {
                    // The flag becomes the opposite of the event's selected value. For example, an
                    // event with selected true and an item whose fund_code equals a bean's code
                    // leaves that bean with is_selected false.
                    portfolioConfigBean.setIs_selected(!selectEvent.selected);
                }
            }
        }
        view.setPortfolioConfigInfo(list);
    }
}
