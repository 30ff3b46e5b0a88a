/*
 * Loads a portfolio's fund configuration list for the view and applies selection-change events to
 * it. Events flip the selected flag of the matching funds in place, and the same list is then sent
 * back to the view.
 */
package app.portfolio;

import presenter.trade.ApiManager;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import com.aldator.talicaiclient.model.bean.PortfolioConfigBean;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioConfigContract;
import com.aldator.talicaiclient.ui.portfolio.fragment.PortfolioConfigFragment;

import java.util.List;
import java.util.Map;

public class PortfolioConfigPresenter extends RxPresenter<PortfolioConfigContract.View> implements PortfolioConfigContract.Presenter {

    @Override
    public void loadportfolioConfigInfo(long portfolioId) {
        addDisposable(ApiManager.getPortfolioApi().getPortfolioConfig(portfolioId)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<PortfolioConfigBean>>(view) {
                    @Override
                    public void onNext(List<PortfolioConfigBean> portfolioConfigBeen) {
                        view.setPortfolioConfigInfo(portfolioConfigBeen);
                    }
                }));
    }

    @Override
    public void changeSelectState(List<PortfolioConfigBean> portfolioConfigs, PortfolioConfigFragment.SelectChangeEvent event) {
        // A null list or null event is ignored, and the view is not refreshed.
        if (portfolioConfigs == null || event == null) return;
        // Each event item is matched to configs by its "fund_code" value. is_selected is set to
        // the opposite of event.selected, so an event with selected true makes the matching funds
        // unselected. A code appearing in several configs updates all of them.
        for (Map<String, Object> param: event.items) {
            for (PortfolioConfigBean portfolioConfig: portfolioConfigs) {
                if (portfolioConfig.getCode().equals(param.get("fund_code"))) {
                    portfolioConfig.setIs_selected(!event.selected);
                }
            }
        }
        view.setPortfolioConfigInfo(portfolioConfigs);
    }
}
