/*
 * Lists fund search results, one row per fund. Each row shows "name(code)", with the current query
 * highlighted.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.FundSearchResult;
import com.aldator.talicaiclient.R;

import app.util2.HighlightUtils;

import java.util.List;

/**
 * 基金搜索
 */
public class FundSearchAdapter extends BaseQuickAdapter<FundSearchResult,BaseViewHolder> {
    /**
     * setCurrentQuery only stores the text. Rows already shown keep their old highlighting until
     * they are bound again, so callers refresh after setting it.
     */
    private String currentQuery = "";
    public FundSearchAdapter(List<FundSearchResult> data) {
        super(R.layout.item_search_funds,data);
    }

    public void setCurrentQuery(String currentQuery) {
        this.currentQuery = currentQuery;
    }

    @Override
    public void convert(BaseViewHolder helper, FundSearchResult item) {
        // The highlight runs on the combined string, so a query can match either the name or the
        // code; for example, "Alpha(000001)".
        String fundStr = item.getNickname()+"("+item.getCode()+")";
        helper.setText(R.id.tv_fund_name, HighlightUtils.highlightDefault(fundStr,currentQuery));
    }
}
