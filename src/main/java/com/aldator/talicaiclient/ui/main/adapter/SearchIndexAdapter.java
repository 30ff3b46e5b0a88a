/*
 * Builds the combined search results page, where each SearchResultBean is a section whose view
 * type picks a layout: posts (1), topics (2), users (3), recommendations (5), products (6) and
 * channels (7). Unregistered types are shown as an empty placeholder. Sections with a nested
 * RecyclerView get a child adapter on first bind, which later binds only refresh with new data,
 * while recommendations are rebuilt as chips in a FlexboxLayout. Calls to setKeyword or setRefresh
 * decide, through mIsRefresh, whether the next bind redraws sections other than posts and
 * channels. Taps open the item's link and report an analytics event whose category comes from the
 * tags map filled during binding.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.android.flexbox.FlexboxLayout;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.SearchBean;
import com.aldator.talicaiclient.model.bean.SearchResultBean;
import com.aldator.talicaiclient.ui.topic.adapter.SearchChannelAdapter;
import com.aldator.talicaiclient.ui.topic.adapter.SearchPostAdapter;
import com.aldator.talicaiclient.ui.topic.adapter.SearchTopicAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.util2.DisplayUtils;
import app.util2.LinkRouter;

import java.util.List;
import java.util.Map;
import app.core.analytics.Analytics;

public class SearchIndexAdapter extends BaseMultiItemQuickAdapter<SearchResultBean, BaseViewHolder> {

    private int postPageCount = 0;

    /**
     * Maps view type to its analytics category name. An entry is written only when that type's
     * switch case runs, and listeners read it at tap time, skipping tracking when it is absent.
     */
    private Map<Integer, String> tags = new ArrayMap<>();
    private SimpleClickListener mSimpleClickListener;
    /**
     * One SimpleClickListener per view type, reused across binds so the same instance can be
     * removed and added again.
     */
    private Map<Integer, SimpleClickListener> mListeners = new ArrayMap<>();
    /**
     * Appended as the source query parameter on chip links, and sent as the position field of
     * analytics events.
     */
    private String source;
    /**
     * When false, convert leaves sections other than posts and channels as they were and only
     * updates their label.
     */
    private boolean mIsRefresh;
    /**
     * Chip height, horizontal padding and right/bottom margin, converted once from 30, 13 and 10
     * dp.
     */
    private final int mTextHeight;
    private final int mPadding;
    private final int mMarginEnd;
    private String mKeyword;

    /**
     * Types 2 and 6 share item_search_index, and -1 is the placeholder layout used for unknown
     * types.
     */
    public SearchIndexAdapter(List data, String source) {
        super(data);
        addItemType(2, R.layout.item_search_index);
        addItemType(1, R.layout.item_search_index_post);
        addItemType(6, R.layout.item_search_index);
        addItemType(3, R.layout.item_search_index_grid);
        addItemType(5, R.layout.item_search_index_recommend);
        addItemType(7, R.layout.item_search_channel);
        addItemType(-1, R.layout.layout_list_item_placeholder);

        mTextHeight = DisplayUtils.dpToPx(AldatorApplication.appContext,30);
        mPadding = DisplayUtils.dpToPx(AldatorApplication.appContext,13);
        mMarginEnd = DisplayUtils.dpToPx(AldatorApplication.appContext,10);

        this.source = source;

    }

    /**
     * Replaces all chips with one TextView per result, showing its title at a fixed height and
     * padding. Right and bottom margins space the chips apart when they wrap.
     */
    private void addViewData(List<SearchResultBean.ResultBean> data, FlexboxLayout flexLayout) {
        flexLayout.removeAllViews();

        for (final SearchResultBean.ResultBean item : data) {
            TextView textView = new TextView(mContext);
            textView.setTextSize(13);
            textView.setTextColor(0xFF424251);
            textView.setHeight(mTextHeight);
            textView.setPadding(mPadding, 0, mPadding, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(item.getTitle());
            textView.setBackgroundResource(R.drawable.bg_f6f6f6_radius100_shape);
            ViewGroup.MarginLayoutParams lm = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lm.setMargins(0, 0, mMarginEnd, mMarginEnd);
            textView.setLayoutParams(lm);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link gets the source parameter before opening. The row sent to analytics
                    // is the chip's 1-based index among the layout's children at tap time, so the
                    // first chip reports 1.
                    String link = item.getLink();
                    link = LinkRouter.appendQueryParam(link, "source", source);
                    LinkRouter.openLink(mContext, link);
                    track("推荐", mKeyword, flexLayout.indexOfChild(v) + 1, source);
                }
            });
            flexLayout.addView(textView);
        }
    }

    /**
     * Sends a SearchResultClick event as alternating key and value arguments, with the fixed
     * category 综合 plus the given secondary category, source, keyword and row.
     */
    private void track(String cangory,String keyword,int row,String position_search){
        Analytics.track("SearchResultClick","category_search","综合","secondary_category",cangory,"position_search",position_search,"keyword",keyword,"row",row);
    }

    /**
     * True when no layout is registered for the argument, which is looked up as a view type.
     */
    public boolean isUnknow(int position){
        return getLayoutId(position) == TYPE_NOT_FOUND;

    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Unregistered view types get the placeholder layout of type -1 instead of a not-found
        // layout.
        return createBaseViewHolder(parent, isUnknow(viewType) ? getLayoutId(-1) : getLayoutId(viewType));
    }

    /**
     * Marks a refresh only when the keyword changes; TextUtils.equals also treats two nulls as
     * equal. Setting "fund" twice gives false on the second call, and then "bond" gives true.
     */
    public void setKeyword(String keyword) {
        if (TextUtils.equals(mKeyword, keyword)) {
            mIsRefresh = false;
        } else {
            mIsRefresh = true;
        }
        mKeyword = keyword;
    }

    /**
     * Overrides the keyword-based decision, for example to force sections to rebind.
     */
    public void setRefresh(boolean isRefresh) {
        mIsRefresh = isRefresh;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchResultBean item) {
        int itemViewType = helper.getItemViewType();
        if (helper.getView(R.id.tv_label) != null) {
            // Channel sections keep their label untouched, while other layouts that have a label
            // get item.label.
            if (itemViewType != 7) {
                helper.setText(R.id.tv_label, item.label);
            }
        }

        // Posts (1) and channels (7) always rebind. Other sections return here unless a refresh is
        // pending, so they keep their existing child data.
        if (itemViewType != 1 && itemViewType != 7 && !mIsRefresh) {
            return;
        }

        List<SearchResultBean.ResultBean> data = item.data;

        // rv is null for layouts without this id, such as the recommendation chips, which go
        // straight to the switch. Channels also skip this block and are handled in their own case.
        RecyclerView rv = (RecyclerView) helper.getView(R.id.recyclerView);
        BaseQuickAdapter recyclerAdapter = null;

        if (rv != null && itemViewType != 7 ) {
            recyclerAdapter = (BaseQuickAdapter) rv.getAdapter();
            // A listener is created once per type and kept in mListeners. The field holds the
            // listener of the type being bound.
            if (mListeners.get(itemViewType) == null) {

                // Resolves the link from either a ResultBean or a SearchBean item, since product
                // lists hold items converted to SearchBean. itemViewType is captured from the bind
                // that created the listener, which matches the key it is stored under.
                mSimpleClickListener = new SimpleClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Object item = adapter.getItem(position);
                        String link = null;
                        if(item instanceof SearchResultBean.ResultBean){
                            link = ((SearchResultBean.ResultBean) adapter.getItem(position)).getLink();
                        }
                        if(item instanceof SearchBean){
                            link = ((SearchBean) adapter.getItem(position)).getLink();
                        }
                        LinkRouter.handleLink(mContext, link, "搜索综合页");

                        // Rows are reported 1-based, and nothing is tracked until that type's
                        // category is in tags.
                        String cname = tags.get(itemViewType);
                        if (cname != null) {
                            track(cname, mKeyword, position + 1, source);
                        }
                    }

                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Only taps on ll_title open a link, and only for ResultBean items.
                        switch (view.getId()) {
                            case R.id.ll_title:
                                if((adapter.getItem(position)) instanceof  SearchResultBean.ResultBean){
                                String url = ((SearchResultBean.ResultBean) adapter.getItem(position)).getLink();
                                LinkRouter.handleLink(mContext, url, "搜索综合页");
                                }
                                break;
                        }
                    }
                };
                mListeners.put(itemViewType, mSimpleClickListener);
            }
            mSimpleClickListener = mListeners.get(itemViewType);
            // Removing before adding keeps a single copy of the listener on a RecyclerView that is
            // bound many times.
            rv.removeOnItemTouchListener(mSimpleClickListener);
            rv.addOnItemTouchListener(mSimpleClickListener);

            // When a child adapter already exists, the section only refreshes it: a post adapter
            // gets the current keyword, a product adapter gets the data converted to SearchBean,
            // and others get the raw list. The return then skips the switch.
            if (recyclerAdapter != null) {
                if (recyclerAdapter instanceof SearchPostAdapter) {
                    ((SearchPostAdapter) recyclerAdapter).setKeyword(mKeyword);
                }
                if (recyclerAdapter instanceof SearchResultAdapter) {
                    SearchResultAdapter adapter = (SearchResultAdapter) recyclerAdapter;
                    adapter.notifyDataSetChanged(SearchBean.convert(data));
                } else {
                    recyclerAdapter.notifyDataSetChanged(data);
                }
                return;
            }
        }


        // Reached on a section's first bind, when the section has no RecyclerView, or for
        // channels. Each case records the analytics category and creates a child adapter only when
        // none exists.
        switch (itemViewType) {
            case 2:
                tags.put(itemViewType, "话题");

                if (recyclerAdapter == null) {
                    rv.setAdapter(new SearchTopicAdapter(data));
                }

                helper.setText(R.id.tv_search_more, "查看更多话题");
                break;
            case 6:

                tags.put(itemViewType, "产品");

                if (recyclerAdapter == null) {
                    rv.setAdapter(new SearchResultAdapter(SearchBean.convert(data)));
                }
                helper.setText(R.id.tv_search_more, "查看更多产品");

                break;
            case 1:
                tags.put(itemViewType, "内容");

                if (recyclerAdapter == null) {
                    // Decorations stay on a reused RecyclerView, so a divider is added only when
                    // none is present.
                    if (rv.getItemDecorationCount() == 0) {
                        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(mContext);
                        builder.colorResId(R.color.color_F6F6F6);
                        builder.sizeResId(R.dimen.item_default_divider_height);
                        RecyclerView.ItemDecoration itemDecoration = builder.build();
                        rv.addItemDecoration(itemDecoration);
                    }
                    SearchPostAdapter postAdapter = new SearchPostAdapter(data, mKeyword);
                    rv.setAdapter(postAdapter);
                }

                break;
            case 3:

                tags.put(itemViewType, "用户");

                if (recyclerAdapter == null) {
                    rv.setAdapter(new UserAdapter(data));
                }
                helper.setText(R.id.tv_search_more, "查看更多用户");

                break;
            // Chips are rebuilt on every bind that gets this far, since addViewData clears the
            // layout first.
            case 5:
                tags.put(itemViewType, "推荐");
                FlexboxLayout flexLayout = (FlexboxLayout) helper.getView(R.id.flexLayout);
                addViewData(data, flexLayout);
                break;
            // Channel types create their adapter with a divider once and refresh it with the new
            // list on later binds.
            case 7:
            case 8:
                tags.put(itemViewType, "专区");

                BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
                if (adapter == null) {
                    if (rv.getItemDecorationCount() == 0) {
                        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(mContext);
                        builder.colorResId(R.color.color_F6F6F6);
                        builder.sizeResId(R.dimen.item_my_fund_divider_height);
                        RecyclerView.ItemDecoration itemDecoration = builder.build();
                        rv.addItemDecoration(itemDecoration);
                    }
                    adapter = new SearchChannelAdapter(data);
                    rv.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged(data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unknown types are left blank. When an item with product_type 1 follows another item with
     * product_type 1, its row hides the divider and label and returns before the more link is set
     * up, so consecutive items read as one section. If positions 3 and 4 both have product_type 1,
     * only row 3 shows them.
     */
    @Override
    public void convert(BaseViewHolder helper, SearchResultBean item, int position) {
        if(isUnknow(getItemViewType(position))){
            return;
        }

        super.convert(helper, item, position);
        //与上一项同为 product_type 1 时隐藏分割线和标签
        SearchResultBean headItem =item;
        if(headItem.product_type == 1){
            int type = headItem.product_type;
            // The first row has no previous item.
            SearchResultBean lastItem = position > 0 ? getItem(position - 1) : null;
            if (lastItem != null && type == lastItem.product_type) {
                helper.setVisible(R.id.v_line, false).setVisible(R.id.tv_label, false);
                return;
            }else{
                helper.setVisible(R.id.v_line, true);
            }
        }

        // All other rows show the label and a clickable more link again, which undoes any hiding
        // left on a recycled view.
        if (helper.getView(R.id.tv_label) != null) {
            helper.setVisible(R.id.tv_label, true);
        }

        if (helper.getView(R.id.tv_search_more) != null) {
            helper.setVisible(R.id.tv_search_more, true).addOnClickListener(R.id.tv_search_more);
        }
    }



}
