/*
 * Shows trade history as a multi-type list. Rows of type 1 show a single trade, and rows of type 4
 * host a nested list that binds the record's sub-records with OperationHistorySingleAdapter. After
 * the type-specific part, every row gets an operation time and a reason from the record's
 * DealHistoryBean. When that bean is missing, the current time and an empty, hidden reason are
 * used. getDefItemViewType clamps positions past the end before looking up a row's type.
 */
package com.aldator.talicaiclient.ui.portfolio.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.DealHistoryBean;
import com.aldator.talicaiclient.model.bean.FundRecordBean;
import com.aldator.talicaiclient.model.bean.TradeType;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.util.DateUtils2;
import app.util.NumberFormatter;

import java.util.List;

public class OperationHistoryAdapter extends BaseMultiItemQuickAdapter<FundRecordBean, BaseViewHolder> {

    private HorizontalDividerItemDecoration mDividerItemDecoration;

    public OperationHistoryAdapter(List<FundRecordBean> data) {
        super(data);
        // Only types 1 and 4 are registered with layouts. Each item's type comes from the
        // FundRecordBean itself.
        addItemType(1, R.layout.item_fund_op_record);
        addItemType(4, R.layout.item_fund_portfolio_operation_record);
        // Builds a divider with the DDDDDD color and left and right margins, and uses the
        // right-margin dimension as its thickness.
        HorizontalDividerItemDecoration.Builder mDividerBuilder = new HorizontalDividerItemDecoration.Builder(AldatorApplication.appContext);
        mDividerBuilder.colorResId(R.color.color_DDDDDD)
                .sizeResId(R.dimen.item_default_divider_margin_right)
                .marginResId(R.dimen.item_default_divider_margin_left, R.dimen.item_default_divider_margin_right);
        mDividerItemDecoration = mDividerBuilder.build();
    }

    @Override
    public int getDefItemViewType(int position) {
        // A position past the last item is moved back by one before the type lookup. For example,
        // with an item count of 5, position 5 is read as 4.
        int viewType = position > getItemCount() - 1 ? position - 1 : position;
        return super.getDefItemViewType(viewType);
    }

    @Override
    public void convert(final BaseViewHolder helper, final FundRecordBean item) {
        // Every item must be a TradingRecordBean, or this cast throws.
        TradingRecordBean tradingRecordBean = (TradingRecordBean) item;
        DealHistoryBean historyBeen = tradingRecordBean.getDealHistoryBeen();
        // Without deal history, the time shows as now and the reason is empty, which hides
        // tv_desc.
        if (historyBeen == null) {
            historyBeen = new DealHistoryBean();
            historyBeen.setOp_time(System.currentTimeMillis());
            historyBeen.setReason("");
        }
        String percent;
        switch (helper.getItemViewType()) {
            case 1:
                // A trade with both percentages at zero shows "--". Otherwise the previous and
                // current percentages, each formatted with 2 digits, are joined by an arrow.
                if (tradingRecordBean.getPrev_percent() == 0f && tradingRecordBean.getCurrent_percent() == 0f) {
                    percent = "--";
                } else {
                    percent = String.format("%s→%s", NumberFormatter.formatPercentDigits(tradingRecordBean.getPrev_percent(), 2), NumberFormatter.formatPercentDigits(tradingRecordBean.getCurrent_percent(), 2));
                }
                // tv_op_name is selected for REDEEM trades in any letter case. tv_count shows the
                // NAV with four decimals, so 1.23456 becomes "1.2346成交".
                helper
                        .setText(R.id.tv_fund_name, tradingRecordBean.getFund_name())
                        .setText(R.id.tv_percent, percent)
                        .setSelected(R.id.tv_op_name, "REDEEM".equalsIgnoreCase(tradingRecordBean.getTrade_type()))
                        .setText(R.id.tv_op_name, TradeType.getValue(tradingRecordBean.getTrade_type()))
                        .setText(R.id.tv_fund_code, tradingRecordBean.getFund_code())
                        .setText(R.id.tv_count, String.format("%.4f成交", tradingRecordBean.getNav()));
                break;
            case 4:
                // Nested scrolling is turned off so the outer list handles scrolling, and a new
                // adapter is created on each bind.
                RecyclerView recyclerView=(RecyclerView)helper.getView(R.id.recyclerView);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL));
                recyclerView.setAdapter(new OperationHistorySingleAdapter(tradingRecordBean.getRecords()));
                break;
        }
        // The time pattern has two spaces between date and time. Rows of any view type still reach
        // this line.
        helper.setText(R.id.tv_time, DateUtils2.formatTimestamp("yyyy-MM-dd  HH:mm", historyBeen.getOp_time()))
                .setText(R.id.tv_desc, historyBeen.getReason())
                .setVisible(R.id.tv_desc, !TextUtils.isEmpty(historyBeen.getReason()));
    }

}
