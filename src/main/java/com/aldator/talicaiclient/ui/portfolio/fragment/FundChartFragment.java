/*
 * Shows a line chart of graph data for a user or wallet, with three text labels under it standing
 * in for x-axis labels. `newInstance` packs the options into arguments, and `onCreate` reads them
 * back into fields. `initParamsAndView` then configures the chart before any data exists.
 * `loadDataFromRemote` asks the presenter, which calls back `setChartLineData` and
 * `setXAxisLable`. The wallet flag changes several things: animation length, y-axis label format,
 * the axis title, whether the middle x label shows, and whether the last point is highlighted
 * after the animation.
 */
package com.aldator.talicaiclient.ui.portfolio.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.presenter.portfolio.FundChartContract;
import com.aldator.talicaiclient.widget.LastMarkerView;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import app.portfolio.FundChartPresenter;
import app.util.NumberFormatter;
import app.loadmore.FundLineRenderer;

import java.util.Iterator;
import java.util.List;

public class FundChartFragment extends BaseFragment<FundChartPresenter> implements FundChartContract.View {

    /**
     * The argument keys, shared by `newInstance` and `onCreate`; a mismatch would silently give
     * default values.
     */
    private static final String ARG_PARAM1 = "user_id";
    private static final String ARG_PARAM2 = "graph_during";
    private static final String ARG_PARAM3 = "show_header";
    private static final String FROM_WALLET = "from_wallet";
    private static final String SHOW_MARKER = "show_marker";
    @BindView(R.id.fund_chart)
    public LineChart mFundChart;
    @BindView(R.id.tv_x_lable_start)
    public TextView mTvXLableStart;
    @BindView(R.id.tv_x_lable_middle)
    public TextView mTvXLableMiddle;
    @BindView(R.id.tv_x_lable_end)
    public TextView mTvXLableEnd;
    @BindView(R.id.tv_lable)
    public TextView mTvLable;
    /**
     * These fields are filled in `onCreate` from the arguments. Without arguments they stay at 0,
     * null and false.
     */
    private long userId;
    private String graphDuring;
    private boolean isShowHeader;
    private boolean isFromWallet;
    private boolean isShowMarket;
    @BindView(R.id.ll_chat_header)
    public View mLlChatHeader;

    public FundChartFragment() {
        // Required empty public constructor
    }

