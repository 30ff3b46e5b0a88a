/*
 * Feeds a list of TDROrderInfo entries into tdr_record_item rows. Each row shows a title and a
 * nested list of the entry's flows, drawn by a TDRSaveMoneyRecordsAdapter.
 */
package com.aldator.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.client.R;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.domain.network.TDROrderInfo;

import java.util.List;

public class TwelvelDepositReceiptAdapter extends BaseQuickAdapter<TDROrderInfo, BaseViewHolder> {

    /**
     * False until setFinishThisMonth is called. Neither setter notifies the adapter, so new values
     * reach only rows bound afterwards.
     */
    private boolean isFinishThisMonth;
    private boolean hasPlan;

    public TwelvelDepositReceiptAdapter(List<TDROrderInfo> data, boolean hasPlan) {
        super(R.layout.tdr_record_item, data);
        this.hasPlan = hasPlan;
    }

    public void setFinishThisMonth(boolean finishThisMonth) {
        isFinishThisMonth = finishThisMonth;
    }

    public void setHasPlan(boolean hasPlan) {
        this.hasPlan = hasPlan;
    }

    @Override
    public void convert(BaseViewHolder helper, TDROrderInfo item) {
        // The title is selected when the entry is not joined, except on the first row, which is
        // never selected.
        helper.setText(R.id.tv_title_time, item.getTitle())
              .setSelected(R.id.tv_title_time, !item.isJoined() && helper.getAdapterPosition() != 0);

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Nested scrolling is off so the inner list does not scroll apart from the outer one. Each
        // bind builds a new layout manager and child adapter from the current flags and adapter
        // position.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
        recyclerView.setAdapter(new TDRSaveMoneyRecordsAdapter(item.getFlows(), item.isJoined(), hasPlan, helper.getAdapterPosition(), isFinishThisMonth));
    }
}
