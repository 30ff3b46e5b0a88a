/*
 * Loads a portfolio or wallet performance graph, turns the returned FundGraphBean into
 * MPAndroidChart line data, and hands the view the data, the y range, the last values and three
 * x-axis date labels. buildChartData writes maxY, minY, lastValue1 and lastValue2 as side effects.
 * Each showGraph reads those fields right after calling it, so that call has to come first. Both
 * loads post a PercentEvent on RxBus with the accumulated yield, and when dates are present they
 * also post show_fund_chart on EventBus. Every subscription is registered with addSubscribe from
 * the base presenter.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.FundGraphBean;
import com.aldator.talicaiclient.ui.portfolio.fragment.UserPortfolioChatFragment;
import com.aldator.talicaiclient.util.DateUtils2;
import com.aldator.talicaiclient.util.RxTransformers;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import app.events.RxBus;

/**
 * 基金折线图
 */
public class FundChartPresenter extends BasePresenterImpl<FundChartContract.View> implements FundChartContract.Presenter {

    /**
     * Last y value of the later series and of the first series, taken from the final x point in
     * buildChartData and passed to the view. With several later series, lastValue2 ends with the
     * last one's value. Neither is reset at the start of buildChartData, so a response with no
     * series leaves the previous load's values in place.
     */
    private float lastValue2 = 0;
    private float lastValue1 = 0;
    /**
     * y轴的最大值
     */
    private float maxY = 0;
    /**
     * y轴的最小值
     */
    private float minY = 0;

    @Inject
    public FundChartPresenter() {

    }


    /**
     * portfolioId is ignored when isWallet is true. Both branches pass cycle on unchanged and
     * render through the same chart-building path.
     */
    @Override
    public void loadPortfolioGraphInfo(long portfolioId, String cycle, boolean isWallet) {
        if (isWallet) {
            loadWalletGraph(cycle);
        } else {
            loadPortfolioGraph(portfolioId, cycle);
        }

    }

