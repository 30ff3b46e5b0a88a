/*
 * Loads fund or wallet graphs and turns them into MPAndroidChart line data for the view.
 * loadPortfolioGraphInfo picks the portfolio or wallet request. Both callbacks post a PercentEvent
 * on RxBus, build LineData with createLineData and pass it with the four public fields to
 * setChartLineData. When x dots exist, they also set three x-axis labels. createLineData writes
 * those fields as a side effect, so they must be read only after it runs.
 */
package app.portfolio;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.model.bean.FundGraphBean;
import com.aldator.talicaiclient.presenter.portfolio.FundChartContract;
import com.aldator.talicaiclient.ui.portfolio.fragment.UserPortfolioChatFragment;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.DateUtils2;
import app.util.RxTransformers;
import com.github.mikephil.charting.data.LineData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import app.events.RxBus;

public class FundChartPresenter extends RxPresenter<FundChartContract.View> implements FundChartContract.Presenter {

    /**
     * These fields are outputs of createLineData: the last y of the first line, the last y of the
     * latest later line, and the axis range. The last-value pair is not reset there, so an early
     * return keeps the previous call's values.
     */
    public float lastSecondValue = 0.0F;
    public float lastFirstValue = 0.0F;
    public float maxValue = 0.0F;
    public float minValue = 0.0F;

    @Override
    public void loadPortfolioGraphInfo(long paramId, String type, boolean isWallet) {
        if (isWallet) {
            loadWalletGraph(type);
        } else {
            loadPortfolioGraph(paramId, type);
        }
    }

    /**
     * Builds the line data. The first y series becomes the styled first line. Every later series
     * gets a list of its own. Null input, empty y data or no x axis returns empty data with max and
     * min reset to 0. Each y series must have at least as many dots as x.
     */
    public final LineData createLineData(FundGraphBean fundGraphBean) {
        // Max and min are cleared first, so an early return reports a 0 to 0 range.
        Float defaultValue = 0.0F;
        maxValue=0;
        minValue=0;
        if (fundGraphBean == null) {
            return new LineData();
        }
        LineData data = new LineData();
        data.setDrawValues(false);

        if (fundGraphBean.getY_axis() == null
                || fundGraphBean.getY_axis().isEmpty()
                || fundGraphBean.getX_axis() == null) {
            return data;
        }

        ArrayList<Entry> values2;
        ArrayList<Entry> values1= new ArrayList<>();
        values2= new ArrayList<>();
        Float y;
        for (int i = 0; i < fundGraphBean.getY_axis().size(); i++) {
            FundGraphBean.YAxisBean yAxisBean = fundGraphBean.getY_axis().get(i);
            String color = yAxisBean.getColor();

            // Each series walks the same x dots; x is the parsed time in milliseconds, or 0 when
            // parseIso returns null.
            for (int j = 0; j < fundGraphBean.getX_axis().getDots().size(); j++) {
                String s = fundGraphBean.getX_axis().getDots().get(j);
                Date date = DateUtils2.parseIso(s);
                float x = (float) (date != null ? date.getTime() : 0);

                if (yAxisBean.getDots().get(j) != null) {
                    y = yAxisBean.getDots().get(j);
                } else if (j > 0) {
                    // fall back to the nearest earlier non-null value
                    int k = j -1 ;
                    // For dots [1.2, null, null], index 2 checks index 1, finds null, then reads
                    // index 0 and uses 1.2. The walk ends at index 0, which is non-null because a
                    // null there was replaced when j was 0.
                    y = yAxisBean.getDots().get(k);
                    while (y == null) {
                        k = --k > 0 ? k : 0;
                        y = yAxisBean.getDots().get(k);
                    }
                } else {
                    // A null first dot is overwritten with 0 in the bean's own list, and the
                    // backward walk above relies on this to stop.
                    yAxisBean.getDots().remove(0);
                    yAxisBean.getDots().add(0, defaultValue);
                    y = defaultValue;
                }
                // Only series 0 feeds values1; later series share values2, which is replaced after
                // each one becomes a data set.
                if (i==0) {
                    values1.add(new Entry(x, y));
                }else {
                    values2.add(new Entry(x, y));
                }
                //最后一个
                if (i==0){
                    // This runs for each dot, so the fields end with the final dot's y; with three
                    // series, lastSecondValue comes from the third.
                    lastFirstValue = y;
                }else {
                    lastSecondValue = y;
                }
            }

            // The range comes from each series' reported max and min, not from the dots. Maxes of
            // 3 and 5 with mins of -1 and 0 give maxValue 5 and minValue -1.
            if (i==0) {
                maxValue = yAxisBean.getMax();
                minValue = yAxisBean.getMin();
            }else {
                maxValue = maxValue >= yAxisBean.getMax() ? maxValue : yAxisBean.getMax();
                minValue = minValue <= yAxisBean.getMin() ? minValue : yAxisBean.getMin();
            }

            LineDataSet set1=null;
            // Series 0 gets circles and the server's color; Color.parseColor throws
            // IllegalArgumentException on a string it can't parse.
            if (i == 0) {
                set1 = new LineDataSet(values1, "DataSet 1");
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColor(Color.parseColor(color));
                set1.setLineWidth(1f);
                set1.setDrawCircles(true);
                set1.setCircleColor(0xFFFDC4CB);
                set1.setCircleColorHole(0xFFFF4E4E);
                set1.setCircleRadius(6.5f);
                set1.setCircleHoleRadius(3.5f);
                set1.setDrawCircleHole(true);
                set1.setDrawValues(false);

                set1.setDrawHighlightIndicators(false);

                // create a data object with the data sets
                data.addDataSet(set1);
                // last point of the first line
                Entry lastEntry = values1.isEmpty() ? null : values1.get(values1.size() - 1);
            }else {
                set1 = new LineDataSet(values2, "DataSet 2");
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColor(Color.parseColor(color));
                set1.setLineWidth(1f);
                set1.setDrawCircles(false);
                set1.setDrawValues(false);

                set1.setDrawHighlightIndicators(false);

                // create a data object with the data sets
                data.addDataSet(set1);
                // values2 is replaced so the next series starts empty instead of appending to the
                // list just given to set1.
                values2 = new ArrayList<>();
            }
        }

        return data;
    }

