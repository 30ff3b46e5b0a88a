/*
 * Drives a fund detail screen: each public method starts a request on the remote fund or account
 * service through addSubscribe, and the subscriber pushes the unwrapped result, or an error, back
 * into the view. The chart path turns the graph response into one line set per non-empty y series,
 * and buildChartData leaves the y range and last points in four fields that showFundGraph hands to
 * the view right after. registerEvent listens on the bus for a redeem tag and reloads the fund,
 * while adding or removing an optional fund posts a change event back onto the bus. The track
 * methods and shareEventStatistics only send analytics events.
 */
package com.aldator.talicaiclient.presenter.fund;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import app.core.analytics.Analytics;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.FundGraphBean;
import com.aldator.talicaiclient.model.bean.RiskAbility;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.ui.portfolio.fragment.PortfolioConfigFragment;
import com.aldator.talicaiclient.util.DateUtils2;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

public class FundDetailPresenter extends BasePresenterImpl<FundDetailContract.View> implements FundDetailContract.Presenter {

    /**
     * Y range and last plotted values of the most recent chart build. buildChartData resets all
     * four to 0 before each build and showFundGraph reads them right after, so they only describe
     * the latest graph response.
     */
    private float maxValue = 0;
    private float minValue = 0;
    private float secondLineLastValue = 0;
    private float firstLineLastValue = 0;

    @Inject
    public FundDetailPresenter() {}

