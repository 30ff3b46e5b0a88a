/*
 * Lists fund search results one per line as nickname followed by the code in parentheses, with the
 * current query highlighted. Tapping a row routes to /fund/detail with the fund code read back
 * from the row's tag, then records a SearchResultClick using the keyword and pageSource given at
 * construction. setItemList swaps the data, and setCurrentQuery changes the highlight for rows
 * bound afterwards.
 */
package com.aldator.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;
import com.aldator.domain.network.FundSearchResult;

import app.util2.HighlightUtils;

import java.util.List;
import app.core.analytics.Analytics;

public class SearchFundsAdapter extends MyBaseAdapter<FundSearchResult> {

    private Activity context;
    private List<FundSearchResult> itemList;
    /**
     * Item of the row being bound. getView assigns it before calling setData, which reads it, so
     * setData works only in that order.
     */
    private FundSearchResult info;
    /**
     * Starts as "" and is replaced through setCurrentQuery. Only rows bound after a change use the
     * new query.
     */
    public String currentQuery = "";
    public String keyword;
    public String pageSource;

    public SearchFundsAdapter(Activity context, List<FundSearchResult> fundList, String keyword, String pageSource) {
        this.context = context;
        this.itemList = fundList;
        this.pageSource = pageSource;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Parses the fund code as a number, so codes must be numeric text. For example, "000001"
        // gives 1.
        return Long.valueOf(itemList.get(position).getCode());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchFundsViewHolder holder = null;
        info = itemList.get(position);
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_search_funds, null);
            holder = new SearchFundsViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_fund_name);
            holder.itemLayout = convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        } else {
            holder = (SearchFundsViewHolder) convertView.getTag();
        }
        // A new listener is attached on every bind. It captures this row's position for tracking,
        // but takes the fund code from the view tag because the shared info field changes with
        // each bind.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ARouter.getInstance().build("/fund/detail")
                        .withString("id", (String) v.getTag())
                        .withString("source", "搜索页")
                        .navigation();
                track("基金", position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setData(holder);
        return convertView;
    }

    private void setData(SearchFundsViewHolder holder) {
        // For example, nickname "Alpha" with code "000001" gives "Alpha(000001)" before
        // highlighting.
        String str = info.getNickname() + "(" + info.getCode() + ")";
        SpannableStringBuilder highlightKeyWord = HighlightUtils.highlightDefault(str, currentQuery);
        holder.nameView.setText(highlightKeyWord);
        // This tag is what the click listener sends as the route's id.
        holder.itemLayout.setTag(info.getCode());
    }

    public void setCurrentQuery(String currentQuery) {
        this.currentQuery = currentQuery;
    }

    public static class SearchFundsViewHolder {
        public TextView nameView;
        public View itemLayout;
    }

    @Override
    public List<FundSearchResult> getItemList() {
        return itemList;
    }

    @Override
    public void setItemList(List<FundSearchResult> itemList) {
        this.itemList = itemList;
    }

    public void track(String category, int position) {
        // Every click logs the same event name, with the category, the page source, the keyword
        // and the row position.
        Analytics.track("SearchResultClick", "category_search", category, "position_search", pageSource, "keyword", keyword, "row", position);
    }
}