    /**
     * 加载组合的折线图数据
     */
    private void loadPortfolioGraph(long portfolioId, String cycle) {
        // Requests one portfolio's graph for the given cycle, with FundGraphBean.class given to
        // applyWithDefaultInstance. Each emitted bean goes to showGraph.
        Disposable subscribe = remoteDataSource.getPortfolioApiService().getPortfolioGraphInfo(portfolioId, cycle)
                .compose(RxTransformers.applyWithDefaultInstance(FundGraphBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<FundGraphBean>(view) {
                    @Override
                    public void onNext(FundGraphBean bean) {
                        showGraph(bean);
                    }

                    public void showGraph(FundGraphBean bean) {
                        // Unlike the wallet path, this event also carries whether the response had
                        // an x axis.
                        RxBus.getInstance().post(new UserPortfolioChatFragment.PercentEvent(bean.getYield_acc(), bean.getX_axis() != null));
                        // Has to run before the next line, because it recomputes minY, maxY and
                        // the last values that setChartLineData reads.
                        LineData chartData = buildChartData(bean);
                        FundChartPresenter.this.view.setChartLineData(chartData, minY, maxY, lastValue1, lastValue2);

                        // Labels need at least one date. With none, the chart data is still sent,
                        // but no labels are set and show_fund_chart is not posted.
                        if (bean.getX_axis() != null && bean.getX_axis().getDots() != null && !bean.getX_axis().getDots().isEmpty()) {
                            String data1, data3;
                            String data2;
                            List<String> datas = bean.getX_axis().getDots();
                            data1 = datas.get(0);
                            // The middle index is (size - 1) / 2. Five dates give labels from
                            // indexes 0, 2 and 4, four dates give 0, 1 and 3, and a single date
                            // fills all three labels.
                            data2 = datas.get((datas.size() - 1) / 2);
                            data3 = datas.get(datas.size() - 1);
                            // Keeps the first ten characters of each chosen date string, so each
                            // must be at least ten characters long or substring throws.
                            FundChartPresenter.this.view.setXAxisLable(data1.substring(0, 10), data2.substring(0, 10), data3.substring(0, 10));
                            EventBus.getDefault().post(EventType.show_fund_chart);
                        }
                    }


                });

        addSubscribe(subscribe);
    }

    /**
     * Wallet version of loadPortfolioGraph: it is fetched by cycle alone from the fund service and
     * posts a PercentEvent built only from the yield. The chart, the range and the label handling
     * match the portfolio path.
     */
    private void loadWalletGraph(String cycle) {
        Disposable subscribe = remoteDataSource.getFundApiService().getWalletGraph(cycle)
                .compose(RxTransformers.applyWithDefaultInstance(FundGraphBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<FundGraphBean>(view) {
                    @Override
                    public void onNext(FundGraphBean bean) {
                        showGraph(bean);


                    }

                    public void showGraph(FundGraphBean bean) {
                        RxBus.getInstance().post(new UserPortfolioChatFragment.PercentEvent(bean.getYield_acc()));
                        LineData chartData = buildChartData(bean);
                        // As in the portfolio path, buildChartData has already refreshed the range
                        // and last values passed here.
                        FundChartPresenter.this.view.setChartLineData(chartData, minY, maxY, lastValue1, lastValue2);

                        if (bean.getX_axis() != null && bean.getX_axis().getDots() != null && !bean.getX_axis().getDots().isEmpty()) {
                            String data1, data3;
                            String data2;
                            List<String> datas = bean.getX_axis().getDots();
                            data1 = datas.get(0);
                            data2 = datas.get((datas.size() - 1) / 2);
                            data3 = datas.get(datas.size() - 1);
                            FundChartPresenter.this.view.setXAxisLable(data1.substring(0, 10), data2.substring(0, 10), data3.substring(0, 10));
                            EventBus.getDefault().post(EventType.show_fund_chart);
                        }
                    }


                });
        addSubscribe(subscribe);
    }


    /**
     * Builds one data set for the first y series and one for each later series, all on the left
     * axis. With null data, no y series or no x axis the result is empty and maxY and minY stay 0.
     */
    private LineData buildChartData(FundGraphBean data) {
        // Reset first so that null or empty data gives a 0 to 0 range instead of the previous
        // load's bounds.
        maxY = 0;
        minY = 0;
        if (data == null) {
            return new LineData();
        } else {
            LineData dataSets = new LineData();
            dataSets.setDrawValues(false); // 不显示折线上点的内容

            // Past this check, the inner loop reads the x-axis dots without a null check. Each
            // series must hold at least as many dots as the x axis, because its values are read by
            // x position j.
            if (data.getY_axis() != null && !data.getY_axis().isEmpty() && data.getX_axis() != null) {
                ArrayList<Entry> y = new ArrayList<>();
                ArrayList<Entry> y2 = new ArrayList<>();
                String tempDot;
                Float yAxisDot = 0.0f;
                for (int i = 0; i < data.getY_axis().size(); i++) {
                    FundGraphBean.YAxisBean yAxisBean = data.getY_axis().get(i);
                    String color = yAxisBean.getColor();
                    // One Entry per x date. Its x is the parsed date's epoch milliseconds as a
                    // float, or 0 when parseIsoDate returns null.
                    for (int j = 0; j < data.getX_axis().getDots().size(); j++) {
                        tempDot = data.getX_axis().getDots().get(j);
                        Date d = DateUtils2.parseIsoDate(tempDot);
                        float xAxis = 0;
                        if (d != null) {
                            xAxis = d.getTime();
                        }
                        // A null y value is filled from the nearest earlier non-null value in the
                        // same series. For example, dots [1.5, null, null] plot as 1.5, 1.5, 1.5.
                        if (yAxisBean.getDots().get(j) != null) {
                            yAxisDot = yAxisBean.getDots().get(j);
                        } else {
                            if (j > 0) {
                                // 取前面最近一个非空的点
                                int prev = j - 1;
                                yAxisDot = yAxisBean.getDots().get(prev);
                                while (yAxisDot == null) {
                                    // The backward search stops at index 0 at the latest. Index 0
                                    // is already non-null by then, because a null first value was
                                    // replaced with 0 when j was 0.
                                    yAxisDot = yAxisBean.getDots().get(--prev > 0 ? prev : 0);
                                }
                            } else {
                                // A null first value becomes 0 and is written back into the bean's
                                // own list, which gives the backward search above a non-null
                                // floor. This needs the dots list to be mutable.
                                yAxisDot = 0.0f;
                                yAxisBean.getDots().remove(0);
                                yAxisBean.getDots().add(0, yAxisDot);
                            }
                        }
                        // The first series (i == 0) collects its points in y, and every later
                        // series collects them in y2.
                        if (i == 0) {
                            y.add(new Entry(xAxis, yAxisDot));
                        } else {
                            y2.add(new Entry(xAxis, yAxisDot));
                        }
                        if (i == 0) {
                            lastValue1 = yAxisDot;
                        } else {
                            lastValue2 = yAxisDot;
                        }
                    }
                    // The first series sets the range from its own max and min and gets the
                    // circle-marker styling. Each later series can only widen the range: a first
                    // series of 1 to 5 and a later one of 0 to 8 give minY 0 and maxY 8.
                    if (i == 0) {
                        maxY = yAxisBean.getMax();
                        minY = yAxisBean.getMin();
                        LineDataSet yAxis = new LineDataSet(y, "DataSet 1");
                        yAxis.setAxisDependency(YAxis.AxisDependency.LEFT);
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse, so each series needs a valid color value.
                        yAxis.setColor(Color.parseColor(color));
                        yAxis.setLineWidth(1f);
                        yAxis.setDrawCircles(true);
                        yAxis.setCircleColor(-146229);
                        yAxis.setCircleColorHole(-45490);
                        yAxis.setCircleRadius(6.5f);
                        yAxis.setCircleHoleRadius(3.5f);

                        yAxis.setDrawCircleHole(true);
                        yAxis.setDrawValues(false);
                        yAxis.setDrawHighlightIndicators(false);

                        dataSets.addDataSet(yAxis);
                    } else {
                        maxY = maxY >= yAxisBean.getMax() ? maxY : yAxisBean.getMax();
                        minY = minY <= yAxisBean.getMin() ? minY : yAxisBean.getMin();
                        LineDataSet y2Axis = new LineDataSet(y2, "DataSet 2");
                        y2Axis.setAxisDependency(YAxis.AxisDependency.LEFT);
                        y2Axis.setColor(Color.parseColor(color));
                        y2Axis.setLineWidth(1f);
                        y2Axis.setDrawCircles(false);
                        y2Axis.setDrawValues(false);
                        y2Axis.setDrawHighlightIndicators(false);
                        dataSets.addDataSet(y2Axis);
                        // Starts the next later series on an empty list instead of appending its
                        // points to the list this data set was built from.
                        y2 = new ArrayList<>();
                    }
                }
            }
            return dataSets;
        }
    }


}