    @Override
    public void registerEvent() {
        // Every String posted on the bus reaches this consumer. Only the exact tag
        // "fund_redeem_success" refetches the detail, and it uses the fund id the view holds now
        // rather than anything carried by the event.
        addRxBusSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(@NonNull String tag) throws Exception {
                handleFundRedeemEvent(tag);
            }

            public void handleFundRedeemEvent(@NonNull String tag) {
                if (tag.equals("fund_redeem_success")) {
                    getFundInfo(view.getFundId());
                }
            }
        });
    }

    @Override
    public void getFundInfo(final String fund_id) {
        addSubscribe(remoteDataSource.getFundApiService().fundDetail(fund_id)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundBean>(view) {

                    @Override
                    public void onNext(FundBean fund) {
                        showFundDetail(fund);
                    }

                    public void showFundDetail(FundBean fund) {
                        view.setFundDetailData(fund);
                    }


                    @Override
                    public void handleApiException(ApiException e) {
                        view.showErrorMsg(e.getMessage());
                    }
                }));
    }

    @Override
    public void getFundGraphInfo(final String fund_id, String date) {
        addSubscribe(remoteDataSource.getFundApiService().fundGraph(fund_id, date)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundGraphBean>(view) {

                    @Override
                    public void onNext(FundGraphBean chart) {
                        showFundGraph(chart);
                    }

                    public void showFundGraph(FundGraphBean fundGraphBean) {
                        LineData chartData = buildChartData(fundGraphBean);
                        // An empty LineData, from a null bean, missing axes or only series with no
                        // dots, leaves the chart and its labels untouched.
                        if (chartData == null || chartData.getDataSets() == null || chartData.getDataSets().isEmpty()) {
                            return;
                        }
                        // Must run after buildChartData above, because the four field values
                        // passed here are the ones that build just wrote.
                        view.setChartLineData(chartData, maxValue, minValue, firstLineLastValue, secondLineLastValue);
                        if (fundGraphBean.getX_axis() != null && fundGraphBean.getX_axis().getDots() != null && !fundGraphBean.getX_axis().getDots().isEmpty()) {
                            List<String> dots = fundGraphBean.getX_axis().getDots();
                            String s = dots.get(0);
                            String e = dots.get(dots.size() - 1);
                            // The labels are the first ten characters of the first and last x dot,
                            // which for an ISO timestamp is its year-month-day part. Each of those
                            // two dots must be at least ten characters long, or substring throws.
                            view.setXAxisLable(s.substring(0, 10), e.substring(0, 10));
                        }
                    }
                }));
    }

    /**
     * Builds one line set from the first y series and one from each later series. A null
     * bean gives an empty LineData. Series with no dots are skipped. Each y series is walked over
     * the full length of x_axis dots, so it needs at least that many entries.
     */
    private LineData buildChartData(FundGraphBean fundGraphBean) {
        // The reset comes before the null check, so a null bean also reports a 0 to 0 range and
        // zero last values.
        maxValue = 0;
        minValue = 0;
        firstLineLastValue = secondLineLastValue = 0;
        if (fundGraphBean == null) {
            return new LineData();
        }
        LineData dataset = new LineData();
        dataset.setDrawValues(false);
        // Both the y series and the x dots are needed. Without either, the LineData is returned
        // with no data sets.
        if (fundGraphBean.getY_axis() != null && !fundGraphBean.getY_axis().isEmpty()
                && fundGraphBean.getX_axis() != null && fundGraphBean.getX_axis().getDots() != null) {
            List<Entry> values1 = new ArrayList<Entry>();
            List<Entry> values2 = new ArrayList<Entry>();
            Float lastValue = 0f;
            for (int j = 0; j < fundGraphBean.getY_axis().size(); j++) {
                FundGraphBean.YAxisBean yAxisBean = fundGraphBean.getY_axis().get(j);
                if (yAxisBean.getDots() == null || yAxisBean.getDots().isEmpty()) {
                    continue;
                }
                String color = yAxisBean.getColor();
                // Every series walks the x dots by index, so point i of each series shares the x
                // value of x dot i.
                for (int i = 0; i < fundGraphBean.getX_axis().getDots().size(); i++) {
                    Date date = DateUtils2.parseIsoDate(fundGraphBean.getX_axis().getDots().get(i));
                    // xTime is the parsed time in epoch milliseconds stored as a float, or 0 when
                    // parseIsoDate returns null.
                    float xTime = 0f;
                    if (date != null) {
                        xTime = date.getTime();
                    }
                    Float yVal = 0f;
                    // A null point takes the nearest earlier non-null value. For dots [1.2, null,
                    // null, 1.5] the plotted points are 1.2, 1.2, 1.2, 1.5.
                    if (yAxisBean.getDots().get(i) == null) {
                        if (i > 0) {
                            // 为空时沿用前面最近的非空值
                            int index = i - 1;
                            yVal = yAxisBean.getDots().get(index);
                            // The walk stops at dot 0 at the latest. That dot of this series was
                            // checked when i was 0 and, if null, replaced by 0f, so the clamped
                            // index always reaches a non-null value.
                            while (yVal == null) {
                                index--;
                                yVal = yAxisBean.getDots().get(index > 0 ? index : 0);
                            }
                        }else {
                            // A null first point is written back into the bean's own list as 0f.
                            // This plots 0 and also gives the backward walk above a non-null
                            // floor.
                            yAxisBean.getDots().remove(0);
                            yAxisBean.getDots().add(0, 0f);
                            yVal = 0f;
                        }

                    }else {
                        yVal = yAxisBean.getDots().get(i);
                    }

                    // The first series feeds values1. Every later series feeds values2, which is
                    // swapped for a fresh list after each such series is added.
                    if (j == 0) {
                        values1.add(new Entry(xTime, yVal));
                    } else {
                        values2.add(new Entry(xTime, yVal));
                    }
                    // After the loop these hold the last plotted point of the first series and of
                    // the last non-empty later series.
                    if (j == 0) {
                        firstLineLastValue = yVal;
                    }else {
                        secondLineLastValue = yVal;
                    }
                }

                if (j == 0) {
                    // The range comes from the series' own max and min fields, not from the points
                    // just plotted.
                    maxValue = yAxisBean.getMax();
                    minValue = yAxisBean.getMin();

                    // create a dataset and give it a type
                    LineDataSet set1 = new LineDataSet(values1, "DataSet 1");
                    set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                    // The series color string must be in a form Color.parseColor accepts, such as
                    // #RRGGBB; otherwise it throws IllegalArgumentException.
                    set1.setColor(Color.parseColor(color));
                    set1.setLineWidth(1.0f);
                    set1.setDrawCircles(false);
                    set1.setDrawValues(false);
                    dataset.addDataSet(set1); // add the datasets
                } else {
                    // When a series was plotted before, every later series can only widen the range.
                    // For example, first series 1.0 to 1.8 and second 0.9 to 1.5 gives min 0.9 and max 1.8.
                    if (dataset.getDataSetCount() == 0) {
                        // When the first series had no dots, the first non-empty later series
                        // seeds the range here instead of widening the zero reset.
                        maxValue = yAxisBean.getMax();
                        minValue = yAxisBean.getMin();
                    }
                    maxValue = maxValue >= yAxisBean.getMax() ? maxValue : yAxisBean.getMax();
                    minValue = minValue <= yAxisBean.getMin() ? minValue : yAxisBean.getMin();

                    LineDataSet set2 = new LineDataSet(values2, "DataSet 2");
                    set2.setAxisDependency(YAxis.AxisDependency.LEFT);
                    set2.setColor(Color.parseColor(color));
                    set2.setLineWidth(1.0f);
                    set2.setDrawCircles(false);
                    set2.setDrawValues(false);
                    dataset.addDataSet(set2); // add the datasets
                    // The fresh list keeps the next series from adding its points to the list
                    // already handed to set2.
                    values2 = new ArrayList<Entry>();
                }
            }
        }
        return dataset;
    }

    @Override
    public void verifyAccount(final FundBean fund, final boolean isPurchase) {
        view.showLoading();
        addSubscribe(remoteDataSource.getFundAccountsApiService().verifyAccount()
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<AccountBean>(view) {
                    @Override
                    public void onNext(AccountBean account) {
                        handleAccountStatus(account);
                    }

                    public void handleAccountStatus(@NonNull AccountBean account) {
                        if (!account.isIsAuthenticated()) {
                            view.gotoOpeningAccountPage(account);
                            track(fund, isPurchase, "未实名");
                        } else if (!account.isIsAssessed()) {
                            /* 未完成风险测评，进入基金详情页取弹出风险测评框*/
                            view.showJoinEvaluationSheetDialog(account);
                            track(fund, isPurchase, "未完成评测");
                        } else if (!account.isIsDetailsCompleted()) {
                            /* 未完成个人信息，进入基金详情页取弹出填写个人信息框*/
                            view.showImprovePersonalInformationSheetDialog(account);
                            track(fund, isPurchase, "未完成个人信息");
                        } else if (RiskAbility.isNotNeedEvaluation(fund.getRisk_level(), account.getRiskLevel())) {
                            view.gotoPurchasePage();
                        } else {
                            view.showEvaluationSheetDialog(account,
                                    RiskAbility.isNeedEvaluationAndCanBuy(fund.getRisk_level(), account.getRiskLevel()));
                        }
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // Error code 10010 opens the phone route. Every other ApiException goes to
                        // base handling.
                        if (e.getError_code() == 10010) {
                            // 提示绑定手机号
                            ARouter.getInstance().build("/path/phone")
                                    .withBoolean("isFromFun", true)
                                    .navigation();
                        } else {
                            super.handleApiException(e);
                        }
                    }
                }));
    }

    @Override
    public void addOptional(final String fundCode, final String fundName) {
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("fund_code", fundCode);
        params.put("fund_name", fundName);
        addSubscribe(remoteDataSource.getFundApiService().addOptional(params)
                .compose(RxTransformers.applyWithDefaultInstance(Object.class))
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {

                    @Override
                    public void onNext(Object result) {
                        view.showErrorMsg("成功添加到自选基金");
                        view.setOptionButtonText("已自选", true);
                        List<Map<String,Object>> list = new ArrayList<>();
                        Map<String, Object> params1 = new ArrayMap<>();
                        params1.put("fund_code", fundCode);
                        list.add(params1);
                        RxBus.getInstance().post(new PortfolioConfigFragment.SelectChangeEvent(list, false));
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                    }
                }));
    }

    @Override
    public void deleteOptional(final String fundCode, String fundName) {
        view.showLoading();
        addSubscribe(remoteDataSource.getFundApiService().delOptionalFund(fundCode)
                .compose(RxTransformers.applyWithDefaultInstance(Object.class))
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                    @Override
                    public void onNext(Object o) {
                        view.showErrorMsg("成功取消自选");
                        view.setOptionButtonText("+自选", false);
                        List<Map<String,Object>> list = new ArrayList<>();
                        Map<String, Object> params = new ArrayMap<>();
                        params.put("fund_code", fundCode);
                        list.add(params);
                        RxBus.getInstance().post(new PortfolioConfigFragment.SelectChangeEvent(list, true));
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                    }
                }));
    }

    @Override
    public void track(FundBean fund, String source) {
        if (fund == null) {
            return;
        }
        Analytics.track("FundView", "source", source,
                "code", fund.getCode(),
                "name_fund", fund.getNickname(),
                "risk_level", fund.getRisk_level());
    }

    @Override
    public void track(FundBean fund, boolean isPurchase, String success_msg) {
        if (fund == null) {
            return;
        }
        Analytics.track("FundApply",
        "code", fund.getCode(),
                "name_fund",fund.getNickname(),
                "risk_level",fund.getRisk_level(),
                "apply_type", isPurchase?"申购":"定投",
                "msg", success_msg);
    }

    @Override
    public void shareEventStatistics(String fund_name, String fund_code, String platform) {
        Analytics.track("Share",
                "type_share","基金",
                "title_share",fund_name,
                "platform_share",platform,
                "target_id_shared",fund_code,
                "category", "链接");
    }


}
