/*
 * Adds the funds a user checked to their optional list in one batch request. buildFundParams turns
 * each checked but not yet selected fund into a request map. On success, the same maps go out on
 * RxBus, a message is shown and the page closes.
 */
package app.portfolio;

import android.support.v4.util.ArrayMap;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.talicaiclient.model.bean.PortfolioConfigBean;
import com.aldator.talicaiclient.presenter.portfolio.FundOptionalContract;
import com.aldator.talicaiclient.ui.portfolio.fragment.PortfolioConfigFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.events.RxBus;

/**
 * 功能模块：基金配置-自选页面
 */
public class FundOptionalPresenter extends RxPresenter<FundOptionalContract.View> implements FundOptionalContract.Presenter {

    @Override
    public void addBatchOptional(List<PortfolioConfigBean> beanList, final String jwCode) {
        final List<Map<String, Object>> funds = buildFundParams(beanList, jwCode);
        // With nothing new to add, a prompt is shown and no request is sent.
        if (funds.isEmpty()) {
            mView.showErrorMsg("请先选择要加自选的基金");
            return;
        }
        mView.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("funds", funds);
        addDisposable(mApiManager.getFundApi()
                .addBatchOptional(params)
                .compose(RxTransformers.unwrapWithDefault(Object.class))
                .subscribeWith(new ErrorHandlingObserver<Object>(mView) {
                    @Override
                    public void onNext(Object paramsListBeans) {
                        // The list of maps that was sent goes out in a SelectChangeEvent with
                        // false.
                        RxBus.getInstance().post(new PortfolioConfigFragment.SelectChangeEvent(funds, false));
                        mView.showErrorMsg("成功添加到自选基金");
                        mView.finishPage();
                    }
                }));
    }

    public final List<Map<String, Object>> buildFundParams(List<PortfolioConfigBean> beanList, String jwCode) {
        List<Map<String, Object>> paramsMap = new ArrayList<>();
        for (PortfolioConfigBean bean : beanList) {
            // Funds already selected are skipped even when checked, so only new ones are sent;
            // beanList must not be null.
            if (bean.is_checked() && !bean.is_selected()) {//勾选了将要保存的
                Map<String, Object> map = new ArrayMap<>();
                // Each map carries the fund code, its nickname as fund_name, and the shared
                // jwCode.
                map.put("fund_code", bean.getCode());
                map.put("fund_name", bean.getNickname());
                map.put("jw_code", jwCode);
                paramsMap.add(map);
            }
        }
        return paramsMap;
    }

}
