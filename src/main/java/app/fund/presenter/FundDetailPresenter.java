/*
 * Backs a fund's detail screen: it loads the fund record and its performance chart, gates buying
 * or a regular plan on the account's status, adds the fund to or removes it from the user's
 * optional list, and sends analytics events. Each request goes through RxTransformers, is observed
 * by an ErrorHandlingObserver bound to the view, and is handed to addDisposable. buildChart turns
 * graph data into chart lines and also fills four public fields, which getFundGraphInfo reads
 * straight after calling it, so those fields reflect only the latest chart built. A
 * redemption-success string on the event bus reloads the fund record.
 */
package app.fund.presenter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.FundGraphBean;
import com.aldator.talicaiclient.model.bean.RiskAbility;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.fund.FundDetailContract;
import com.aldator.talicaiclient.ui.portfolio.fragment.PortfolioConfigFragment;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.DateUtils2;
import app.util.RxTransformers;
import com.github.mikephil.charting.data.LineData;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.core.analytics.Analytics;
import app.events.RxBus;

public class FundDetailPresenter extends RxPresenter<FundDetailContract.View> implements FundDetailContract.Presenter {


    @Override
    public void registerEvent() {
        // Listens for plain strings on the event bus; only the exact text fund_redeem_success
        // reloads the record, using the id the view holds at that moment, and every other string
        // is ignored.
        subscribeEvent(String.class, new Consumer<String>() {
            @Override
            public void accept(@NonNull String s) throws Exception {
                //赎回成功,刷新基金信息
                if (s.equals("fund_redeem_success")) {
                    getFundInfo(view.getFundId());

                }
            }
        });
    }


