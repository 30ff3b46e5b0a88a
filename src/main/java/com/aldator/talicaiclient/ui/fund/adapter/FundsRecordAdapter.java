/*
 * Binds fund transaction history rows of four kinds into a RecyclerView. Types 1 and 2 show a
 * trade with a status tag, type 3 shows a dividend, and type 4 holds a group of trades shown in a
 * nested list of this same adapter. Each FundRecordBean's item type picks the layout registered in
 * the constructor, and convert switches on the holder's view type to bind it. For type 4, the
 * child records are retagged as type 2 and handed to a new nested adapter. The wallet flag only
 * changes the unit shown for share-based amounts.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.ConfirmFlag;
import com.aldator.talicaiclient.model.bean.DividendRecordBean;
import com.aldator.talicaiclient.model.bean.DividendType;
import com.aldator.talicaiclient.model.bean.FundRecordBean;
import com.aldator.talicaiclient.model.bean.TradeType;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;

import app.util.DateUtils2;
import app.util.NumberFormatter;
import app.util.RouterNavigator;

import java.util.ArrayList;
import java.util.List;

public class FundsRecordAdapter extends BaseMultiItemQuickAdapter<FundRecordBean, BaseViewHolder> {
    /**
     * When true, a trade with no positive apply amount shows its shares with the 元 suffix instead
     * of 份. Nested adapters built in case 4 always get false.
     */
    private boolean is_wallet;

    public FundsRecordAdapter(boolean mIs_wallet, List<FundRecordBean> data) {
        super(data);
        // Each item's type picks its layout: 1 and 2 are trade rows, 3 is a dividend row, and 4 is
        // a group row holding a nested list.
        addItemType(1, R.layout.item_fund_deal_record);
        addItemType(2, R.layout.item_fund_deal_record_2);
        addItemType(3, R.layout.item_fund_dividend_record);
        addItemType(4, R.layout.item_fund_portfolio_operation_record_2);
        is_wallet = mIs_wallet;
    }

    @Override
    public int getDefItemViewType(int i) {
        // An index past the last item is moved back by one, so the type lookup reads the previous
        // entry. For example, with 5 items, index 5 reads the type of index 4. Larger indexes are
        // still only moved back by one.
        if (i > getItemCount() - 1) {
            i = i - 1;
        }
        return super.getDefItemViewType(i);
    }

    @Override
    public void convert(final BaseViewHolder holder, FundRecordBean item) {
        switch (holder.getItemViewType()) {
            case 1:
            case 2:
                TradingRecordBean bean = (TradingRecordBean) item;
                String time = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", bean.getApply_time());
                // The status colour starts grey and is overridden below. It becomes red for FAILED
                // or PAY_FAILED and green for SUCCESSFUL, PARTIAL or REALTIME, compared without
                // case. Any other flag keeps grey.
                int color = 0xFFA8A8B7;
                if ("FAILED".equalsIgnoreCase(bean.getConfirm_flag())
                        || "PAY_FAILED".equalsIgnoreCase(bean.getConfirm_flag())) {
                    color = 0xFFDE5881;
                }
                if ("SUCCESSFUL".equalsIgnoreCase(bean.getConfirm_flag())
                        || "PARTIAL".equalsIgnoreCase(bean.getConfirm_flag())
                        || "REALTIME".equalsIgnoreCase(bean.getConfirm_flag())) {
                    color = 0xFF7DAE2C;
                }
                // A positive apply amount wins. Otherwise shares are shown with two decimals: an
                // amount of 0 with 12.5 shares gives "12.50份", or "12.50元" in wallet mode.
                String money = bean.getApply_amount() > 0f ? String.format("%s元", NumberFormatter.formatAmount(bean.getApply_amount()))
                        : is_wallet ? String.format("%.2f元", bean.getApply_shares())
                        : String.format("%.2f份", bean.getApply_shares());
                String tradeType = bean.getTrade_type();//PURCHASE or REDEEM
                //是否是定投
                final boolean isSchemal = bean.isIs_aip();
                //是否是转换
                boolean isSwitch = bean.isIs_trans();
                //设置背景
                if (isSchemal) {
                    holder.setBackgroundRes(R.id.tv_state, R.drawable.funds_deal_record_shape_38a6f9);
                } else if (isSwitch) {
                    holder.setBackgroundRes(R.id.tv_state, R.drawable.funds_deal_record_shape_89c8b0);
                } else {
                    holder.setBackgroundRes(R.id.tv_state, R.drawable.funds_deal_record_state_selector);
                }
                // The tag's selected state marks redemptions, which here also include the
                // PURCHASE_1 and REDEEM_1 trade types.
                boolean isReemm = "REDEEM".equalsIgnoreCase(tradeType)
                        || "PURCHASE_1".equalsIgnoreCase(tradeType)
                        || "REDEEM_1".equalsIgnoreCase(tradeType);
                // The text colour checks conversion first, then redemption or scheduled, else
                // keeps the default. The background above checks the scheduled flag before
                // conversion, so a record with both flags gets the scheduled background but the
                // conversion colour and label.
                int textColor = 0xFFEAA944;
                if (isSwitch) {
                    textColor = 0xFF89C8B0;
                } else if (isReemm || isSchemal) {
                    textColor = 0xFF59A4F2;
                }
                // The label follows the same order as the text colour: 转换, then 定投, then the trade
                // type's display value.
                holder.setSelected(R.id.tv_state, isReemm)
                        .setTextColor(R.id.tv_state, textColor)
                        .setText(R.id.tv_state, isSwitch ? "转换" : isSchemal ? "定投" : TradeType.getValue(bean.getTrade_type()))
                        .setText(R.id.tv_fund_name, bean.getFund_name())
                        .setText(R.id.tv_amount_money, money)
                        .setText(R.id.tv_time, time)
                        .setText(R.id.tv_deal_state, ConfirmFlag.getValue(bean.getConfirm_flag()))
                        .setTextColor(R.id.tv_deal_state, color);

                // only the nested record rows hide the last divider and open the record on click
                if (holder.getItemViewType() == 1) {
                    return;
                }
                // Only the row at the adapter's last position hides its divider line; with 4 rows,
                // that is position 3.
                if (holder.getAdapterPosition() == getItemCount() - 1) {
                    holder.setVisible(R.id.h_line, false);
                }
                holder.setOnClickListener(R.id.ll_deal, new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, so the opened item is whichever one
                        // sits at the holder's position then, not necessarily the item bound here.
                        RouterNavigator.openTradeResult(getData().get(holder.getAdapterPosition()), 2);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                break;
            case 3:
                // Any exception, including a non-numeric pay_day, clears the text of this row.
                try {
                    DividendRecordBean dividend = (DividendRecordBean) item;
                    // pay_day is a numeric string parsed to a long timestamp, and the dividend
                    // type's display value becomes the tag.
                    String payday = DateUtils2.formatTimestamp("yyyy-MM-dd", Long.parseLong(dividend.getPay_day()));
                    String value = DividendType.getValue(dividend.getDividend_type());
                    // Reinvested dividends show shares with 份 and mark the tag selected. Other
                    // types show the cash amount with 元.
                    boolean isReinvest = "REINVEST".equalsIgnoreCase(dividend.getDividend_type());
                    holder.setSelected(R.id.tv_state, isReinvest)
                            .setText(R.id.tv_state, value)
                            .setText(R.id.tv_time, payday)
                            .setText(R.id.tv_amount_money,
                                    isReinvest ? String.format("%.2f份", dividend.getShares())
                                            : String.format("%s元", NumberFormatter.formatFloat(dividend.getAmount())))
                            .setText(R.id.tv_fund_name, dividend.getFund_name());

                } catch (Exception e) {
                    e.printStackTrace();
                    holder.setText(R.id.tv_state, "")
                            .setText(R.id.tv_time, "")
                            .setText(R.id.tv_amount_money, "")
                            .setText(R.id.tv_fund_name, "");
                }

                break;
            case 4:
                TradingRecordBean tbean = (TradingRecordBean) item;
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                // The nested list does not scroll on its own, and its layout manager is rebuilt on
                // every bind.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL));
                List<FundRecordBean> list = new ArrayList<>();
                // With no records, the nested list's adapter is cleared in this pass.
                if (null == tbean.getRecords()) {
                    recyclerView.setAdapter(null);
                    return;
                }
                // Each child is the same object held by the group, so setting type 2 changes it in
                // place. The nested adapter then binds it with the trade-row layout that hides the
                // last divider and opens on click. An empty but non-null list yields a nested
                // adapter with no rows.
                for (TradingRecordBean record : tbean.getRecords()) {
                    FundRecordBean r = record;
                    r.setItemType(2);
                    list.add(r);
                }
                // A fresh nested adapter is created on each bind, with the wallet flag off.
                FundsRecordAdapter adapter = new FundsRecordAdapter(list);
                recyclerView.setAdapter(adapter);
                break;
        }
    }


    /**
     * Defaults the wallet flag to false.
     */
    public FundsRecordAdapter(List<FundRecordBean> data) {
        this(false, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FundRecordBean item, int position) {
        // Stores the bound position on the item itself before the base adapter binds it.
        item.setPosition(position);
        super.convert(helper, item, position);
    }


}