    /**
     * Touch, drag and zoom are all disabled, so the marker appears only through the programmatic
     * highlight in `setMarkerLable`. The animation runs 900 ms in wallet mode and 1500 ms
     * otherwise.
     */
    private void initChartLine() {
        mFundChart.setDrawGridBackground(false);// 设置图表背景网格是否显示

        mFundChart.setDescription(null);
        mFundChart.setNoDataText("暂时没有数据");
        //不可点击高亮
        mFundChart.setHighlightPerTapEnabled(false);
        mFundChart.setHighlightPerDragEnabled(false);
        //不可拉伸
        mFundChart.setTouchEnabled(false);
        mFundChart.setDragEnabled(false);
        mFundChart.setScaleEnabled(false);

        mFundChart.setPinchZoom(false);
        //初始化加载默认动画
        mFundChart.animateX(isFromWallet ? 900 : 1500);
        //图表渲染
        mFundChart.setRenderer(new FundLineRenderer(mFundChart, mFundChart.getAnimator(),
                mFundChart.getViewPortHandler()));
        XAxis xAxis = mFundChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置X轴在底部
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setTextColor(Color.parseColor("#757584"));//x轴字体颜色
        xAxis.setTextSize(8f);//x轴字体大小
        // Built-in x labels are hidden; the three TextViews filled by `setXAxisLable` take their
        // place.
        xAxis.setDrawLabels(false);
        YAxis rightAxis = mFundChart.getAxisRight();
        rightAxis.setEnabled(false);


        //左边y轴
        YAxis axisLeft = mFundChart.getAxisLeft(); // 获得左侧Y坐标刻度
        axisLeft.removeAllLimitLines();
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value,AxisBase axis) {

                // In wallet mode, the graph types `YEARLY_ROE` and `YIELD_10K` show plain numbers
                // with 3 decimals. All other cases are formatted as percentages.
                if (isFromWallet) {
                    if("YEARLY_ROE".equals(graphDuring)){
                        return NumberFormatter.formatFloatDigits(value,3);
                    }else if("YIELD_10K".equals(graphDuring)){
                       return String.format("%s", NumberFormatter.formatFloatDigits(value,3));
                    }
                }
                return NumberFormatter.formatPercent(value);
            }
        });
        // Forces exactly 5 evenly spaced labels between the axis minimum and maximum set in
        // `setChartLineData`.
        axisLeft.setLabelCount(5, true);
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(0xFFCFCFDC);
        axisLeft.setDrawZeroLine(false);
        axisLeft.setAxisLineColor(0xFFCFCFDC);
        axisLeft.setTextColor(Color.parseColor("#757584"));//网格字体颜色
        axisLeft.setTextSize(8.5f);//网格字体大小


        mFundChart.getLegend().setEnabled(false); // 设置比例图标示，就是那个一组y的value的
        LastMarkerView markerView = new LastMarkerView(mActivity);
        markerView.setChartView(mFundChart);
        mFundChart.setMarker(markerView);
        mFundChart.setDrawMarkers(true);
        // The marker receives the graph type so it can format its text for it.
        markerView.setGraphType(graphDuring);

    }


    /**
     * Wallet variant: userId is 0 and the header stays hidden.
     */
    public static FundChartFragment newInstance(String graphDuring, boolean isFromWallet, boolean isShowMarket) {
        return newInstance(0L, graphDuring, false, isFromWallet, isShowMarket);
    }

    public static FundChartFragment newInstance(long userId, String graphDuring) {
        return newInstance(userId, graphDuring, false);
    }

    public static FundChartFragment newInstance(long userId, String graphDuring, boolean isShowHeader) {
        return newInstance(userId, graphDuring, isShowHeader, false, false);
    }

    /**
     * Every other factory delegates here, so it is the single place the arguments bundle is built.
     */
    public static FundChartFragment newInstance(long userId, String graphDuring, boolean isShowHeader, boolean isFromWallet, boolean isShowMarket) {
        FundChartFragment fragment = new FundChartFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM1, userId);
        args.putString(ARG_PARAM2, graphDuring);
        args.putBoolean(ARG_PARAM3, isShowHeader);
        args.putBoolean(FROM_WALLET, isFromWallet);
        args.putBoolean(SHOW_MARKER, isShowMarket);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Outside wallet mode this only schedules a redraw. In wallet mode it waits 950 ms, just past
     * the 900 ms wallet animation, then highlights the last entry of each data set.
     */
    private void setMarkerLable(LineData data) {
        if (!isFromWallet) {
            mFundChart.postInvalidate();
            return;
        }
        mFundChart.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable can fire after the view is unbound, which sets `mFundChart` to
                // null. It may also fire before data is set, so both are checked.
                if (mFundChart != null && mFundChart.getData() != null) {
                    LineData lineChartData = mFundChart.getData();
                    List<ILineDataSet> dataSets = lineChartData.getDataSets();
                    Iterator<ILineDataSet> iterator = dataSets.iterator();

                    while (iterator.hasNext()) {
                        ILineDataSet dataSet = iterator.next();
                        int lastIndex = dataSet.getEntryCount() - 1;
                        Entry entry = dataSet.getEntryForIndex(lastIndex);
                        Highlight lastHighlight = new Highlight(entry.getX(), 0, data.getDataSetCount());
                        mFundChart.highlightValue(lastHighlight, true);
                    }
                }
            }
        }, 950); //最后高亮点需要比动画的时间晚点
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_fund_chart;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // This must run after `onCreate`, because the chart setup reads `isFromWallet` and
        // `graphDuring`.
        initChartLine();
        if (isShowHeader) {
            mLlChatHeader.setVisibility(View.VISIBLE);
        }
        if (isFromWallet) {
            mTvLable.setVisibility(View.VISIBLE);
             // Other graph types leave the title visible with whatever text the layout gives it.
             if("YEARLY_ROE".equals(graphDuring)){
                mTvLable.setText("收益率 (%)");
            }else if("YIELD_10K".equals(graphDuring)){
                mTvLable.setText("单位 (元)");
            }

        }
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        mPresenter.loadPortfolioGraphInfo(userId, graphDuring, isFromWallet);
    }

    /**
     * The arguments are only passed to the presenter. The fields stay unchanged, so a later
     * `loadDataFromRemote` still uses the values from the fragment arguments.
     */
    public void loadPortfolioGraphInfo(long userId, String graphDuring) {
        mPresenter.loadPortfolioGraphInfo(userId, graphDuring, isFromWallet);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getLong(ARG_PARAM1);
            // If the key is missing, the graph type falls back to `DURING_WEEK`.
            graphDuring = getArguments().getString(ARG_PARAM2, "DURING_WEEK");
            isShowHeader = getArguments().getBoolean(ARG_PARAM3);
            isFromWallet = getArguments().getBoolean(FROM_WALLET);
            isShowMarket = getArguments().getBoolean(SHOW_MARKER);
        }
    }

    @Override
    public void setChartLineData(LineData lineChartData, float minValue, float maxValue, float minShow, float maxShow
    ) {
        // A null dataset leaves the chart as it was, including its "no data" text.
        if (lineChartData != null) {
            AxisBase axisLeft;
            axisLeft = mFundChart.getAxisLeft();
            // Example: with minValue 1.2 and maxValue 1.5, the left axis spans 1.1 to 1.6.
            axisLeft.setAxisMinimum(minValue - 0.1f);//上下各留出0.1的余量
            axisLeft.setAxisMaximum(maxValue + 0.1f);

            // Tracking is reset before the new data replaces the old.
            mFundChart.resetTracking();
            mFundChart.setData(lineChartData);
            setMarkerLable(lineChartData);
        }

    }

    @Override
    public void setXAxisLable(String left, String mid, String right) {
        //是否显示居中
        mTvXLableStart.setText(left);
        // The middle label is shown only in wallet mode; otherwise it is cleared to empty.
        mTvXLableMiddle.setText(isFromWallet ? mid : null);
        mTvXLableEnd.setText(right);
    }
}
