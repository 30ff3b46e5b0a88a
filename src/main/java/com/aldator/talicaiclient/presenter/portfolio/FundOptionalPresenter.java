/*
 * Adds the chosen funds to a group in a single request. buildBatchParams turns the beans into
 * request maps, and addBatchOptional sends them under "funds". On success it posts a
 * SelectChangeEvent carrying the same maps, shows a success message and finishes the page.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import android.support.v4.util.ArrayMap;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.PortfolioConfigBean;
import com.aldator.talicaiclient.ui.portfolio.fragment.PortfolioConfigFragment;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

public class FundOptionalPresenter extends BasePresenterImpl<FundOptionalContract.View> implements FundOptionalContract.Presenter {

    @Inject
    public FundOptionalPresenter() {
    }

    @Override
    public void addBatchOptional(List<PortfolioConfigBean> beans, String groupId) {
        final List<Map<String, Object>> funds = buildBatchParams(beans, groupId);
        // An empty selection stops here with an error message, before any loading state or
        // request.
        if (funds.isEmpty()) {
            view.showErrorMsg("请先选择要加自选的基金");
            return;
        }

        view.showLoading();

        Map<String, Object> map = new ArrayMap<>();
        map.put("funds", funds);

        Disposable subscribe = remoteDataSource.getFundApiService().addBatchOptional(map)
                .compose(RxTransformers.applyWithDefaultInstance(Object.class))
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                    @Override
                    public void onNext(Object o) {
                        // Reuses the exact maps that were sent, so listeners receive the fund
                        // codes that were added.
                        RxBus.getInstance().post(new PortfolioConfigFragment.SelectChangeEvent(funds, false));
                        FundOptionalPresenter.this.view.showErrorMsg("成功添加到自选基金");
                        FundOptionalPresenter.this.view.finishPage();
                    }
                });

        addSubscribe(subscribe);
    }

    /**
     * Keeps only beans that are checked and not already selected. A checked, unselected bean is
     * sent; checked-and-selected and unchecked beans are skipped. Each map carries fund_code,
     * fund_name taken from the nickname, and jw_code from groupCode.
     */
    private List<Map<String, Object>> buildBatchParams(List<PortfolioConfigBean> beans, String groupCode) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (PortfolioConfigBean bean : beans) {
            if (!bean.is_checked() || bean.is_selected()) {
                continue;
            }
            Map<String, Object> fund = new ArrayMap<>();
            fund.put("fund_code", bean.getCode());
            fund.put("fund_name", bean.getNickname());
            fund.put("jw_code", groupCode);
            list.add(fund);
        }
        return list;
    }

}