    /**
     * 验证是否开户
     *
     * @param isPurchase true:申购 false:定投
     */
    @Override
    public void verifyAccount(final FundBean fundBean, final boolean isPurchase) {
        view.showLoading();
        addDisposable(apiClient.getFundAccountsApi().verifyAccount()
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<AccountBean>(view) {
                    @Override
                    public void onNext(AccountBean bean) {
                        // The checks run in a fixed order: real-name authentication, then risk
                        // assessment, then personal details. Only the first one that fails is
                        // shown and tracked with its reason, so a user missing all three sees only
                        // the open-account page. isPurchase changes nothing in the routing; it
                        // only sets the apply type in the tracked event.
                        if (!bean.isIsAuthenticated()) {
                            view.gotoOpeningAccountPage(bean);
                            track(fundBean, isPurchase, "未实名");
                        } else if (!bean.isIsAssessed()) {
                            view.showJoinEvaluationSheetDialog(bean);
                            track(fundBean, isPurchase, "未完成评测");
                        } else if (!bean.isIsDetailsCompleted()) {
                            view.showImprovePersonalInformationSheetDialog(bean);
                            track(fundBean, isPurchase, "未完成个人信息");
                        } else {
                            // A fully verified account is compared with the fund by risk level:
                            // when no evaluation is needed the purchase page opens directly;
                            // otherwise the evaluation dialog opens with a flag saying whether
                            // buying is still allowed. No event is tracked on this branch.
                            if (RiskAbility.isNotNeedEvaluation(fundBean.getRisk_level(), bean.getRiskLevel())) {
                                view.gotoPurchasePage();
                            } else {
                                view.showEvaluationSheetDialog(bean, RiskAbility.isNeedEvaluationAndCanBuy(fundBean.getRisk_level(), bean.getRiskLevel()));
                            }
                        }
                    }

                    @Override
                    public void handleApiException(ApiException err) {
                        // Code 10010 opens the phone route flagged as coming from funds. Every
                        // other code goes to base handling.
                        if (err.getError_code() == 10010) {
                            ARouter.getInstance()
                                    .build("/path/phone")
                                    .withBoolean("isFromFun", true)
                                    .navigation();
                        } else {
                            super.handleApiException(err);
                        }
                    }
                }));
    }

    /**
     * Builds one line per y-axis series that has dots, pairing each y value with the matching
     * x-axis timestamp turned into epoch milliseconds, or 0 when it does not parse. It never
     * returns null: a null graph, no series, or no x dots give an empty LineData. As a side effect
     * it sets maxValue, minValue, secondLineValue and firstLineValue.
     */
    public final LineData buildChart(FundGraphBean graphBean) {
        // Reset first, so an empty result leaves all four fields at 0 instead of keeping values
        // from the previous chart.
        maxValue = minValue = 0;
        secondLineValue = firstLineValue = 0;
        if (graphBean == null) {
            return new LineData();
        }
        LineData lineChartData = new LineData();
        lineChartData.setDrawValues(false);
        if (graphBean.getY_axis() == null || graphBean.getY_axis().isEmpty()
                || graphBean.getX_axis() == null || graphBean.getX_axis().getDots() == null) {
            return lineChartData;
        }
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();
        // Each series is read at every x index, so its dots list must hold at least as many
        // entries as the x axis. Series 0 fills values; every later series fills values2.
        for (int i = 0; i < graphBean.getY_axis().size(); i++) {
            FundGraphBean.YAxisBean yAxisBean = graphBean.getY_axis().get(i);
            // A skipped series adds no data set, which is why the range step below tests the data
            // set count rather than i.
            if (yAxisBean.getDots() == null || yAxisBean.getDots().isEmpty()) {
                continue;
            }
            String color = yAxisBean.getColor();
            for (int j = 0; j < graphBean.getX_axis().getDots().size(); j++) {
                float valueX;
                String s = graphBean.getX_axis().getDots().get(j);
                Date date = DateUtils2.parseIso(s);
                if (date != null) {
                    valueX = date.getTime();
                } else {
                    valueX = 0f;
                }
                float valueY = 0;

                // A null y value at j > 0 takes the nearest earlier non-null value. Example: dots
                // [1.2, null, null, 1.5] at j = 2 looks at index 1 (null), then index 0 (1.2), so
                // the point is plotted at 1.2. The walk always stops by index 0, because a null
                // there was already replaced with 0 when j was 0.
                if (yAxisBean.getDots().get(j) != null) {
                    valueY = yAxisBean.getDots().get(j);
                } else if (j > 0) {
                    // 向前查找最近的非空值
                    Float temp = yAxisBean.getDots().get(j - 1);
                    int next = j;
                    while (true) {
                        next--;
                        if (temp != null) {
                            break;
                        }
                        temp = yAxisBean.getDots().get(next > 0 ? next : 0);
                    }
                    valueY = temp;
                } else {
                    // A null first value is written back into the bean's own list as 0, which both
                    // plots it at 0 and gives the backward walk above a non-null end point.
                    yAxisBean.getDots().remove(0);
                    yAxisBean.getDots().add(0, valueY);
                }

                if (i == 0) {
                    values.add(new Entry(valueX, valueY));
                } else {
                    values2.add(new Entry(valueX, valueY));
                }

                // After the loop, secondLineValue holds the last y of series 0 and firstLineValue
                // the last y of the last later series that had dots.
                if (i == 0) {
                    secondLineValue = valueY;
                } else {
                    firstLineValue = valueY;
                }
            }


            // The first plotted series sets the range; later series can only widen it.
            if (lineChartData.getDataSetCount() == 0) {
                maxValue = yAxisBean.getMax();
                minValue = yAxisBean.getMin();
            } else {
                // Example: series 0 with max 1.5 and min 1.0, then series 1 with max 1.8 and min
                // 1.1, give maxValue 1.8 and minValue 1.0.
                maxValue = maxValue >= yAxisBean.getMax() ? maxValue : yAxisBean.getMax();
                minValue = minValue <= yAxisBean.getMin() ? minValue : yAxisBean.getMin();
            }

            LineDataSet set1 = null;
            // Both branches style the set alike: left axis, color parsed from the series' color
            // string (Color.parseColor throws IllegalArgumentException for a string it cannot
            // read), line width 1, no circles and no value labels. Only the entry list and the
            // label differ.
            if (i == 0) {
                // create a dataset
                set1 = new LineDataSet(values, "DataSet 1");

                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColor(Color.parseColor(color));
                set1.setLineWidth(1f);
                set1.setDrawCircles(false);
                set1.setDrawValues(false);
            } else {
                set1 = new LineDataSet(values2, "DataSet 2");
                // values2 is replaced right after being given to the set, so the next later series
                // starts a new list instead of appending to this line's entries.
                values2 = new ArrayList<>();

                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColor(Color.parseColor(color));
                set1.setLineWidth(1f);
                set1.setDrawCircles(false);
                set1.setDrawValues(false);
            }
            lineChartData.addDataSet(set1);
        }
        return lineChartData;
    }

    /**
     * Chart range and latest-point values that buildChart writes and getFundGraphInfo passes to
     * the view; they are shared by every chart built on this presenter.
     */
    public float maxValue = 0;
    public float minValue = 0;
    public float secondLineValue = 0;
    public float firstLineValue = 0;

    @Override
    public void getFundGraphInfo(final String fundCode, String type) {

        addDisposable(apiClient.getFundApi().fundGraph(fundCode, type)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundGraphBean>(view) {
                    @Override
                    public void onNext(FundGraphBean fundGraphBean) {
                        // The view is updated only when at least one line was built; the four
                        // fields are read here, right after buildChart set them.
                        LineData data = buildChart(fundGraphBean);
                        if (data != null && data.getDataSets() != null && !data.getDataSets().isEmpty()) {
                            view.setChartLineData(data, maxValue, minValue, secondLineValue, firstLineValue);
                            List<String> dots;
                            // Axis labels come from the first and last x dots, so each of those
                            // two dots must be at least ten characters long for the substring
                            // calls.
                            if (fundGraphBean.getX_axis() == null || fundGraphBean.getX_axis().getDots() == null || fundGraphBean.getX_axis().getDots().isEmpty()) {
                                return;
                            }
                            dots = fundGraphBean.getX_axis().getDots();
                            String from = dots.get(0);
                            String to = dots.get(dots.size() - 1);
                            view.setXAxisLable(from.substring(0, 10), to.substring(0, 10));//截取日期部分
                        }
                    }
                }));
    }


    @Override
    public void getFundInfo(String fundCode) {
        addDisposable(apiClient.getFundApi().fundDetail(fundCode)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundBean>(view) {
                    @Override
                    public void onNext(FundBean fundBean) {
                        view.setFundDetailData(fundBean);
                    }

                    // API errors here only show the server's message and skip the base handling
                    // the other requests use.
                    @Override
                    public void handleApiException(ApiException exception) {
                        view.showErrorMsg(exception.getMessage());
                    }
                }));
    }

    @Override
    public void deleteOptional(final String fundCode, final String name) {
        view.showLoading();
        Disposable disposable = apiClient.getFundApi().delOptionalFund(fundCode)
                .compose(RxTransformers.unwrapWithDefault(Object.class))
                .subscribeWith(new ErrorHandlingObserver<Object>(view) {
                    @Override
                    public void handleApiException(ApiException exception) {
                        super.handleApiException(exception);
                    }

                    @Override
                    public void onNext(Object value) {
                        // On success the confirmation goes through showErrorMsg, the button
                        // returns to its unselected text, and a SelectChangeEvent is posted on
                        // RxBus. The name argument is not used by this method.
                        view.showErrorMsg("成功取消自选");
                        view.setOptionButtonText("+自选", false);

                        // The event carries a one-item list whose map holds only fund_code; the
                        // flag is true for this removal and false in addOptional.
                        List<Map<String, Object>> list = new ArrayList<>();
                        Map<String, Object> map = new ArrayMap<>();
                        map.put("fund_code", fundCode);
                        list.add(map);
                        RxBus.getInstance().post(new PortfolioConfigFragment.SelectChangeEvent(list, true));
                    }
                });
        addDisposable(disposable);
    }


    @Override
    public void addOptional(final String fundCode, final String name) {
        view.showLoading();
        // The request body sends both the code and the display name of the fund.
        Map<String, Object> map = new HashMap<>();
        map.put("fund_code", fundCode);
        map.put("fund_name", name);

        Disposable disposable = apiClient.getFundApi().addOptional(map)
                .compose(RxTransformers.unwrapWithDefault(Object.class))
                .subscribeWith(new ErrorHandlingObserver<Object>(view) {
                    @Override
                    public void handleApiException(ApiException exception) {
                        super.handleApiException(exception);
                    }

                    @Override
                    public void onNext(Object value) {
                        // Mirrors deleteOptional's success path, with the selected button text and
                        // false as the event flag.
                        view.showErrorMsg("成功添加到自选基金");
                        view.setOptionButtonText("已自选", true);

                        List<Map<String, Object>> list = new ArrayList<>();
                        Map<String, Object> map = new ArrayMap<>();
                        map.put("fund_code", fundCode);
                        list.add(map);
                        RxBus.getInstance().post(new PortfolioConfigFragment.SelectChangeEvent(list, false));
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void track(final FundBean fundBean, final boolean isPurchase, final String msg) {
        // Nothing is sent for a null fund. msg carries the blocking reason chosen by
        // verifyAccount, and apply_type follows isPurchase.
        if (fundBean == null) return;
        Analytics.track("FundApply",
                "code", fundBean.getCode(),
                "name_fund", fundBean.getNickname(),
                "risk_level", fundBean.getRisk_level(),
                "apply_type", isPurchase ? "申购" : "定投",
                "msg", msg);
    }

    @Override
    public void track(final FundBean fundBean, final String source) {
        if (fundBean == null) return;
        // Records a view of the fund with the caller's source; skipped for a null fund.
        Analytics.track("FundView",
                "source", source,
                "code", fundBean.getCode(),
                "name_fund", fundBean.getNickname(),
                "risk_level", fundBean.getRisk_level());
    }

    @Override
    public void shareEventStatistics(String title, String url, String platform) {
        // Share events from this screen always carry the fund type and link category; the shared
        // url is sent as the target id.
        Analytics.track(
                "Share",
                "type_share", "基金",
                "title_share", title,
                "platform_share", platform,
                "target_id_shared", url,
                "category", "链接");
    }

}