    public final void loadPortfolioGraph(long portfolioId, String jwCode) {
        addDisposable(mApiManager.getPortfolioApi()
                .getPortfolioGraphInfo(portfolioId, jwCode)
                .compose(RxTransformers.<FundGraphBean>unwrapWithDefault(FundGraphBean.class))
                .subscribeWith(new ErrorHandlingObserver<FundGraphBean>(mView) {
                    @Override
                    public void onNext(final FundGraphBean fundGraphBean) {
                        // The event carries getYield_acc() and whether the reply has an x axis.
                        RxBus.getInstance().post(new UserPortfolioChatFragment.PercentEvent(fundGraphBean.getYield_acc()
                                , (fundGraphBean.getX_axis() != null)));
                        final LineData lineChartData = createLineData(fundGraphBean);
                        mView.setChartLineData(lineChartData,minValue,maxValue,lastFirstValue,lastSecondValue);
                        if (fundGraphBean.getX_axis() != null
                                && fundGraphBean.getX_axis().getDots() != null
                                && !fundGraphBean.getX_axis().getDots().isEmpty()) {
                            List<String> dots = fundGraphBean.getX_axis().getDots();
                            String first = dots.get(0);
                            // Labels are the first, middle and last dot: 5 dots give indexes 0, 2
                            // and 4, and 4 dots give 0, 1 and 3. Each dot needs at least ten
                            // characters, and only the first ten are shown.
                            String second = dots.get((dots.size() - 1) / 2);
                            String third = dots.get(dots.size() - 1);
                            mView.setXAxisLable(first.substring(0, 10),
                                    second.substring(0, 10),
                                    third.substring(0, 10));
                            // show_fund_chart goes to greenrobot EventBus, not RxBus, and only
                            // when at least one x dot exists.
                            EventBus.getDefault().post(EventType.show_fund_chart);
                        }
                    }
                }));
    }

    public final void loadWalletGraph(String jwCode) {
        addDisposable(mApiManager.getFundApi()
                .getWalletGraph(jwCode)
                .compose(RxTransformers.<FundGraphBean>unwrapWithDefault(FundGraphBean.class))
                .subscribeWith(new ErrorHandlingObserver<FundGraphBean>(mView) {
                    @Override
                    public void onNext(final FundGraphBean fundGraphBean) {
                        // The steps match the portfolio callback, except the PercentEvent is built
                        // from the yield value alone.
                        RxBus.getInstance().post(new UserPortfolioChatFragment.PercentEvent(fundGraphBean.getYield_acc()));
                        final LineData lineChartData = createLineData(fundGraphBean);
                        mView.setChartLineData(lineChartData,minValue,maxValue,lastFirstValue,lastSecondValue);
                        if (fundGraphBean.getX_axis() != null
                                && fundGraphBean.getX_axis().getDots() != null
                                && !fundGraphBean.getX_axis().getDots().isEmpty()) {
                            List<String> dots = fundGraphBean.getX_axis().getDots();
                            String first = dots.get(0);
                            String second = dots.get((dots.size() - 1) / 2);
                            String third = dots.get(dots.size() - 1);
                            mView.setXAxisLable(first.substring(0, 10),
                                    second.substring(0, 10),
                                    third.substring(0, 10));
                            EventBus.getDefault().post(EventType.show_fund_chart);
                        }
                    }
                }));
    }
}
